/*
 * Attaches debounced tap handlers to the lease-box result screen's two buttons, btn_info and
 * btn_go_home, which both forward to the activity's OnClick. No activity fields are bound, so
 * unbind only detaches these two listeners before releasing the base bindings.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class LeaseBoxResultActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private LeaseBoxResultActivity target;

  /**
   * Held only so unbind can reach the buttons, since the activity has no fields for them.
   */
  private View btnInfoView;
  private View btnGoHomeView;

  @UiThread
  public LeaseBoxResultActivity_ViewBinding(LeaseBoxResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_info, "method 'OnClick'");
    btnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_home, "method 'OnClick'");
    btnGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LeaseBoxResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeated unbind throws. There are no activity fields to clear, so the next
    // steps touch only the listeners.
    this.target = null;


    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
    btnGoHomeView.setOnClickListener(null);
    btnGoHomeView = null;

    super.unbind();
  }
}
