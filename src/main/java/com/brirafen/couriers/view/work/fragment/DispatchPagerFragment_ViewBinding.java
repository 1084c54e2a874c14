/*
 * Binds the list and refresh layout of a DispatchPagerFragment by id and clears them in unbind().
 * Both lookups throw at bind time if a view is missing or of the wrong class, and a second
 * unbind() throws "Bindings already cleared."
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

public class DispatchPagerFragment_ViewBinding implements Unbinder {
  private DispatchPagerFragment target;

  @UiThread
  public DispatchPagerFragment_ViewBinding(DispatchPagerFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.lv_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind() fail at the check above.
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
