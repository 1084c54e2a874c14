/*
 * Binds the views of a lease order detail screen into a LeaseOrderInfoActivity. These are a pay
 * button whose clicks go to the activity's OnClick, four single TextViews for minutes and seconds,
 * order state and note, name and address, four label-and-count pairs, totals and times, and two
 * LinearLayout containers. The constructor fills every field from the root view. unbind clears
 * each one, detaches the pay button's listener and lets the base class release its own bindings
 * last. It may be called at most once.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class LeaseOrderInfoActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private LeaseOrderInfoActivity activity;

  /**
   * Held so unbind can still reach the pay button to remove its listener after the activity's
   * btnGoPay field has been cleared.
   */
  private View btnGoPayView;

  @UiThread
  public LeaseOrderInfoActivity_ViewBinding(final LeaseOrderInfoActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    View view1;
    // findRequiredView throws IllegalStateException with this description if R.id.btn_go_pay is
    // absent, and castView fails the same way if the view is not a Button.
    view1 = Utils.findRequiredView(view, R.id.btn_go_pay, "field 'btnGoPay' and method 'OnClick'");
    activity.btnGoPay = Utils.castView(view1, R.id.btn_go_pay, "field 'btnGoPay'", Button.class);
    btnGoPayView = view1;
    // Debouncing ignores a click that arrives before the previous one's queued re-enable has run,
    // so one tap on pay calls OnClick once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    // From here on each lookup checks presence and type together, so renaming an id or changing a
    // widget type in the layout fails at bind time with the field name in the message.
    activity.tvMinute1 = Utils.findRequiredViewAsType(view, R.id.tv_minute1, "field 'tvMinute1'", TextView.class);
    activity.tvMinute2 = Utils.findRequiredViewAsType(view, R.id.tv_minute2, "field 'tvMinute2'", TextView.class);
    activity.tvSecond1 = Utils.findRequiredViewAsType(view, R.id.tv_second1, "field 'tvSecond1'", TextView.class);
    activity.tvSecond2 = Utils.findRequiredViewAsType(view, R.id.tv_second2, "field 'tvSecond2'", TextView.class);
    activity.tvOrderState = Utils.findRequiredViewAsType(view, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    activity.tvOrderNote = Utils.findRequiredViewAsType(view, R.id.tv_order_note, "field 'tvOrderNote'", TextView.class);
    activity.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    activity.tvAddress = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    activity.tvSuper = Utils.findRequiredViewAsType(view, R.id.tv_super, "field 'tvSuper'", TextView.class);
    activity.tvSuperCount = Utils.findRequiredViewAsType(view, R.id.tv_super_count, "field 'tvSuperCount'", TextView.class);
    activity.tvBig = Utils.findRequiredViewAsType(view, R.id.tv_big, "field 'tvBig'", TextView.class);
    activity.tvBigCount = Utils.findRequiredViewAsType(view, R.id.tv_big_count, "field 'tvBigCount'", TextView.class);
    activity.tvMiddle = Utils.findRequiredViewAsType(view, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    activity.tvMiddleCount = Utils.findRequiredViewAsType(view, R.id.tv_middle_count, "field 'tvMiddleCount'", TextView.class);
    activity.tvSmall = Utils.findRequiredViewAsType(view, R.id.tv_small, "field 'tvSmall'", TextView.class);
    activity.tvSmallCount = Utils.findRequiredViewAsType(view, R.id.tv_small_count, "field 'tvSmallCount'", TextView.class);
    activity.tvTotalMoney = Utils.findRequiredViewAsType(view, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    activity.tvCreateTime = Utils.findRequiredViewAsType(view, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    activity.tvExpireTime = Utils.findRequiredViewAsType(view, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
    activity.tvAppoint = Utils.findRequiredViewAsType(view, R.id.tv_appoint, "field 'tvAppoint'", TextView.class);
    activity.tvOrder = Utils.findRequiredViewAsType(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    activity.llNoPay = Utils.findRequiredViewAsType(view, R.id.ll_no_pay, "field 'llNoPay'", LinearLayout.class);
    activity.llPay = Utils.findRequiredViewAsType(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LeaseOrderInfoActivity activity = this.activity;
    // Guards against a repeat unbind, since this.activity is nulled right after, so a second call
    // throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing every view field means the activity object no longer refers to its old views.
    activity.btnGoPay = null;
    activity.tvMinute1 = null;
    activity.tvMinute2 = null;
    activity.tvSecond1 = null;
    activity.tvSecond2 = null;
    activity.tvOrderState = null;
    activity.tvOrderNote = null;
    activity.tvName = null;
    activity.tvAddress = null;
    activity.tvSuper = null;
    activity.tvSuperCount = null;
    activity.tvBig = null;
    activity.tvBigCount = null;
    activity.tvMiddle = null;
    activity.tvMiddleCount = null;
    activity.tvSmall = null;
    activity.tvSmallCount = null;
    activity.tvTotalMoney = null;
    activity.tvCreateTime = null;
    activity.tvExpireTime = null;
    activity.tvAppoint = null;
    activity.tvOrder = null;
    activity.llNoPay = null;
    activity.llPay = null;

    // The listener captures the activity, so detaching it keeps the button from holding the
    // activity reachable.
    btnGoPayView.setOnClickListener(null);
    btnGoPayView = null;

    // The base class releases its own bindings only after this class has finished with its fields.
    super.unbind();
  }
}
