/*
 * Binds SmartBoxInfoActivity's view fields on top of what BaseManyActivity_ViewBinding binds. The
 * constructor assigns eight views to the activity's fields. It sends clicks from btn_select_box,
 * tv_lease and ll_time through debouncing listeners to the activity's OnClick. unbind clears those
 * fields and listeners, then calls the base unbind.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class SmartBoxInfoActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private SmartBoxInfoActivity target;

  /**
   * These three are the only clickable views. ll_time has no field on the activity, so timeView is
   * the only reference unbind has to it.
   */
  private View selectBoxView;
  private View leaseView;
  private View timeView;

  @UiThread
  public SmartBoxInfoActivity_ViewBinding(SmartBoxInfoActivity target, View source) {
    // The base binder runs first so its views are in place before this class's bindings.
    super(target, source);

    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // If btn_select_box is not a Button in the layout, castView throws and names the field.
    view = Utils.findRequiredView(source, R.id.btn_select_box, "field 'btnSelectBox' and method 'OnClick'");
    target.btnSelectBox = Utils.castView(view, R.id.btn_select_box, "field 'btnSelectBox'", Button.class);
    selectBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // recyclerBox must be a RecyclerView from the support library, matching the import. A layout
    // using another RecyclerView class fails the cast.
    target.recyclerBox = Utils.findRequiredViewAsType(source, R.id.recycler_box, "field 'recyclerBox'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_lease, "field 'tvLease' and method 'OnClick'");
    target.tvLease = Utils.castView(view, R.id.tv_lease, "field 'tvLease'", TextView.class);
    leaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Only the click is bound here, and nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'OnClick'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SmartBoxInfoActivity target = this.target;
    // A repeated unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddress = null;
    target.btnSelectBox = null;
    target.recyclerBox = null;
    target.tvLease = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvDate = null;

    // Removing the listeners makes later taps on these views stop reaching OnClick.
    selectBoxView.setOnClickListener(null);
    selectBoxView = null;
    leaseView.setOnClickListener(null);
    leaseView = null;
    timeView.setOnClickListener(null);
    timeView = null;

    // The base binder is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
