/*
 * Binds a text input and two radio buttons onto the activity and sends clicks on both radio
 * buttons and the confirm button to the activity's single onClick method, which must tell them
 * apart by the clicked view. The confirm button has no activity field; it is kept here only so
 * unbind can detach its listener.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class CollectRefusedActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private CollectRefusedActivity activity;

  private View rbOneView;
  private View rbTwoView;
  private View confirmView;

  @UiThread
  public CollectRefusedActivity_ViewBinding(CollectRefusedActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // Fetched untyped so that one reference can be cast into the field and also carry the
    // listener.
    View view = Utils.findRequiredView(source, R.id.rb_one, "field 'rbOne' and method 'onClick'");
    activity.rbOne = Utils.castView(view, R.id.rb_one, "field 'rbOne'", RadioButton.class);
    rbOneView = view;
    // The debouncing listener drops a second click that arrives before the main thread handles the
    // reset posted by the first click, across all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two, "field 'rbTwo' and method 'onClick'");
    activity.rbTwo = Utils.castView(view, R.id.rb_two, "field 'rbTwo'", RadioButton.class);
    rbTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CollectRefusedActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.etContent = null;
    activity.rbOne = null;
    activity.rbTwo = null;

    // Each listener captures the activity, so detaching it stops these views from keeping the
    // activity reachable.
    rbOneView.setOnClickListener(null);
    rbOneView = null;
    rbTwoView.setOnClickListener(null);
    rbTwoView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
