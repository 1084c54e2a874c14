/*
 * Binds the title-bar widgets and the content frame of BaseManyActivity from a source view. The
 * back, right-image, second-right-image and right-text views each get a debounced click listener,
 * and all of them forward to the activity's onViewClicked(View). unbind() clears every field and
 * listener, and it can succeed only once.
 */
package com.brirafen.couriers.view.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.jd.courier.R;

public class BaseManyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which makes a second unbind throw.
   */
  private BaseManyActivity target;

  /**
   * Raw references to the four clickable views, kept so that unbind() can remove their listeners.
   */
  private View ivBackView;
  private View ivRight1View;
  private View ivRightView;
  private View tvRightView;

  @UiThread
  public BaseManyActivity_ViewBinding(BaseManyActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once, cast into the typed field, and kept raw for detaching the listener
    // later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All four listeners call the same onViewClicked, which must switch on v.getId() to decide
    // what each one does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right1, "field 'ivRight1' and method 'onViewClicked'");
    target.ivRight1 = Utils.castView(view, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    ivRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    // viewLine is bound as a plain View, so no type check is done beyond the view being present.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.fullBaseContent = Utils.findRequiredViewAsType(source, R.id.fullBase_content, "field 'fullBaseContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseManyActivity target = this.target;
    // Fails fast if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivRight1 = null;
    target.ivRight = null;
    target.rlTitleLayout = null;
    target.viewLine = null;
    target.fullBaseContent = null;
    target.tvRight = null;

    // Detaching the listeners removes the anonymous classes' references to the activity through
    // the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRight1View.setOnClickListener(null);
    ivRight1View = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
