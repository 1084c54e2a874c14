/*
 * Fills EditMessageActivity's view fields from its layout, wires two click handlers, and undoes
 * both in unbind. The constructor lets the base binding attach its own views first. It then looks
 * up five text inputs and two clickable views by id. Clicks on both clickable views go to the one
 * onViewClicked, which has to tell them apart by the view it receives. Those two views are also
 * kept here so unbind can detach their listeners, and unbind may run only once.
 */
package com.brirafen.couriers.view.message.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class EditMessageActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone, so a second unbind throws.
   */
  private EditMessageActivity target;

  private View etCancleSaveView;

  private View btnSendAgain2View;

  @UiThread
  public EditMessageActivity_ViewBinding(final EditMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the given type, so a layout
    // without et_sms_company fails here before any later field is set.
    target.etSmsCompany = Utils.findRequiredViewAsType(source, R.id.et_sms_company, "field 'etSmsCompany'", TextInputEditText.class);
    target.etSmsNumber = Utils.findRequiredViewAsType(source, R.id.et_sms_number, "field 'etSmsNumber'", TextInputEditText.class);
    target.etDistributeWay = Utils.findRequiredViewAsType(source, R.id.et_distribute_way, "field 'etDistributeWay'", TextInputEditText.class);
    target.etQuhuoCode = Utils.findRequiredViewAsType(source, R.id.et_quhuo_code, "field 'etQuhuoCode'", TextInputEditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.et_cancle_save, "field 'etCancleSave' and method 'onViewClicked'");
    target.etCancleSave = Utils.castView(view, R.id.et_cancle_save, "field 'etCancleSave'", TextView.class);
    // Kept only so unbind can remove this view's click listener.
    etCancleSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_again_2, "field 'btnSendAgain2' and method 'onViewClicked'");
    target.btnSendAgain2 = Utils.castView(view, R.id.btn_send_again_2, "field 'btnSendAgain2'", Button.class);
    btnSendAgain2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSmsCompany = null;
    target.etSmsNumber = null;
    target.etDistributeWay = null;
    target.etQuhuoCode = null;
    target.etPhoneNumber = null;
    target.etCancleSave = null;
    target.btnSendAgain2 = null;

    // Removing the listeners means these views no longer hold click callbacks that call back into
    // the activity.
    etCancleSaveView.setOnClickListener(null);
    etCancleSaveView = null;
    btnSendAgain2View.setOnClickListener(null);
    btnSendAgain2View = null;

    super.unbind();
  }
}
