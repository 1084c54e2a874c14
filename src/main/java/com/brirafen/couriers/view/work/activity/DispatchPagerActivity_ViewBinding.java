/*
 * Binds the dispatch pager screen's TabLayout and ViewPager into the activity, throwing if either
 * id is missing or has the wrong class. unbind nulls both fields after the double-unbind check and
 * before the base class releases its views.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class DispatchPagerActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private DispatchPagerActivity target;

  @UiThread
  public DispatchPagerActivity_ViewBinding(DispatchPagerActivity target, View source) {
    super(target, source);

    this.target = target;

    // No listeners are attached here, so unbind has only fields to clear.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DispatchPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;

    super.unbind();
  }
}
