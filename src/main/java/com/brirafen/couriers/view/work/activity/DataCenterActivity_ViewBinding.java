/*
 * Wires the data-center screen's views into DataCenterActivity fields and sends taps on ten views
 * to its single onClick handler. unbind undoes both steps. The constructor needs the activity's
 * inflated layout as source. Each lookup by resource id throws an IllegalStateException if the
 * view is absent or is not the requested class. The superclass binds its shared views before this
 * class and releases them after it. The ten private View fields keep each clickable view so unbind
 * can detach its listener, including the views that have no activity field.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;
import com.github.mikephil.charting.charts.LineChart;

public class DataCenterActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private DataCenterActivity target;

  /**
   * Four of these (sender total, package total, date and after-date) are also typed activity
   * fields. The other six reach the activity only through onClick.
   */
  private View tvDataSenderTotalView;
  private View tvDataPackageTotalView;
  private View tvDateDateView;
  private View tvDateAfterView;
  private View llTypeOneView;
  private View llTypeTwoView;
  private View llTypeThreeView;
  private View tvDateBeforeView;
  private View rlDispatchMoreView;
  private View rlSenderMoreView;

  @UiThread
  public DataCenterActivity_ViewBinding(DataCenterActivity target, View source) {
    // Lets the base binding attach its shared views first; this class adds only the
    // screen-specific ones.
    super(target, source);

    this.target = target;

    // Reused for each clickable view. The view is found untyped so the listener can be attached to
    // it, then cast separately where the activity also wants a typed field.
    View view;
    // Each required lookup throws an IllegalStateException quoting the described field when the id
    // is missing or the class does not match. A layout change therefore fails here rather than as
    // a later null dereference.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'mLineChart'", LineChart.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.tvTodayConsumption = Utils.findRequiredViewAsType(source, R.id.tv_today_consumption, "field 'tvTodayConsumption'", TextView.class);
    target.tvMsgError = Utils.findRequiredViewAsType(source, R.id.tv_msg_error, "field 'tvMsgError'", TextView.class);
    target.tvTodayInput = Utils.findRequiredViewAsType(source, R.id.tv_today_input, "field 'tvTodayInput'", TextView.class);
    target.tvOutAll = Utils.findRequiredViewAsType(source, R.id.tv_out_all, "field 'tvOutAll'", TextView.class);
    target.tvOutLoading = Utils.findRequiredViewAsType(source, R.id.tv_out_loading, "field 'tvOutLoading'", TextView.class);
    target.tvOutOutdate = Utils.findRequiredViewAsType(source, R.id.tv_out_outdate, "field 'tvOutOutdate'", TextView.class);
    target.tvOutBox = Utils.findRequiredViewAsType(source, R.id.tv_out_box, "field 'tvOutBox'", TextView.class);
    target.tvInAll = Utils.findRequiredViewAsType(source, R.id.tv_in_all, "field 'tvInAll'", TextView.class);
    target.tvInLoad = Utils.findRequiredViewAsType(source, R.id.tv_in_load, "field 'tvInLoad'", TextView.class);
    target.tvInCancel = Utils.findRequiredViewAsType(source, R.id.tv_in_cancel, "field 'tvInCancel'", TextView.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    // The description names both the field and onClick, so a missing view reports which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.tv_data_sender_total, "field 'tvDataSenderTotal' and method 'onClick'");
    target.tvDataSenderTotal = Utils.castView(view, R.id.tv_data_sender_total, "field 'tvDataSenderTotal'", TextView.class);
    tvDataSenderTotalView = view;
    // The debouncing listener drops a tap that arrives before the main thread has re-enabled
    // clicks, so a fast double tap on the total calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the tapped view itself, so one handler serves all ten views and can tell them
        // apart by id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data_package_total, "field 'tvDataPackageTotal' and method 'onClick'");
    target.tvDataPackageTotal = Utils.castView(view, R.id.tv_data_package_total, "field 'tvDataPackageTotal'", TextView.class);
    tvDataPackageTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTypeOne = Utils.findRequiredViewAsType(source, R.id.tv_type_one, "field 'tvTypeOne'", TextView.class);
    // Bound as a plain View with no type check, so any widget class at this id is accepted.
    target.tvViewOne = Utils.findRequiredView(source, R.id.tv_view_one, "field 'tvViewOne'");
    target.tvTypeTwo = Utils.findRequiredViewAsType(source, R.id.tv_type_two, "field 'tvTypeTwo'", TextView.class);
    target.tvViewTwo = Utils.findRequiredView(source, R.id.tv_view_two, "field 'tvViewTwo'");
    target.tvTypeThree = Utils.findRequiredViewAsType(source, R.id.tv_type_three, "field 'tvTypeThree'", TextView.class);
    target.tvViewThree = Utils.findRequiredView(source, R.id.tv_view_three, "field 'tvViewThree'");
    view = Utils.findRequiredView(source, R.id.tv_date_date, "field 'tvDateDate' and method 'onClick'");
    target.tvDateDate = Utils.castView(view, R.id.tv_date_date, "field 'tvDateDate'", TextView.class);
    tvDateDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_after, "field 'tvDateAfter' and method 'onClick'");
    // The after-date control is an ImageView, unlike the text date beside it. If its layout class
    // changes without the field type changing, castView throws.
    target.tvDateAfter = Utils.castView(view, R.id.tv_date_after, "field 'tvDateAfter'", ImageView.class);
    tvDateAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The row layouts get a listener but no activity field. Only the private reference keeps them
    // reachable for unbind.
    view = Utils.findRequiredView(source, R.id.ll_type_one, "method 'onClick'");
    llTypeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type_two, "method 'onClick'");
    llTypeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type_three, "method 'onClick'");
    llTypeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Unlike the after-date control, the before-date view has no field and is only clickable.
    view = Utils.findRequiredView(source, R.id.tv_date_before, "method 'onClick'");
    tvDateBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dispatch_more, "method 'onClick'");
    rlDispatchMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sender_more, "method 'onClick'");
    rlSenderMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DataCenterActivity target = this.target;
    // Reads and clears target before anything else, so a second call throws instead of touching
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. The activity cannot use
    // these fields after unbind.
    target.mLineChart = null;
    target.tvTodayIncome = null;
    target.tvTodayConsumption = null;
    target.tvMsgError = null;
    target.tvTodayInput = null;
    target.tvOutAll = null;
    target.tvOutLoading = null;
    target.tvOutOutdate = null;
    target.tvOutBox = null;
    target.tvInAll = null;
    target.tvInLoad = null;
    target.tvInCancel = null;
    target.textView7 = null;
    target.tvDataSenderTotal = null;
    target.tvDataPackageTotal = null;
    target.tvTypeOne = null;
    target.tvViewOne = null;
    target.tvTypeTwo = null;
    target.tvViewTwo = null;
    target.tvTypeThree = null;
    target.tvViewThree = null;
    target.tvDateDate = null;
    target.tvDateAfter = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity through target.
    tvDataSenderTotalView.setOnClickListener(null);
    tvDataSenderTotalView = null;
    tvDataPackageTotalView.setOnClickListener(null);
    tvDataPackageTotalView = null;
    tvDateDateView.setOnClickListener(null);
    tvDateDateView = null;
    tvDateAfterView.setOnClickListener(null);
    tvDateAfterView = null;
    llTypeOneView.setOnClickListener(null);
    llTypeOneView = null;
    llTypeTwoView.setOnClickListener(null);
    llTypeTwoView = null;
    llTypeThreeView.setOnClickListener(null);
    llTypeThreeView = null;
    tvDateBeforeView.setOnClickListener(null);
    tvDateBeforeView = null;
    rlDispatchMoreView.setOnClickListener(null);
    rlDispatchMoreView = null;
    rlSenderMoreView.setOnClickListener(null);
    rlSenderMoreView = null;

    // Base bindings are released last, mirroring the constructor, where they were bound first.
    super.unbind();
  }
}
