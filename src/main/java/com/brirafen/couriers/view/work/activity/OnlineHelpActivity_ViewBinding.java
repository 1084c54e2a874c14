/*
 * Binds a single Material TabLayout into an OnlineHelpActivity's tabLayout field and clears it
 * again in unbind, which may be called only once.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class OnlineHelpActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private OnlineHelpActivity activity;

  @UiThread
  public OnlineHelpActivity_ViewBinding(final OnlineHelpActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    // Throws IllegalStateException at bind time if R.id.tab_layout is missing or is not a
    // TabLayout.
    activity.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    OnlineHelpActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tabLayout = null;

    // The base class releases its own bindings only after this field is cleared.
    super.unbind();
  }
}
