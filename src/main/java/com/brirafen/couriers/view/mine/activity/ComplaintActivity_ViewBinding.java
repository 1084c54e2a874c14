/*
 * Binds ComplaintActivity's content editor and submit button, and routes submit clicks to
 * OnClickLins. The submit view is kept in viewComplaintSubmit as well as on the activity, so
 * unbind can still detach the listener after the activity's btn_submit field has been cleared.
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

public class ComplaintActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private ComplaintActivity target;

  private View viewComplaintSubmit;

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.activity_complaint_content, "field 'et_content'", EditText.class);
    // The view found here is then cast to Button, so a missing id fails once, with the combined
    // field-and-method description in the message.
    viewComplaintSubmit = Utils.findRequiredView(source, R.id.activity_complaint_submit, "field 'btn_submit' and method 'OnClickLins'");
    target.btn_submit = Utils.castView(viewComplaintSubmit, R.id.activity_complaint_submit, "field 'btn_submit'", Button.class);
    viewComplaintSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickLins(v);
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.btn_submit = null;

    // The listener captures target, so it is removed here to stop a later click from reaching a
    // released activity.
    viewComplaintSubmit.setOnClickListener(null);
    viewComplaintSubmit = null;

    super.unbind();
  }
}
