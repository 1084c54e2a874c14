/*
 * Connects BoxLoginActivity's four annotated views to its inflated layout and routes the
 * open_light and iv_back clicks to onClick. Each click goes through a debouncing listener. unbind
 * clears the fields and listeners, and may only be called once.
 */
package com.brirafen.couriers.view.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class BoxLoginActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  /**
   * Non-null until unbind, which uses null to detect a second call.
   */
  private BoxLoginActivity target;

  private View openLightView;
  private View backView;

  @UiThread
  public BoxLoginActivity_ViewBinding(final BoxLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.flMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'flMyContainer'", FrameLayout.class);
    View view;
    // open_light is both a stored field and a click source, so the view is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.open_light, "field 'openLight' and method 'onClick'");
    target.openLight = Utils.castView(view, R.id.open_light, "field 'openLight'", ImageView.class);
    openLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activitySecond = Utils.findRequiredViewAsType(source, R.id.activity_second, "field 'activitySecond'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // iv_back only gets a click listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BoxLoginActivity target = this.target;
    // Calling unbind again throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMyContainer = null;
    target.openLight = null;
    target.activitySecond = null;
    target.tvName = null;

    // Listeners are detached from the kept views before the parent binding clears its own
    // bindings.
    openLightView.setOnClickListener(null);
    openLightView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
