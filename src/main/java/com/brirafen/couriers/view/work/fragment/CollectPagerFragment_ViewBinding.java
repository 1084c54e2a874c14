/*
 * Connects the fragment's list and refresh fields to their layout views, and clears them again.
 * The constructor looks up lv_listview and lv_refresh in the source view and stores them on the
 * target, and unbind sets both fields and the held target to null.
 */
package com.brirafen.couriers.view.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectPagerFragment_ViewBinding implements Unbinder {
  private CollectPagerFragment target;

  @UiThread
  public CollectPagerFragment_ViewBinding(CollectPagerFragment target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when the id is missing or has the
    // wrong view type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.lv_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectPagerFragment target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
