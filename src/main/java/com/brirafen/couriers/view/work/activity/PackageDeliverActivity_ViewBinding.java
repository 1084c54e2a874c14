/*
 * Binds PackageDeliverActivity's view fields and routes eleven clickable views to its OnViewClick
 * handler. The superclass constructor runs first and binds the fields of the base title activity.
 * This class then finds each id in source, casts it to the field's type and assigns it to the
 * target. It also keeps a reference to every view that got a listener. unbind clears this class's
 * fields and listeners and only then lets the superclass clean up.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseTitleActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class PackageDeliverActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * A separate field typed to the subclass, because the base binder's target has the base type.
   * Nulling it is what makes a second unbind throw.
   */
  private PackageDeliverActivity target;

  private View zhuguiView;
  private View fuguiView;
  private View openBoxInputCompanyView;
  private View inputEnterView;
  private View inputScanView;
  private View scanImgView;
  private View openBoxView;
  private View openBoxCancelView;
  private View inputListenView;
  private View openFinishView;
  private View backStopView;

  @UiThread
  public PackageDeliverActivity_ViewBinding(PackageDeliverActivity target, View source) {
    // This must come before the local binding, so the base class's views are already assigned when
    // anything here runs.
    super(target, source);

    this.target = target;

    View view;
    // Every lookup is required: a layout missing any of these ids throws when the binder is built,
    // not later when the field is used.
    target.tvSearchProgress = Utils.findRequiredViewAsType(source, R.id.fragment_tougui_search_progress, "field 'tvSearchProgress'", TextView.class);
    // The first page container is a RelativeLayout and pages two to five are LinearLayouts. If the
    // layout's root type for an id changes, the cast fails at bind time.
    target.packageDeliverPageOne = Utils.findRequiredViewAsType(source, R.id.package_deliver_page_one, "field 'packageDeliverPageOne'", RelativeLayout.class);
    target.packageDeliverPageTwo = Utils.findRequiredViewAsType(source, R.id.package_deliver_page_two, "field 'packageDeliverPageTwo'", LinearLayout.class);
    target.packageDeliverPageThree = Utils.findRequiredViewAsType(source, R.id.package_deliver_page_three, "field 'packageDeliverPageThree'", LinearLayout.class);
    target.packageDeliverPageFour = Utils.findRequiredViewAsType(source, R.id.package_deliver_page_four, "field 'packageDeliverPageFour'", LinearLayout.class);
    target.packageDeliverPageFive = Utils.findRequiredViewAsType(source, R.id.package_deliver_page_five, "field 'packageDeliverPageFive'", LinearLayout.class);
    // This view is both stored in a field and wired to OnViewClick, so one lookup serves both and
    // the same View object is kept for unbind.
    view = Utils.findRequiredView(source, R.id.package_zhugui, "field 'tvPackageZhugui' and method 'OnViewClick'");
    target.tvPackageZhugui = Utils.castView(view, R.id.package_zhugui, "field 'tvPackageZhugui'", TextView.class);
    zhuguiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.package_fugui, "field 'tvPackageFugui' and method 'OnViewClick'");
    target.tvPackageFugui = Utils.castView(view, R.id.package_fugui, "field 'tvPackageFugui'", TextView.class);
    fuguiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.tvPackageBig = Utils.findRequiredViewAsType(source, R.id.package_big, "field 'tvPackageBig'", TextView.class);
    target.tvPackageMid = Utils.findRequiredViewAsType(source, R.id.package_mid, "field 'tvPackageMid'", TextView.class);
    target.tvPackageSmall = Utils.findRequiredViewAsType(source, R.id.package_small, "field 'tvPackageSmall'", TextView.class);
    target.tvPackageSuperBig = Utils.findRequiredViewAsType(source, R.id.package_big_super, "field 'tvPackageSuperBig'", TextView.class);
    target.tvPackageBigSuperZhu = Utils.findRequiredViewAsType(source, R.id.package_big_super_zhu, "field 'tvPackageBigSuperZhu'", TextView.class);
    target.tvPackageBigZhu = Utils.findRequiredViewAsType(source, R.id.package_big_zhu, "field 'tvPackageBigZhu'", TextView.class);
    target.tvPackageMidZhu = Utils.findRequiredViewAsType(source, R.id.package_mid_zhu, "field 'tvPackageMidZhu'", TextView.class);
    target.tvPackageSmallZhu = Utils.findRequiredViewAsType(source, R.id.package_small_zhu, "field 'tvPackageSmallZhu'", TextView.class);
    target.tvPackageFuguiSum = Utils.findRequiredViewAsType(source, R.id.package_fugui_sum, "field 'tvPackageFuguiSum'", TextView.class);
    target.tvOpenBoxName = Utils.findRequiredViewAsType(source, R.id.open_box_name, "field 'tvOpenBoxName'", TextView.class);
    target.tvOpenBoxCount = Utils.findRequiredViewAsType(source, R.id.open_box_count, "field 'tvOpenBoxCount'", TextView.class);
    // Clicks on the company field go to the same OnViewClick as every other clickable view. The
    // handler gets the clicked view and must tell the views apart itself.
    view = Utils.findRequiredView(source, R.id.open_box_input_company, "field 'openBoxInputCompany' and method 'OnViewClick'");
    target.openBoxInputCompany = Utils.castView(view, R.id.open_box_input_company, "field 'openBoxInputCompany'", TextView.class);
    openBoxInputCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    // The two EditTexts are typed checks. If these ids pointed at plain TextViews in the layout,
    // binding would throw a cast error.
    target.etInputNo = Utils.findRequiredViewAsType(source, R.id.open_box_input_no, "field 'etInputNo'", EditText.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.open_box_input_phone, "field 'etInputPhone'", EditText.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.open_box_company, "field 'tvCompany'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.open_box_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.open_box_phone, "field 'tvOrderPhone'", TextView.class);
    target.tvBoxNumber = Utils.findRequiredViewAsType(source, R.id.open_box_number, "field 'tvBoxNumber'", TextView.class);
    target.tvOutCompany = Utils.findRequiredViewAsType(source, R.id.open_box_output_company, "field 'tvOutCompany'", TextView.class);
    target.tvOutOrderNo = Utils.findRequiredViewAsType(source, R.id.open_box_output_number, "field 'tvOutOrderNo'", TextView.class);
    target.tvOutPhone = Utils.findRequiredViewAsType(source, R.id.open_box_output_phone, "field 'tvOutPhone'", TextView.class);
    target.tvBackWait = Utils.findRequiredViewAsType(source, R.id.deliver_back_waiting, "field 'tvBackWait'", TextView.class);
    target.tvBackFail = Utils.findRequiredViewAsType(source, R.id.deliver_back_failing, "field 'tvBackFail'", TextView.class);
    target.llLastPackage = Utils.findRequiredViewAsType(source, R.id.ll_last_package, "field 'llLastPackage'", LinearLayout.class);
    // rlInputEnter needs the view to be a RelativeLayout. castView throws an IllegalStateException
    // naming the field if the layout declares another type.
    view = Utils.findRequiredView(source, R.id.open_box_input_enter, "field 'rlInputEnter' and method 'OnViewClick'");
    target.rlInputEnter = Utils.castView(view, R.id.open_box_input_enter, "field 'rlInputEnter'", RelativeLayout.class);
    inputEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.open_box_input_scan, "field 'llInputScan' and method 'OnViewClick'");
    target.llInputScan = Utils.castView(view, R.id.open_box_input_scan, "field 'llInputScan'", LinearLayout.class);
    inputScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_box_input_scan_img, "field 'ivSacn' and method 'OnViewClick'");
    target.ivSacn = Utils.castView(view, R.id.open_box_input_scan_img, "field 'ivSacn'", ImageView.class);
    scanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    // Bound only for its click: the activity has no field for package_open_box, so nothing is
    // assigned to target here.
    view = Utils.findRequiredView(source, R.id.package_open_box, "method 'OnViewClick'");
    openBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_box_cancel, "method 'OnViewClick'");
    openBoxCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_box_input_listen, "method 'OnViewClick'");
    inputListenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliver_open_finish, "method 'OnViewClick'");
    openFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliver_back_stop, "method 'OnViewClick'");
    backStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PackageDeliverActivity target = this.target;
    // A binder can be unbound once. Repeating the call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity is null, so code that runs after unbind
    // and reads these fields gets a NullPointerException.
    target.tvSearchProgress = null;
    target.packageDeliverPageOne = null;
    target.packageDeliverPageTwo = null;
    target.packageDeliverPageThree = null;
    target.packageDeliverPageFour = null;
    target.packageDeliverPageFive = null;
    target.tvPackageZhugui = null;
    target.tvPackageFugui = null;
    target.tvPackageBig = null;
    target.tvPackageMid = null;
    target.tvPackageSmall = null;
    target.tvPackageSuperBig = null;
    target.tvPackageBigSuperZhu = null;
    target.tvPackageBigZhu = null;
    target.tvPackageMidZhu = null;
    target.tvPackageSmallZhu = null;
    target.tvPackageFuguiSum = null;
    target.tvOpenBoxName = null;
    target.tvOpenBoxCount = null;
    target.openBoxInputCompany = null;
    target.etInputNo = null;
    target.etInputPhone = null;
    target.tvCompany = null;
    target.tvOrderNo = null;
    target.tvOrderPhone = null;
    target.tvBoxNumber = null;
    target.tvOutCompany = null;
    target.tvOutOrderNo = null;
    target.tvOutPhone = null;
    target.tvBackWait = null;
    target.tvBackFail = null;
    target.llLastPackage = null;
    target.rlInputEnter = null;
    target.listView = null;
    target.llInputScan = null;
    target.ivSacn = null;

    // Each listener closes over target, so detaching all eleven stops the views from calling into
    // the activity once unbinding has started.
    zhuguiView.setOnClickListener(null);
    zhuguiView = null;
    fuguiView.setOnClickListener(null);
    fuguiView = null;
    openBoxInputCompanyView.setOnClickListener(null);
    openBoxInputCompanyView = null;
    inputEnterView.setOnClickListener(null);
    inputEnterView = null;
    inputScanView.setOnClickListener(null);
    inputScanView = null;
    scanImgView.setOnClickListener(null);
    scanImgView = null;
    openBoxView.setOnClickListener(null);
    openBoxView = null;
    openBoxCancelView.setOnClickListener(null);
    openBoxCancelView = null;
    inputListenView.setOnClickListener(null);
    inputListenView = null;
    openFinishView.setOnClickListener(null);
    openFinishView = null;
    backStopView.setOnClickListener(null);
    backStopView = null;

    // The base binder cleans up last, the reverse of the constructor, where it bound first.
    super.unbind();
  }
}
