/*
 * Binds OverdueSettingActivity's day input and confirm button, and sends confirm taps to the
 * activity's lower-case onClick. The button view is kept in viewBtnConfirm, so unbind can detach
 * its listener after target.btn_confirm is already null.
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

public class OverdueSettingActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private OverdueSettingActivity target;

  private View viewBtnConfirm;

  @UiThread
  public OverdueSettingActivity_ViewBinding(final OverdueSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_day = Utils.findRequiredViewAsType(source, R.id.et_day, "field 'et_day'", EditText.class);
    // A single lookup feeds both the btn_confirm field and the listener; castView then requires
    // the view to be a Button.
    viewBtnConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(viewBtnConfirm, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    viewBtnConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OverdueSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_day = null;
    target.btn_confirm = null;

    // Removing the listener drops its captured reference to the activity, so a stray tap after
    // unbind cannot call onClick on it.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    super.unbind();
  }
}
