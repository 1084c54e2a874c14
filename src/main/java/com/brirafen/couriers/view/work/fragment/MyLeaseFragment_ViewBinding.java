/*
 * Attaches a MyLeaseFragment to the recycler list and the SmartRefreshLayout inside an inflated
 * view, and detaches them again. The constructor fills the fragment's two view fields from the
 * source view. unbind clears the fields and can succeed only once for each binding.
 */
package com.brirafen.couriers.view.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLeaseFragment_ViewBinding implements Unbinder {
  private MyLeaseFragment target;

  @UiThread
  public MyLeaseFragment_ViewBinding(MyLeaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the layout has no view
    // with this id, so a renamed id fails here and not at first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLeaseFragment target = this.target;
    // Guards against a second unbind. Clearing target first makes any repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
