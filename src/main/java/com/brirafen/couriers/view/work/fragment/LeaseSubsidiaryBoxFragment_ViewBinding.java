/*
 * Binds the single BoxView of a LeaseSubsidiaryBoxFragment by id and nulls it in unbind(). Binding
 * throws if the view is missing or is not a BoxView, and unbind() may run only once.
 */
package com.brirafen.couriers.view.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirafen.couriers.weight.BoxView;
import com.brirafen.jd.courier.R;

public class LeaseSubsidiaryBoxFragment_ViewBinding implements Unbinder {
  private LeaseSubsidiaryBoxFragment target;

  @UiThread
  public LeaseSubsidiaryBoxFragment_ViewBinding(LeaseSubsidiaryBoxFragment target, View source) {
    this.target = target;

    target.boxView = Utils.findRequiredViewAsType(source, R.id.box, "field 'boxView'", BoxView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaseSubsidiaryBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeat call into the exception above.
    this.target = null;

    target.boxView = null;
  }
}
