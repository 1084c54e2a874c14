/*
 * Binds a MessageSearchActivity3's search screen. It has a search field with search, cancel and
 * clear controls, a history list, a result list inside a refresh layout, and a select-all row with
 * a count and a send-again button. Five views (the search icon, cancel icon, clear button,
 * send-again button and select-all row) forward clicks to the single onViewClicked(View), which
 * tells them apart by the view passed in. Each clickable view is also saved in a field of its own
 * so unbind can remove its listener. unbind must run once, after the constructor.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseTitleActivity_ViewBinding;
import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageSearchActivity3_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MessageSearchActivity3 activity;

  /**
   * One field per clickable view, each used only by unbind to detach its listener.
   */
  private View orderSearchSearchView;
  private View orderSearchCancelView;
  private View orderSearchClearView;
  private View btnSendAgainView;
  private View llAllCheckView;

  @UiThread
  public MessageSearchActivity3_ViewBinding(final MessageSearchActivity3 activity, View view) {
    super(activity, view);

    this.activity = activity;

    View view1;
    // Throws IllegalStateException, naming this field and method, if the layout lacks
    // R.id.order_search_search.
    view1 = Utils.findRequiredView(view, R.id.order_search_search, "field 'orderSearchSearch' and method 'onViewClicked'");
    activity.orderSearchSearch = Utils.castView(view1, R.id.order_search_search, "field 'orderSearchSearch'", ImageView.class);
    orderSearchSearchView = view1;
    // Each debouncing listener ignores a click that arrives before the previous click's queued
    // re-enable has run, so rapid taps do not call onViewClicked twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.orderSearchEt = Utils.findRequiredViewAsType(view, R.id.order_search_et, "field 'orderSearchEt'", EditText.class);
    // view1 is reused for every clickable view, and its earlier value is already saved in
    // orderSearchSearchView, so unbind can still reach that view.
    view1 = Utils.findRequiredView(view, R.id.order_search_cancel, "field 'orderSearchCancel' and method 'onViewClicked'");
    activity.orderSearchCancel = Utils.castView(view1, R.id.order_search_cancel, "field 'orderSearchCancel'", ImageView.class);
    orderSearchCancelView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.ivScan = Utils.findRequiredViewAsType(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    activity.orderSearchHis = Utils.findRequiredViewAsType(view, R.id.order_search_his, "field 'orderSearchHis'", RecyclerView.class);
    // The two separator lines are bound as plain View, so no cast is made and any widget type with
    // this id is accepted.
    activity.orderSearchLine1 = Utils.findRequiredView(view, R.id.order_search_line1, "field 'orderSearchLine1'");
    activity.orderSearchMore = Utils.findRequiredViewAsType(view, R.id.order_search_more, "field 'orderSearchMore'", Button.class);
    activity.orderSearchLine2 = Utils.findRequiredView(view, R.id.order_search_line2, "field 'orderSearchLine2'");
    view1 = Utils.findRequiredView(view, R.id.order_search_clear, "field 'orderSearchClear' and method 'onViewClicked'");
    activity.orderSearchClear = Utils.castView(view1, R.id.order_search_clear, "field 'orderSearchClear'", Button.class);
    orderSearchClearView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.orderSearchFoot = Utils.findRequiredViewAsType(view, R.id.order_search_foot, "field 'orderSearchFoot'", RelativeLayout.class);
    activity.orderSearchRecy = Utils.findRequiredViewAsType(view, R.id.order_search_recy, "field 'orderSearchRecy'", RecyclerView.class);
    activity.ivSelectState = Utils.findRequiredViewAsType(view, R.id.iv_select_state, "field 'ivSelectState'", ImageView.class);
    activity.tvSelectCount = Utils.findRequiredViewAsType(view, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.btn_send_again, "field 'btnSendAgain' and method 'onViewClicked'");
    activity.btnSendAgain = Utils.castView(view1, R.id.btn_send_again, "field 'btnSendAgain'", Button.class);
    btnSendAgainView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // A whole LinearLayout is made clickable, so a tap anywhere in that row reaches onViewClicked
    // with the layout as its argument.
    view1 = Utils.findRequiredView(view, R.id.ll_all_check, "field 'llAllCheck' and method 'onViewClicked'");
    activity.llAllCheck = Utils.castView(view1, R.id.ll_all_check, "field 'llAllCheck'", LinearLayout.class);
    llAllCheckView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The field name and the id rl_refresh differ, and only the id decides which view is found.
    activity.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.rl_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageSearchActivity3 activity = this.activity;
    // unbind throws on a second call because the first call cleared this.activity.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.orderSearchSearch = null;
    activity.orderSearchEt = null;
    activity.orderSearchCancel = null;
    activity.ivScan = null;
    activity.orderSearchHis = null;
    activity.orderSearchLine1 = null;
    activity.orderSearchMore = null;
    activity.orderSearchLine2 = null;
    activity.orderSearchClear = null;
    activity.orderSearchFoot = null;
    activity.orderSearchRecy = null;
    activity.ivSelectState = null;
    activity.tvSelectCount = null;
    activity.btnSendAgain = null;
    activity.llAllCheck = null;
    activity.smartRefreshLayout = null;

    // Listeners are removed after the activity's fields are cleared, which works because these
    // private View fields still hold the same views.
    orderSearchSearchView.setOnClickListener(null);
    orderSearchSearchView = null;
    orderSearchCancelView.setOnClickListener(null);
    orderSearchCancelView = null;
    orderSearchClearView.setOnClickListener(null);
    orderSearchClearView = null;
    btnSendAgainView.setOnClickListener(null);
    btnSendAgainView = null;
    llAllCheckView.setOnClickListener(null);
    llAllCheckView = null;

    super.unbind();
  }
}
