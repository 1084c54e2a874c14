/*
 * Binds OrderSearchFragment3 to its SmartRefreshLayout and search RecyclerView, which are looked
 * up by id in the given view, and clears both fields again on unbind. A binding can be unbound
 * only once.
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

public class OrderSearchFragment3_ViewBinding implements Unbinder {
  private OrderSearchFragment3 target;

  @UiThread
  public OrderSearchFragment3_ViewBinding(OrderSearchFragment3 target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup throw, and the error message names the
    // field.
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SmartRefreshLayout.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchFragment3 target = this.target;
    // Because target is nulled just below, a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srRefresh = null;
    target.rv_search = null;
  }
}
