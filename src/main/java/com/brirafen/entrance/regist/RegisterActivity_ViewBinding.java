/*
 * Binds RegisterActivity's fields to its layout views by id and routes clicks on five of them to
 * the activity's onClick. Each required lookup fails if the id is absent or the view has another
 * type. unbind reverses this: it clears every field, detaches the click listeners and then runs
 * the base class's unbind, and a second call throws.
 */
package com.brirafen.entrance.regist;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseTitleActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class RegisterActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields. It is set to null once unbinding starts.
   */
  private RegisterActivity target;

  /**
   * The five clickable views are stored so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View view2131755230;

  private View view2131755601;

  private View view2131755302;

  private View view2131755231;

  private View view2131755593;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The base binding runs first for the views shared with the title layout.
    super(target, source);

    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'et_phone'", EditText.class);
    target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
    // One lookup serves both the field and the click listener, so the same view is cast, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", Button.class);
    view2131755230 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, then forwards the view to the activity's switch on id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
    target.registerPasswordOne = Utils.findRequiredViewAsType(source, R.id.register_password_one, "field 'registerPasswordOne'", EditText.class);
    target.registerPasswordTwo = Utils.findRequiredViewAsType(source, R.id.register_password_two, "field 'registerPasswordTwo'", EditText.class);
    target.registerMa = Utils.findRequiredViewAsType(source, R.id.register_ma, "field 'registerMa'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131755601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_express_company_name, "field 'registerExpressCompanyName' and method 'onClick'");
    target.registerExpressCompanyName = Utils.castView(view, R.id.register_express_company_name, "field 'registerExpressCompanyName'", TextView.class);
    view2131755302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.registerExpressCompany = Utils.findRequiredViewAsType(source, R.id.register_express_company, "field 'registerExpressCompany'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register_province_city, "field 'registerProvinceCity' and method 'onClick'");
    target.registerProvinceCity = Utils.castView(view, R.id.register_province_city, "field 'registerProvinceCity'", TextView.class);
    view2131755231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups with no click routing. The activity attaches the password toggles' listeners
    // itself in initData.
    target.cBAcceptCondition = Utils.findRequiredViewAsType(source, R.id.cb_accept_condition, "field 'cBAcceptCondition'", CheckBox.class);
    target.chargeShowOne = Utils.findRequiredViewAsType(source, R.id.charge_zfb, "field 'chargeShowOne'", CheckBox.class);
    target.chargeShowTwo = Utils.findRequiredViewAsType(source, R.id.cb_show_password, "field 'chargeShowTwo'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_register_line, "field 'registLine' and method 'onClick'");
    target.registLine = Utils.castView(view, R.id.tv_register_line, "field 'registLine'", TextView.class);
    view2131755593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.tvVerifyCode = null;
    target.getCode = null;
    target.registerCode = null;
    target.registerPasswordOne = null;
    target.registerPasswordTwo = null;
    target.registerMa = null;
    target.btnNext = null;
    target.registerExpressCompanyName = null;
    target.registerExpressCompany = null;
    target.registerProvinceCity = null;
    target.cBAcceptCondition = null;
    target.chargeShowOne = null;
    target.chargeShowTwo = null;
    target.registLine = null;

    // Listeners are removed through the stored views because the activity's fields were nulled
    // above.
    view2131755230.setOnClickListener(null);
    view2131755230 = null;
    view2131755601.setOnClickListener(null);
    view2131755601 = null;
    view2131755302.setOnClickListener(null);
    view2131755302 = null;
    view2131755231.setOnClickListener(null);
    view2131755231 = null;
    view2131755593.setOnClickListener(null);
    view2131755593 = null;

    // The base unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
