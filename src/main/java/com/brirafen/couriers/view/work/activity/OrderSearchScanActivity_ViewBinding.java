/*
 * Connects OrderSearchScanActivity's annotated fields and click handler to the views in a given
 * root. The constructor looks up each id, casts the view to its field's type and stores it on the
 * target. It routes clicks on open_light and iv_back2 through debouncing listeners to
 * onViewClicked. unbind reverses this exactly once: it clears the fields and detaches both
 * listeners.
 */
package com.brirafen.couriers.view.work.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;
import com.brirafen.jd.courier.R;

public class OrderSearchScanActivity_ViewBinding implements Unbinder {
  private OrderSearchScanActivity target;

  /**
   * Kept here rather than read back from the target because unbind nulls the target's fields
   * before it removes these listeners.
   */
  private View openLightView;
  private View ivBack2View;

  @UiThread
  public OrderSearchScanActivity_ViewBinding(OrderSearchScanActivity target, View source) {

    this.target = target;

    View view;
    target.flMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'flMyContainer'", FrameLayout.class);
    // The description string only appears in the exception thrown when the id is not in the
    // layout. It names both the field and the method because this view serves both.
    view = Utils.findRequiredView(source, R.id.open_light, "field 'openLight' and method 'onViewClicked'");
    target.openLight = Utils.castView(view, R.id.open_light, "field 'openLight'", ImageView.class);
    openLightView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap cannot toggle the torch
    // twice or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activitySecond = Utils.findRequiredViewAsType(source, R.id.activity_second, "field 'activitySecond'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    ivBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbGet = Utils.findRequiredViewAsType(source, R.id.rb_get, "field 'rbGet'", RadioButton.class);
    // These two have no click binding, so unbind only nulls them and has no listener to remove.
    target.rgSearch = Utils.findRequiredViewAsType(source, R.id.rg_search, "field 'rgSearch'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    OrderSearchScanActivity target = this.target;
    // Nulling target first marks this binder as used, so a second unbind call fails here instead
    // of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMyContainer = null;
    target.openLight = null;
    target.activitySecond = null;
    target.ivBack2 = null;
    target.rbGet = null;
    target.rgSearch = null;

    openLightView.setOnClickListener(null);
    openLightView = null;
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;

  }
}
