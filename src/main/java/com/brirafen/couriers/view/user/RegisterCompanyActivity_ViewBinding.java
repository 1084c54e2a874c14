/*
 * ButterKnife binding for RegisterCompanyActivity. The constructor first lets the base binding
 * attach its own views. It then finds each required view by id in source and writes it into the
 * activity's fields, failing if a view is missing or of the wrong type. unbind nulls those fields
 * and then hands over to the base unbind.
 */
package com.brirafen.couriers.view.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseTitleActivity_ViewBinding;
import com.brirafen.couriers.weight.WaveSideBar;
import com.brirafen.jd.courier.R;

public class RegisterCompanyActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private RegisterCompanyActivity target;

  @UiThread
  public RegisterCompanyActivity_ViewBinding(RegisterCompanyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    RegisterCompanyActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.et = null;
    target.rlSearch = null;
    target.rv = null;
    target.mSideBar = null;

    super.unbind();
  }
}
