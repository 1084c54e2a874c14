/*
 * Fills MessageSearchActivity's search bar, history list, result list and selection footer fields
 * from its layout, on top of what the base title binding provides. Five clickable views all send
 * clicks to one onViewClicked, so that method must branch on the clicked view. Those five views
 * are stored in this class only so unbind can detach their listeners. unbind nulls every activity
 * field, removes the listeners and then clears the base binding. Calling unbind a second time
 * throws.
 */
package com.brirafen.couriers.view.message.activity;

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

public class MessageSearchActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MessageSearchActivity target;

  /**
   * These five view fields exist only for unbind; the activity's own fields are nulled separately.
   */
  private View orderSearchSearchView;

  private View orderSearchCancelView;

  private View orderSearchClearView;

  private View btnSendAgainView;

  private View llAllCheckView;

  @UiThread
  public MessageSearchActivity_ViewBinding(final MessageSearchActivity target, View source) {
    // The base binding fills its own fields before any lookup below runs.
    super(target, source);

    this.target = target;

    View view;
    // Clickable views are found untyped, stored for unbind and then cast, and a view of the wrong
    // type throws with the field name in the message.
    view = Utils.findRequiredView(source, R.id.order_search_search, "field 'orderSearchSearch' and method 'onViewClicked'");
    target.orderSearchSearch = Utils.castView(view, R.id.order_search_search, "field 'orderSearchSearch'", ImageView.class);
    orderSearchSearchView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the main
    // thread has run its queued re-enable, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderSearchEt = Utils.findRequiredViewAsType(source, R.id.order_search_et, "field 'orderSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.order_search_cancel, "field 'orderSearchCancel' and method 'onViewClicked'");
    target.orderSearchCancel = Utils.castView(view, R.id.order_search_cancel, "field 'orderSearchCancel'", ImageView.class);
    orderSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.orderSearchHis = Utils.findRequiredViewAsType(source, R.id.order_search_his, "field 'orderSearchHis'", RecyclerView.class);
    // The two divider lines stay plain View, so no type check is done on them.
    target.orderSearchLine1 = Utils.findRequiredView(source, R.id.order_search_line1, "field 'orderSearchLine1'");
    target.orderSearchMore = Utils.findRequiredViewAsType(source, R.id.order_search_more, "field 'orderSearchMore'", Button.class);
    target.orderSearchLine2 = Utils.findRequiredView(source, R.id.order_search_line2, "field 'orderSearchLine2'");
    view = Utils.findRequiredView(source, R.id.order_search_clear, "field 'orderSearchClear' and method 'onViewClicked'");
    target.orderSearchClear = Utils.castView(view, R.id.order_search_clear, "field 'orderSearchClear'", Button.class);
    orderSearchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderSearchFoot = Utils.findRequiredViewAsType(source, R.id.order_search_foot, "field 'orderSearchFoot'", RelativeLayout.class);
    target.orderSearchRecy = Utils.findRequiredViewAsType(source, R.id.order_search_recy, "field 'orderSearchRecy'", RecyclerView.class);
    target.ivSelectState = Utils.findRequiredViewAsType(source, R.id.iv_select_state, "field 'ivSelectState'", ImageView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_again, "field 'btnSendAgain' and method 'onViewClicked'");
    target.btnSendAgain = Utils.castView(view, R.id.btn_send_again, "field 'btnSendAgain'", Button.class);
    btnSendAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The select-all row is the fifth view routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_all_check, "field 'llAllCheck' and method 'onViewClicked'");
    target.llAllCheck = Utils.castView(view, R.id.ll_all_check, "field 'llAllCheck'", LinearLayout.class);
    llAllCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This field is looked up by the id rl_refresh, not by an id matching its own name.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageSearchActivity target = this.target;
    // Clearing target first marks the binding as spent, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderSearchSearch = null;
    target.orderSearchEt = null;
    target.orderSearchCancel = null;
    target.ivScan = null;
    target.orderSearchHis = null;
    target.orderSearchLine1 = null;
    target.orderSearchMore = null;
    target.orderSearchLine2 = null;
    target.orderSearchClear = null;
    target.orderSearchFoot = null;
    target.orderSearchRecy = null;
    target.ivSelectState = null;
    target.tvSelectCount = null;
    target.btnSendAgain = null;
    target.llAllCheck = null;
    target.smartRefreshLayout = null;

    // Each stored view is non-null at this point because the constructor either set all five or
    // threw.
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

    // The base binding is cleared last, the reverse of the constructor where it was bound first.
    super.unbind();
  }
}
