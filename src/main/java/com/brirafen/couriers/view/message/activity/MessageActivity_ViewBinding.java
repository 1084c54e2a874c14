/*
 * Puts MessageActivity's fragment container into its field and sends clicks on the back icon to
 * its onClick, undoing both in unbind. The back icon has no field on the activity, so ivMbackView
 * is the only reference kept to it, and unbind uses that to remove the listener.
 */
package com.brirafen.couriers.view.message.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class MessageActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private MessageActivity target;

  private View ivMbackView;

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mback, "method 'onClick'");
    ivMbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind finds target null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFragment = null;

    ivMbackView.setOnClickListener(null);
    ivMbackView = null;

    super.unbind();
  }
}
