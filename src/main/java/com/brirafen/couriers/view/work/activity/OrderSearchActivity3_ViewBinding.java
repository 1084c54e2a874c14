/*
 * Binds an OrderSearchActivity3's search screen. It has back and search controls, the search text
 * field, a scan icon, a history list with more and clear buttons, and a result list inside a
 * refresh layout. Five views (back, search text, edit field, scan and clear) send clicks to the
 * one onViewClicked(View), which receives the tapped view to tell them apart. Each clickable view
 * is also kept in a private field so unbind can detach its listener after clearing the activity's
 * fields. unbind works once per construction.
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

public class OrderSearchActivity3_ViewBinding extends BaseTitleActivity_ViewBinding {
  private OrderSearchActivity3 activity;

  /**
   * These fields are used only by unbind to detach listeners.
   */
  private View iv_back_searchView;
  private View tv_searchView;
  private View order_search_etView;
  private View iv_scanView;
  private View order_search_clearView;

  @UiThread
  public OrderSearchActivity3_ViewBinding(final OrderSearchActivity3 activity, View view) {
    super(activity, view);

    this.activity = activity;

    View view1;
    view1 = Utils.findRequiredView(view, R.id.iv_back_search, "field 'iv_back_search' and method 'onViewClicked'");
    activity.iv_back_search = Utils.castView(view1, R.id.iv_back_search, "field 'iv_back_search'", ImageView.class);
    iv_back_searchView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
    activity.tv_search = Utils.castView(view1, R.id.tv_search, "field 'tv_search'", TextView.class);
    tv_searchView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The EditText itself gets a click listener, so a tap on the input field also reaches
    // onViewClicked, with the EditText as its argument.
    view1 = Utils.findRequiredView(view, R.id.order_search_et, "field 'order_search_et' and method 'onViewClicked'");
    activity.order_search_et = Utils.castView(view1, R.id.order_search_et, "field 'order_search_et'", EditText.class);
    order_search_etView = view1;
    // The debouncing listener drops any click that comes before the previous one's queued
    // re-enable has run, so a rapid second tap on the field is ignored.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.iv_scan, "field 'iv_scan' and method 'onViewClicked'");
    activity.iv_scan = Utils.castView(view1, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    iv_scanView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The more button is bound without a listener, so this binding delivers no clicks from it.
    activity.order_search_his = Utils.findRequiredViewAsType(view, R.id.order_search_his, "field 'order_search_his'", RecyclerView.class);
    activity.order_search_more = Utils.findRequiredViewAsType(view, R.id.order_search_more, "field 'order_search_more'", Button.class);
    view1 = Utils.findRequiredView(view, R.id.order_search_clear, "field 'order_search_clear' and method 'onViewClicked'");
    activity.order_search_clear = Utils.castView(view1, R.id.order_search_clear, "field 'order_search_clear'", Button.class);
    order_search_clearView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Declared as LinearLayout, and findRequiredViewAsType checks the real type, so a layout that
    // puts another widget under this id throws IllegalStateException here.
    activity.rl_search_list = Utils.findRequiredViewAsType(view, R.id.rl_search_list, "field 'rl_search_list'", LinearLayout.class);
    activity.order_search_foot = Utils.findRequiredViewAsType(view, R.id.order_search_foot, "field 'order_search_foot'", RelativeLayout.class);
    activity.srRefresh = Utils.findRequiredViewAsType(view, R.id.sr_refresh, "field 'srRefresh'", SmartRefreshLayout.class);
    activity.rvSearch = Utils.findRequiredViewAsType(view, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderSearchActivity3 activity = this.activity;
    // Throws on a repeat call, since this.activity is set to null just below.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.iv_back_search = null;
    activity.tv_search = null;
    activity.order_search_et = null;
    activity.iv_scan = null;
    activity.order_search_his = null;
    activity.order_search_more = null;
    activity.order_search_clear = null;
    activity.rl_search_list = null;
    activity.order_search_foot = null;
    activity.srRefresh = null;
    activity.rvSearch = null;

    // Each saved view drops its listener, which holds the activity, so the views no longer keep it
    // reachable.
    iv_back_searchView.setOnClickListener(null);
    iv_back_searchView = null;
    tv_searchView.setOnClickListener(null);
    tv_searchView = null;
    order_search_etView.setOnClickListener(null);
    order_search_etView = null;
    iv_scanView.setOnClickListener(null);
    iv_scanView = null;
    order_search_clearView.setOnClickListener(null);
    order_search_clearView = null;

    super.unbind();
  }
}
