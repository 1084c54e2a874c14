/*
 * Connects a list layout to its activity: it stores fifteen views on the activity's fields and
 * sends clicks from six of them to the activity's single OnClick method. Those six are the state
 * selector, the start and end time, search, send-again and the select-all row. The base binding
 * runs first through super, so its views are bound before these. The six clickable views are also
 * kept in private fields because unbind must detach their listeners after the activity's fields
 * are nulled. A second call to unbind throws instead of silently doing nothing.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourierMessageActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which checks it to refuse a second call.
   */
  private CourierMessageActivity activity;

  /**
   * These references are kept only for unbind. The activity's own fields are cleared before these
   * are used, so they cannot be read back from the activity.
   */
  private View llSelectStateView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View btnSearchView;
  private View btnSendAgainView;
  private View llAllCheckView;

  @UiThread
  public CourierMessageActivity_ViewBinding(CourierMessageActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    activity.ivXia1 = Utils.findRequiredViewAsType(source, R.id.iv_xia1, "field 'ivXia1'", ImageView.class);
    // Fetched untyped so that one lookup serves both the typed field and the listener. castView
    // then throws IllegalStateException if the layout declares something other than a
    // RelativeLayout.
    View view = Utils.findRequiredView(source, R.id.ll_select_state, "field 'llSelectState' and method 'OnClick'");
    activity.llSelectState = Utils.castView(view, R.id.ll_select_state, "field 'llSelectState'", RelativeLayout.class);
    llSelectStateView = view;
    // The debouncing listener drops a click that comes before the main thread runs the reset
    // posted by the previous click. That guard is shared by all such listeners, so a fast tap on
    // another clickable view is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    // Plain lookups have no listener, so nothing besides the activity field needs undoing in
    // unbind.
    activity.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    activity.tvDistribute = Utils.findRequiredViewAsType(source, R.id.tv_distribute, "field 'tvDistribute'", TextView.class);
    activity.rlSelectDistribute = Utils.findRequiredViewAsType(source, R.id.rl_select_distribute, "field 'rlSelectDistribute'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'OnClick'");
    activity.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'OnClick'");
    activity.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'OnClick'");
    activity.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    activity.messageStateRecy = Utils.findRequiredViewAsType(source, R.id.message_state_recy, "field 'messageStateRecy'", RecyclerView.class);
    // Bound through the id sml_refresh rather than a name matching the field; the layout must
    // declare a SmartRefreshLayout there.
    activity.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sml_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    activity.ivSelectState = Utils.findRequiredViewAsType(source, R.id.iv_select_state, "field 'ivSelectState'", ImageView.class);
    activity.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_again, "field 'btnSendAgain' and method 'OnClick'");
    activity.btnSendAgain = Utils.castView(view, R.id.btn_send_again, "field 'btnSendAgain'", Button.class);
    btnSendAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_check, "field 'llAllCheck' and method 'OnClick'");
    activity.llAllCheck = Utils.castView(view, R.id.ll_all_check, "field 'llAllCheck'", LinearLayout.class);
    llAllCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourierMessageActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above trips if unbind is called again, even if a later step
    // throws.
    this.activity = null;

    activity.tvSelectType = null;
    activity.ivXia1 = null;
    activity.llSelectState = null;
    activity.textView3 = null;
    activity.tvDistribute = null;
    activity.rlSelectDistribute = null;
    activity.tvStartTime = null;
    activity.tvEndTime = null;
    activity.btnSearch = null;
    activity.messageStateRecy = null;
    activity.smartRefreshLayout = null;
    activity.ivSelectState = null;
    activity.tvSelectCount = null;
    activity.btnSendAgain = null;
    activity.llAllCheck = null;

    // Each listener's closure holds the activity, so removing it stops these views from keeping
    // the unbound activity reachable.
    llSelectStateView.setOnClickListener(null);
    llSelectStateView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnSendAgainView.setOnClickListener(null);
    btnSendAgainView = null;
    llAllCheckView.setOnClickListener(null);
    llAllCheckView = null;

    // The base binding is cleared last, reversing the constructor, where super ran first.
    super.unbind();
  }
}
