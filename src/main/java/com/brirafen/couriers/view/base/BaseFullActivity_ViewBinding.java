/*
 * Fills BaseFullActivity's progress overlay and toolbar fields from a source view, and clears them
 * again on unbind. The constructor and unbind() share the stored target, which acts as a one-shot
 * guard.
 */
package com.brirafen.couriers.view.base;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirafen.jd.courier.R;

public class BaseFullActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so the binding can only be released once.
   */
  private BaseFullActivity target;

  @UiThread
  public BaseFullActivity_ViewBinding(BaseFullActivity target, View source) {
    this.target = target;

    // Butter Knife throws IllegalStateException naming this field if the id is absent or the view
    // is not of the requested type.
    target.fullBaseProgressText = Utils.findRequiredViewAsType(source, R.id.fullBase_progressText, "field 'fullBaseProgressText'", TextView.class);
    target.fullBaseProgressParent = Utils.findRequiredViewAsType(source, R.id.fullBase_progressParent, "field 'fullBaseProgressParent'", LinearLayout.class);
    target.toolbarTitleLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarTitleLayout'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFullActivity target = this.target;
    // A repeated unbind call throws here. Subclasses that override unbind must call this one, as
    // @CallSuper requires.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding onto the views after unbinding.
    target.fullBaseProgressText = null;
    target.fullBaseProgressParent = null;
    target.toolbarTitleLayout = null;
  }
}
