/*
 * Fills the seventeen view fields of SystemMessageInfoActivity from its layout and nulls them
 * again in unbind. No click listeners are attached, so unlike the other bindings this class keeps
 * no view references of its own. Its constructor's target parameter is not captured by any
 * listener. The three page containers and their contents are all required, and any missing id or
 * mismatched type throws from the constructor.
 */
package com.brirafen.couriers.view.message.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class SystemMessageInfoActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind, which uses a null value to detect a repeated
   * call.
   */
  private SystemMessageInfoActivity target;

  @UiThread
  public SystemMessageInfoActivity_ViewBinding(SystemMessageInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // The list field is bound from id rv; the quoted field name is what the error message shows if
    // that id is missing.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerview'", RecyclerView.class);
    target.pageOne = Utils.findRequiredViewAsType(source, R.id.smi_page_one, "field 'pageOne'", LinearLayout.class);
    // The second and third pages are NestedScrollViews while the first is a LinearLayout, so a
    // layout swap that changes these types fails at this cast.
    target.pageTwo = Utils.findRequiredViewAsType(source, R.id.smi_page_two, "field 'pageTwo'", NestedScrollView.class);
    target.pageThree = Utils.findRequiredViewAsType(source, R.id.smi_page_three, "field 'pageThree'", NestedScrollView.class);
    target.smiIcon = Utils.findRequiredViewAsType(source, R.id.smi_icon, "field 'smiIcon'", ImageView.class);
    target.smiName = Utils.findRequiredViewAsType(source, R.id.smi_name, "field 'smiName'", TextView.class);
    target.smiMoney = Utils.findRequiredViewAsType(source, R.id.smi_money, "field 'smiMoney'", TextView.class);
    target.smiState = Utils.findRequiredViewAsType(source, R.id.smi_state, "field 'smiState'", TextView.class);
    target.smiIconTwo = Utils.findRequiredViewAsType(source, R.id.smi_icon_two, "field 'smiIconTwo'", ImageView.class);
    target.smiNameTwo = Utils.findRequiredViewAsType(source, R.id.smi_name_two, "field 'smiNameTwo'", TextView.class);
    target.smiTime = Utils.findRequiredViewAsType(source, R.id.smi_time, "field 'smiTime'", TextView.class);
    target.smiContent = Utils.findRequiredViewAsType(source, R.id.smi_content, "field 'smiContent'", TextView.class);
    // These three buttons are only bound here; no click handling is attached to them.
    target.smiButtonLeft = Utils.findRequiredViewAsType(source, R.id.smi_button_left, "field 'smiButtonLeft'", Button.class);
    target.smiButtonRight = Utils.findRequiredViewAsType(source, R.id.smi_button_right, "field 'smiButtonRight'", Button.class);
    target.smiUpdateState = Utils.findRequiredViewAsType(source, R.id.smi_update_state, "field 'smiUpdateState'", Button.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemMessageInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws rather than nulling fields
    // again.
    this.target = null;

    target.recyclerview = null;
    target.pageOne = null;
    target.pageTwo = null;
    target.pageThree = null;
    target.smiIcon = null;
    target.smiName = null;
    target.smiMoney = null;
    target.smiState = null;
    target.smiIconTwo = null;
    target.smiNameTwo = null;
    target.smiTime = null;
    target.smiContent = null;
    target.smiButtonLeft = null;
    target.smiButtonRight = null;
    target.smiUpdateState = null;
    target.tvNotice = null;
    target.tvNoticeTitle = null;

    // The base binding is cleared after this class's fields, matching the constructor where it ran
    // first.
    super.unbind();
  }
}
