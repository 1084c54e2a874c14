/*
 * Wires ChargeResultActivity to its layout. The constructor looks up the status image and status
 * text in source, stores them on the activity, and routes clicks on the state_btn view to the
 * activity's OnClick. unbind reverses all of this. The base binding is built first and unbound
 * last, so the base views are in place before these and outlive them.
 */
package com.brirafen.couriers.view.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class ChargeResultActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private ChargeResultActivity target;

  private View viewStateBtn;

  @UiThread
  public ChargeResultActivity_ViewBinding(final ChargeResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
    target.stateState = Utils.findRequiredViewAsType(source, R.id.state_state, "field 'stateState'", TextView.class);
    viewStateBtn = Utils.findRequiredView(source, R.id.state_btn, "method 'OnClick'");
    viewStateBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateIv = null;
    target.stateState = null;

    viewStateBtn.setOnClickListener(null);
    viewStateBtn = null;

    super.unbind();
  }
}
