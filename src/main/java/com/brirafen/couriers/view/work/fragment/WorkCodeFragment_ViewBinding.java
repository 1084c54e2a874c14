/*
 * Binds WorkCodeFragment to its refresh layout, its order ListView and its empty-state layout, all
 * looked up by id in the given view. unbind clears the three fields, and it is allowed only once
 * for each binding.
 */
package com.brirafen.couriers.view.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkCodeFragment_ViewBinding implements Unbinder {
  private WorkCodeFragment target;

  @UiThread
  public WorkCodeFragment_ViewBinding(WorkCodeFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type. This is why the layout must contain all three views.
    target.lvRefresh = Utils.findRequiredViewAsType(source, R.id.lv_refresh, "field 'lvRefresh'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'listView'", ListView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkCodeFragment target = this.target;
    // Because this.target is cleared first, a repeated unbind always fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRefresh = null;
    target.listView = null;
    target.llNoData = null;
  }
}
