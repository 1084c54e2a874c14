/*
 * Binds the delay-detail screen's one list, found by id rl_delay, to the activity's recyclerView
 * field and clears it in unbind. The lookup throws if the layout has no RecyclerView at that id.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class DelayDetailActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private DelayDetailActivity target;

  @UiThread
  public DelayDetailActivity_ViewBinding(DelayDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_delay, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DelayDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
