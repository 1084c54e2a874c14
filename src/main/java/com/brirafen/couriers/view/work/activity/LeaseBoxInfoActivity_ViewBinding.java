/*
 * Binds the lease-box info screen: a left image, a pager, a container and a list become activity
 * fields. Three views forward debounced taps to the activity's OnClick method, which is
 * capitalised, unlike on the other screens. unbind clears the four fields, detaches all three
 * listeners, and then releases the base bindings.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class LeaseBoxInfoActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private LeaseBoxInfoActivity target;

  /**
   * Listener views kept for unbind. Only ivLeft also has an activity field; rl_right and tv_enter
   * are reachable only through these references.
   */
  private View ivLeftView;
  private View rlRightView;
  private View tvEnterView;

  @UiThread
  public LeaseBoxInfoActivity_ViewBinding(LeaseBoxInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Found once as a plain View. castView then checks it is an ImageView before storing it, and
    // the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'OnClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same OnClick and pass the tapped view, so the handler can
        // branch on its id.
        target.OnClick(clickedView);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.boxFra = Utils.findRequiredViewAsType(source, R.id.box_fra, "field 'boxFra'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'OnClick'");
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'OnClick'");
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LeaseBoxInfoActivity target = this.target;
    // Target is cleared first, so a repeated unbind throws instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.viewPager = null;
    target.boxFra = null;
    target.recyclerView = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity from views
    // that may outlive it.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;

    super.unbind();
  }
}
