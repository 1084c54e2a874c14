/*
 * Binds the dispatch-info screen by copying seventeen views into typed activity fields. One row,
 * rl_detail_info, gets a debounced listener that forwards taps to the activity's onClick. Every
 * lookup is required, so the constructor throws if source lacks any of these ids or holds the
 * wrong widget class. unbind clears the activity fields, detaches the row's listener, and then
 * lets the base class release its own bindings.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class DispatchInfoActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private DispatchInfoActivity target;

  /**
   * Kept only for unbind, because the detail row has no field on the activity.
   */
  private View rlDetailInfoView;

  @UiThread
  public DispatchInfoActivity_ViewBinding(DispatchInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivStation = Utils.findRequiredViewAsType(source, R.id.iv_station, "field 'ivStation'", ImageView.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
    target.tvHuohao = Utils.findRequiredViewAsType(source, R.id.tv_huohao, "field 'tvHuohao'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
    target.tvInTime = Utils.findRequiredViewAsType(source, R.id.tv_in_time, "field 'tvInTime'", TextView.class);
    target.tvOutTime = Utils.findRequiredViewAsType(source, R.id.tv_out_time, "field 'tvOutTime'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // llMain and rlPicture are typed as containers, so the layout must keep a LinearLayout and a
    // RelativeLayout at these ids.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvPackageIn = Utils.findRequiredViewAsType(source, R.id.tv_package_in, "field 'tvPackageIn'", TextView.class);
    target.rlPicture = Utils.findRequiredViewAsType(source, R.id.rl_picture, "field 'rlPicture'", RelativeLayout.class);
    // The description names only the method, since no field is assigned from this row.
    view = Utils.findRequiredView(source, R.id.rl_detail_info, "method 'onClick'");
    rlDetailInfoView = view;
    // Debouncing drops a repeat tap that arrives before clicks are re-enabled on the main thread,
    // so one fast double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DispatchInfoActivity target = this.target;
    // Guards against a second unbind; target is nulled before any other step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvNo = null;
    target.tvPhone = null;
    target.ivStation = null;
    target.tvStation = null;
    target.tvHuohao = null;
    target.tvMessage = null;
    target.tvState = null;
    target.tvSender = null;
    target.tvInTime = null;
    target.tvOutTime = null;
    target.tvCollect = null;
    target.tvAddress = null;
    target.llMain = null;
    target.tvPackageIn = null;
    target.rlPicture = null;

    // Clearing the listener removes the path from a still-live view to the activity held by the
    // anonymous listener.
    rlDetailInfoView.setOnClickListener(null);
    rlDetailInfoView = null;

    super.unbind();
  }
}
