/*
 * Looks up the tab strip and pager in the inflated layout and stores them on the activity, after
 * the base binding has bound its own views. unbind reverses this in the opposite order.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class CollectPagerActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  /**
   * Null once unbind has run; unbind checks this to refuse a second call.
   */
  private CollectPagerActivity activity;

  @UiThread
  public CollectPagerActivity_ViewBinding(CollectPagerActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // Throws IllegalStateException, naming the field, if the id is absent or the view there is not
    // a TabLayout.
    activity.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    activity.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CollectPagerActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tab = null;
    activity.viewpager = null;

    super.unbind();
  }
}
