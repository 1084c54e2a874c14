/*
 * Connects BindZFBActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each id in source, casts it and stores it on the activity. It also routes
 * both button clicks through debouncing listeners to OnClick. unbind undoes all of this once.
 */
package com.brirafen.couriers.view.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class BindZFBActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private BindZFBActivity target;

  private View btnMessageView;
  private View enterView;

  @UiThread
  public BindZFBActivity_ViewBinding(final BindZFBActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a view of the wrong type throws here, naming the field in the message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAli = Utils.findRequiredViewAsType(source, R.id.et_ali, "field 'etAli'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'OnClick'");
    target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", Button.class);
    // Kept so that unbind can detach the listener after the activity's field is cleared.
    btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // bind_enter only gets a click listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.bind_enter, "method 'OnClick'");
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindZFBActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etAli = null;
    target.etMessage = null;
    target.btnMessage = null;

    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    enterView.setOnClickListener(null);
    enterView = null;

    super.unbind();
  }
}
