/*
 * ButterKnife binding for ResetPswWithPhoneActivity. The constructor runs the base binding, then
 * assigns each required view to the activity's fields. For the get-code and reset buttons it also
 * attaches debouncing click listeners that forward to the activity's OnClick. It keeps those two
 * views so unbind can detach their listeners after nulling the fields; a second unbind throws.
 */
package com.brirafen.couriers.view.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class ResetPswWithPhoneActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private ResetPswWithPhoneActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View getCodeView;

  private View btnResetPasswordView;

  @UiThread
  public ResetPswWithPhoneActivity_ViewBinding(final ResetPswWithPhoneActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.resetPswPhone = Utils.findRequiredViewAsType(source, R.id.reset_psw_phone, "field 'resetPswPhone'", EditText.class);
    target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
    target.resetPswCode = Utils.findRequiredViewAsType(source, R.id.reset_psw_code, "field 'resetPswCode'", EditText.class);
    // findRequiredView followed by castView lets one lookup serve both as the bound field and as
    // the click target; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'OnClick'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", Button.class);
    getCodeView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not reach
    // OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.resetPswPasswordOne = Utils.findRequiredViewAsType(source, R.id.reset_psw_password_one, "field 'resetPswPasswordOne'", EditText.class);
    target.resetPswPasswordTwo = Utils.findRequiredViewAsType(source, R.id.reset_psw_password_two, "field 'resetPswPasswordTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'btnResetPassword' and method 'OnClick'");
    target.btnResetPassword = Utils.castView(view, R.id.btn_reset_password, "field 'btnResetPassword'", Button.class);
    btnResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPswWithPhoneActivity target = this.target;
    // target is cleared on the first unbind, so a repeat call throws rather than touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetPswPhone = null;
    target.tvVerifyCode = null;
    target.resetPswCode = null;
    target.getCode = null;
    target.resetPswPasswordOne = null;
    target.resetPswPasswordTwo = null;
    target.btnResetPassword = null;

    // Listeners are removed before the references are dropped, so these buttons stop calling into
    // the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    btnResetPasswordView.setOnClickListener(null);
    btnResetPasswordView = null;

    super.unbind();
  }
}
