/*
 * Binds ResetPhoneNewActivity's inputs and buttons: three EditTexts (passwordOld, passwordNewTwo,
 * resetPassCode) and the passwordEnter and getCode Buttons. Only getCode gets a listener here,
 * forwarding taps to onClick; passwordEnter is bound without one. unbind nulls all five fields,
 * detaches the getCode listener, then releases the base binding.
 */
package com.brirafen.couriers.view.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class ResetPhoneNewActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private ResetPhoneNewActivity target;

  private View viewGetCode;

  @UiThread
  public ResetPhoneNewActivity_ViewBinding(final ResetPhoneNewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.passwordOld = Utils.findRequiredViewAsType(source, R.id.password_old, "field 'passwordOld'", EditText.class);
    target.passwordNewTwo = Utils.findRequiredViewAsType(source, R.id.password_new_two, "field 'passwordNewTwo'", EditText.class);
    target.passwordEnter = Utils.findRequiredViewAsType(source, R.id.password_enter, "field 'passwordEnter'", Button.class);
    // One lookup serves both the getCode field and the click handler, so the field and the
    // listener always refer to the same view.
    viewGetCode = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(viewGetCode, R.id.get_code, "field 'getCode'", Button.class);
    viewGetCode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // resetPassCode is looked up after the listener is set. If reset_psw_code is missing, the
    // constructor throws with getCode already wired.
    target.resetPassCode = Utils.findRequiredViewAsType(source, R.id.reset_psw_code, "field 'resetPassCode'", EditText.class);
  }

  @Override
  public void unbind() {
    ResetPhoneNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordOld = null;
    target.passwordNewTwo = null;
    target.passwordEnter = null;
    target.getCode = null;
    target.resetPassCode = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;

    super.unbind();
  }
}
