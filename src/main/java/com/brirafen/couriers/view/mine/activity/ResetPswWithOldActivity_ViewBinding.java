/*
 * Binds ResetPswWithOldActivity's old-password field, two new-password fields and the confirm
 * button from source. unbind clears them before releasing the base binding. No listener is
 * attached, so this binding gives passwordEnter no click routing.
 */
package com.brirafen.couriers.view.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class ResetPswWithOldActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private ResetPswWithOldActivity target;

  @UiThread
  public ResetPswWithOldActivity_ViewBinding(ResetPswWithOldActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each typed lookup throws if its id is absent or holds another view type, so the layout must
    // contain all four ids with these types.
    target.passwordOld = Utils.findRequiredViewAsType(source, R.id.password_old, "field 'passwordOld'", EditText.class);
    target.passwordNewOne = Utils.findRequiredViewAsType(source, R.id.password_new_one, "field 'passwordNewOne'", EditText.class);
    target.passwordNewTwo = Utils.findRequiredViewAsType(source, R.id.password_new_two, "field 'passwordNewTwo'", EditText.class);
    target.passwordEnter = Utils.findRequiredViewAsType(source, R.id.password_enter, "field 'passwordEnter'", Button.class);
  }

  @Override
  public void unbind() {
    ResetPswWithOldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordOld = null;
    target.passwordNewOne = null;
    target.passwordNewTwo = null;
    target.passwordEnter = null;

    super.unbind();
  }
}
