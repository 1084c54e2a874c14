/*
 * Binds the two list views of ChooseProductActivity from source: category_mainlist to
 * mMainListView and category_sublist to mSubListView. unbind nulls them before the base binding is
 * released. No click handlers are attached.
 */
package com.brirafen.couriers.view.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class ChooseProductActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private ChooseProductActivity target;

  @UiThread
  public ChooseProductActivity_ViewBinding(ChooseProductActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMainListView = Utils.findRequiredViewAsType(source, R.id.category_mainlist, "field 'mMainListView'", ListView.class);
    target.mSubListView = Utils.findRequiredViewAsType(source, R.id.category_sublist, "field 'mSubListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ChooseProductActivity target = this.target;
    // A second unbind finds target already null and throws here, so no field is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainListView = null;
    target.mSubListView = null;

    super.unbind();
  }
}
