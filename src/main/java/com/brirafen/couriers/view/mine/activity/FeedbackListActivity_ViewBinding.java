/*
 * Binds FeedbackListActivity's tab and viewpager views from source and clears them on unbind. Its
 * SlidingTabLayout is the app's own class from the weight package, not the flyco one. The tab id
 * must hold that type, or the typed lookup fails.
 */
package com.brirafen.couriers.view.mine.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.couriers.weight.SlidingTabLayout;
import com.brirafen.jd.courier.R;

public class FeedbackListActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private FeedbackListActivity target;

  @UiThread
  public FeedbackListActivity_ViewBinding(FeedbackListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    // Both fields stay set until unbind; reading them afterwards yields null.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FeedbackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;

    super.unbind();
  }
}
