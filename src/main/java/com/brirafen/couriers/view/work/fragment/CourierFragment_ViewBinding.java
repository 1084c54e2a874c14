/*
 * Connects a CourierFragment to its layout. The constructor finds twenty-two views by resource id
 * and stores each one in a field of the fragment. Fifteen of those views also get a click
 * listener, and every listener forwards to the fragment's single onClick(View). The binding keeps
 * its own reference to each of those fifteen views so unbind() can detach the listeners later.
 * unbind() undoes the bindings once; calling it a second time throws instead of running again.
 */
package com.brirafen.couriers.view.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.jd.courier.R;
import com.youth.banner.Banner;

public class CourierFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. It stays set from construction until unbind(), which nulls it
   * and then treats that null as its already-cleared marker.
   */
  private CourierFragment target;

  /**
   * Each View field below holds one view that received a click listener, kept only so unbind() can
   * remove that listener; the seven views bound without a listener have no such field.
   */
  private View llCollectView;

  private View dataCenterView;

  private View messageView;

  private View message1View;

  private View expressEntryView;

  private View parcelCabinetsView;

  private View repeatSendMessageView;

  private View searchTextView;

  private View searchLayoutView;

  private View scan1View;

  private View functionScanView;

  private View chargeMoneyView;

  private View daiquView;

  private View zhiliuView;

  private View tuiguiView;

  /**
   * Must run on the UI thread because it touches views. Every lookup is required: if an id is
   * absent from source, or the view is not of the requested class, the library throws an
   * IllegalStateException naming the quoted field. A layout change that drops or retypes one of
   * these views therefore fails here at bind time, not later with a null field.
   */
  @UiThread
  public CourierFragment_ViewBinding(final CourierFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is found once, cast into the fragment
    // field, saved into the matching binding field, then given its listener.
    View view;
    // The fragment field ll_collect is bound to the view with id ll_leasehold; the id, not the
    // field name, decides which view in the layout is used.
    view = Utils.findRequiredView(source, R.id.ll_leasehold, "field 'll_collect' and method 'onClick'");
    target.ll_collect = Utils.castView(view, R.id.ll_leasehold, "field 'll_collect'", LinearLayout.class);
    llCollectView = view;
    // The debouncing base class drops further clicks, across all its instances, until a re-enable
    // step it posts to the view has run, so a fast double tap reaches onClick once. All fifteen
    // listeners call the same onClick, which must tell the views apart from the View argument it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data_center, "field 'll_data_center' and method 'onClick'");
    target.ll_data_center = Utils.castView(view, R.id.ll_data_center, "field 'll_data_center'", LinearLayout.class);
    dataCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_2, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message_2, "field 'ivMessage'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_1, "field 'ivMessage1' and method 'onClick'");
    target.ivMessage1 = Utils.castView(view, R.id.iv_message_1, "field 'ivMessage1'", ImageView.class);
    message1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_express_entry, "field 'llExpressEntry' and method 'onClick'");
    target.llExpressEntry = Utils.castView(view, R.id.ll_express_entry, "field 'llExpressEntry'", LinearLayout.class);
    expressEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parcel_cabinets, "field 'llParcelCabinets' and method 'onClick'");
    target.llParcelCabinets = Utils.castView(view, R.id.ll_parcel_cabinets, "field 'llParcelCabinets'", LinearLayout.class);
    parcelCabinetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repeat_send_message, "field 'llRepeatSendMessage' and method 'onClick'");
    target.llRepeatSendMessage = Utils.castView(view, R.id.ll_repeat_send_message, "field 'llRepeatSendMessage'", LinearLayout.class);
    repeatSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    // tv_search is cast to RelativeLayout, so the view with that id must be a RelativeLayout or
    // subclass despite the tv prefix, or binding throws.
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", RelativeLayout.class);
    searchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onClick'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_1, "field 'iv_scan_1' and method 'onClick'");
    target.iv_scan_1 = Utils.castView(view, R.id.iv_scan_1, "field 'iv_scan_1'", ImageView.class);
    scan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_function_scan, "field 'iv_function_scan' and method 'onClick'");
    target.iv_function_scan = Utils.castView(view, R.id.iv_function_scan, "field 'iv_function_scan'", ImageView.class);
    functionScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_charge_money, "field 'llChargeMoney' and method 'onClick'");
    target.llChargeMoney = Utils.castView(view, R.id.ll_charge_money, "field 'llChargeMoney'", LinearLayout.class);
    chargeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These seven views are looked up and cast in one step. They get no listener and so no saved
    // View field, and unbind() only nulls their fragment fields.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTuiGui = Utils.findRequiredViewAsType(source, R.id.tv_tuiguijian, "field 'tvTuiGui'", TextView.class);
    target.tvDaiQuJian = Utils.findRequiredViewAsType(source, R.id.tv_daiqujian, "field 'tvDaiQuJian'", TextView.class);
    target.tvZhiLiuJian = Utils.findRequiredViewAsType(source, R.id.tv_zhiliujian, "field 'tvZhiLiuJian'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title'", TextView.class);
    target.rl_funtion_tran = Utils.findRequiredViewAsType(source, R.id.rl_funtion_tran, "field 'rl_funtion_tran'", LinearLayout.class);
    target.rl_funtion_wihte = Utils.findRequiredViewAsType(source, R.id.rl_funtion_wihte, "field 'rl_funtion_wihte'", LinearLayout.class);
    // The last three clickable views are bound after the plain lookups; each follows the same
    // find, cast, save and listen sequence as the first twelve.
    view = Utils.findRequiredView(source, R.id.ll_daiqu, "field 'll_daiqu' and method 'onClick'");
    target.ll_daiqu = Utils.castView(view, R.id.ll_daiqu, "field 'll_daiqu'", LinearLayout.class);
    daiquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhiliu, "field 'll_zhiliu' and method 'onClick'");
    target.ll_zhiliu = Utils.castView(view, R.id.ll_zhiliu, "field 'll_zhiliu'", LinearLayout.class);
    zhiliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuigui, "field 'll_tuigui' and method 'onClick'");
    target.ll_tuigui = Utils.castView(view, R.id.ll_tuigui, "field 'll_tuigui'", LinearLayout.class);
    tuiguiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourierFragment target = this.target;
    // Reading target into a local first lets the method clear this.target before the field work,
    // so any second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two fragment view fields are nulled, so fragment code that runs after unbinding
    // sees null rather than views of a discarded layout.
    target.ll_collect = null;
    target.ll_data_center = null;
    target.ivMessage = null;
    target.ivMessage1 = null;
    target.llExpressEntry = null;
    target.llParcelCabinets = null;
    target.llRepeatSendMessage = null;
    target.tv_search = null;
    target.rl_search = null;
    target.iv_scan_1 = null;
    target.iv_function_scan = null;
    target.llChargeMoney = null;
    target.banner = null;
    target.tvTuiGui = null;
    target.tvDaiQuJian = null;
    target.tvZhiLiuJian = null;
    target.tv_title = null;
    target.rl_funtion_tran = null;
    target.rl_funtion_wihte = null;
    target.ll_daiqu = null;
    target.ll_zhiliu = null;
    target.ll_tuigui = null;

    // Each anonymous listener captures target, so removing it means the view no longer holds the
    // fragment through it. The saved View field is then nulled as well; these fields do not depend
    // on the fragment fields cleared above.
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    dataCenterView.setOnClickListener(null);
    dataCenterView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    message1View.setOnClickListener(null);
    message1View = null;
    expressEntryView.setOnClickListener(null);
    expressEntryView = null;
    parcelCabinetsView.setOnClickListener(null);
    parcelCabinetsView = null;
    repeatSendMessageView.setOnClickListener(null);
    repeatSendMessageView = null;
    searchTextView.setOnClickListener(null);
    searchTextView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    scan1View.setOnClickListener(null);
    scan1View = null;
    functionScanView.setOnClickListener(null);
    functionScanView = null;
    chargeMoneyView.setOnClickListener(null);
    chargeMoneyView = null;
    daiquView.setOnClickListener(null);
    daiquView = null;
    zhiliuView.setOnClickListener(null);
    zhiliuView = null;
    tuiguiView.setOnClickListener(null);
    tuiguiView = null;
  }
}
