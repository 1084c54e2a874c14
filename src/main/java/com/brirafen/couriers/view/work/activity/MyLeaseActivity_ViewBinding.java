/*
 * Binds a MyLeaseActivity's sliding tab strip and view pager to its stl and vp fields, with no
 * click handling, and clears both in unbind before the base class releases its own bindings.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyLeaseActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private MyLeaseActivity activity;

  @UiThread
  public MyLeaseActivity_ViewBinding(final MyLeaseActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    // Fails at bind time with IllegalStateException if the id is missing or the view is not a
    // SlidingTabLayout.
    activity.stl = Utils.findRequiredViewAsType(view, R.id.stl, "field 'stl'", SlidingTabLayout.class);
    activity.vp = Utils.findRequiredViewAsType(view, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyLeaseActivity activity = this.activity;
    // A second unbind throws here, since the first cleared the reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.stl = null;
    activity.vp = null;

    super.unbind();
  }
}
