/*
 * Connects AuthenticationActivity's layout to its fields and sends every tap on its clickable
 * views to one method, BtnOnClick. That method has to tell the views apart by id. The constructor
 * runs the base binding first and then resolves each id in source. A missing view, or one of the
 * wrong class, throws with the quoted description that names the field. Each clickable view is
 * also held in a private field here, so unbind can detach its listener after nulling the
 * activity's fields; unbind may run only once per binding.
 */
package com.brirafen.couriers.view.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class AuthenticationActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as released.
   */
  private AuthenticationActivity target;

  /**
   * The twelve view fields below keep each clickable view, including two that have no activity
   * field, so unbind can clear their listeners.
   */
  private View authenticationNextView;

  private View authenticationSubmitView;

  private View authenticationMainOneView;

  private View authenticationMainTwoView;

  private View authenticationMainThreeView;

  /**
   * Holds the view for R.id.iv_authentication_back, the same view stored in target.ivBack.
   */
  private View ivBackView2;

  private View endTimeView;

  private View startTimeView;

  private View registerExpressCompanyNameView;

  private View registerProvinceCityView;

  private View tvRight1View;

  private View timeSelectView;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    super(target, source);

    this.target = target;

    // The two page containers and the two text entry fields are plain lookups with no click
    // handling.
    target.pageOne = Utils.findRequiredViewAsType(source, R.id.authentication_page_one, "field 'pageOne'", LinearLayout.class);
    target.pageTwo = Utils.findRequiredViewAsType(source, R.id.authentication_page_two, "field 'pageTwo'", LinearLayout.class);
    target.authenticationName = Utils.findRequiredViewAsType(source, R.id.authentication_name, "field 'authenticationName'", EditText.class);
    target.authenticationIdcard = Utils.findRequiredViewAsType(source, R.id.authentication_idcard, "field 'authenticationIdcard'", EditText.class);
    View view;
    // Lookup and cast are split because the same view is needed both as a Button field and as the
    // holder of the listener.
    view = Utils.findRequiredView(source, R.id.authentication_next, "field 'authenticationNext' and method 'BtnOnClick'");
    target.authenticationNext = Utils.castView(view, R.id.authentication_next, "field 'authenticationNext'", Button.class);
    authenticationNextView = view;
    // Each listener wraps BtnOnClick in a debouncing listener, so taps that arrive before the
    // previous one is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BtnOnClick(v);
      }
    });
    // The three image views are fields only, with no click binding.
    target.authenticationImgOne = Utils.findRequiredViewAsType(source, R.id.authentication_img_one, "field 'authenticationImgOne'", ImageView.class);
    target.authenticationImgTwo = Utils.findRequiredViewAsType(source, R.id.authentication_img_two, "field 'authenticationImgTwo'", ImageView.class);
    target.authenticationImgThree = Utils.findRequiredViewAsType(source, R.id.authentication_img_three, "field 'authenticationImgThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.authentication_submit, "field 'authenticationSubmit' and method 'BtnOnClick'");
    target.authenticationSubmit = Utils.castView(view, R.id.authentication_submit, "field 'authenticationSubmit'", Button.class);
    authenticationSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BtnOnClick(v);
      }
    });
    // The three main containers are LinearLayouts but still act as tap targets; each tap reaches
    // BtnOnClick with the container as v.
    view = Utils.findRequiredView(source, R.id.authentication_main_one, "field 'authenticationMainOne' and method 'BtnOnClick'");
    target.authenticationMainOne = Utils.castView(view, R.id.authentication_main_one, "field 'authenticationMainOne'", LinearLayout.class);
    authenticationMainOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BtnOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_main_two, "field 'authenticationMainTwo' and method 'BtnOnClick'");
    target.authenticationMainTwo = Utils.castView(view, R.id.authentication_main_two, "field 'authenticationMainTwo'", LinearLayout.class);
    authenticationMainTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BtnOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_main_three, "field 'authenticationMainThree' and method 'BtnOnClick'");
    target.authenticationMainThree = Utils.castView(view, R.id.authentication_main_three, "field 'authenticationMainThree'", LinearLayout.class);
    authenticationMainThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BtnOnClick(v);
      }
    });
    // The activity's field is ivBack, while this binding keeps the same view as ivBackView2.
    view = Utils.findRequiredView(source, R.id.iv_authentication_back, "field 'ivBack' and method 'BtnOnClick'");
    target.ivBack = Utils.castView(view, R.id.iv_authentication_back, "field 'ivBack'", ImageView.class);
    ivBackView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BtnOnClick(v);
      }
    });
    // tvTitle is a lookup only and gets no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // endTime and startTime are TextViews that act as tap targets and are routed to BtnOnClick
    // like the buttons.
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'BtnOnClick'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BtnOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'BtnOnClick'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BtnOnClick(v);
      }
    });
    // midTime sits between the two time fields but gets no listener.
    target.midTime = Utils.findRequiredViewAsType(source, R.id.tv_mid_time, "field 'midTime'", TextView.class);
    // The company-name and province-city text views are also tap targets that feed BtnOnClick.
    view = Utils.findRequiredView(source, R.id.register_express_company_name, "field 'registerExpressCompanyName' and method 'BtnOnClick'");
    target.registerExpressCompanyName = Utils.castView(view, R.id.register_express_company_name, "field 'registerExpressCompanyName'", TextView.class);
    registerExpressCompanyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BtnOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_province_city, "field 'registerProvinceCity' and method 'BtnOnClick'");
    target.registerProvinceCity = Utils.castView(view, R.id.register_province_city, "field 'registerProvinceCity'", TextView.class);
    registerProvinceCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BtnOnClick(v);
      }
    });
    // tv_right1 and time_select get only a listener; the activity has no field for them, so
    // BtnOnClick sees them only through v.getId().
    view = Utils.findRequiredView(source, R.id.tv_right1, "method 'BtnOnClick'");
    tvRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BtnOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_select, "method 'BtnOnClick'");
    timeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BtnOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // Guards against a second unbind: the first call sets target to null, and the second finds
    // null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen activity fields set in the constructor are cleared, so activity code that runs
    // after unbind sees null views.
    target.pageOne = null;
    target.pageTwo = null;
    target.authenticationName = null;
    target.authenticationIdcard = null;
    target.authenticationNext = null;
    target.authenticationImgOne = null;
    target.authenticationImgTwo = null;
    target.authenticationImgThree = null;
    target.authenticationSubmit = null;
    target.authenticationMainOne = null;
    target.authenticationMainTwo = null;
    target.authenticationMainThree = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.endTime = null;
    target.startTime = null;
    target.midTime = null;
    target.registerExpressCompanyName = null;
    target.registerProvinceCity = null;

    // Every listener set in the constructor is removed, including those for the two views without
    // activity fields, which breaks each view's reference back to the activity.
    authenticationNextView.setOnClickListener(null);
    authenticationNextView = null;
    authenticationSubmitView.setOnClickListener(null);
    authenticationSubmitView = null;
    authenticationMainOneView.setOnClickListener(null);
    authenticationMainOneView = null;
    authenticationMainTwoView.setOnClickListener(null);
    authenticationMainTwoView = null;
    authenticationMainThreeView.setOnClickListener(null);
    authenticationMainThreeView = null;
    ivBackView2.setOnClickListener(null);
    ivBackView2 = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    registerExpressCompanyNameView.setOnClickListener(null);
    registerExpressCompanyNameView = null;
    registerProvinceCityView.setOnClickListener(null);
    registerProvinceCityView = null;
    tvRight1View.setOnClickListener(null);
    tvRight1View = null;
    timeSelectView.setOnClickListener(null);
    timeSelectView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
