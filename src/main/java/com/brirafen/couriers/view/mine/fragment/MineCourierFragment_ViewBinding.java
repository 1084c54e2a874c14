/*
 * Connects a MineCourierFragment to its layout using Butter Knife. The constructor finds each
 * required view in the source hierarchy, stores it in the fragment's fields, and sends clicks on
 * the telephone row to the fragment's onClick. unbind reverses this by clearing those fields and
 * the listener, and it can succeed only once per binding.
 */
package com.brirafen.couriers.view.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.jd.courier.R;

public class MineCourierFragment_ViewBinding implements Unbinder {
  private MineCourierFragment target;

  /**
   * The telephone row is held here separately so unbind can still remove its listener after the
   * fragment's fields are cleared.
   */
  private View telephoneView;

  @UiThread
  public MineCourierFragment_ViewBinding(final MineCourierFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in the error.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.mineFragName = Utils.findRequiredViewAsType(source, R.id.mine_frag_name, "field 'mineFragName'", TextView.class);
    target.tvStationMannager = Utils.findRequiredViewAsType(source, R.id.tv_station_mannager, "field 'tvStationMannager'", TextView.class);
    target.llNameRegion = Utils.findRequiredViewAsType(source, R.id.ll_name_region, "field 'llNameRegion'", LinearLayout.class);
    target.tvEditPersonalInfo = Utils.findRequiredViewAsType(source, R.id.tv_edit_personal_info, "field 'tvEditPersonalInfo'", TextView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The row is looked up once as a plain View, so the same instance becomes both the field and
    // the listener holder.
    view = Utils.findRequiredView(source, R.id.ll_telephone, "field 'llTelephone' and method 'onClick'");
    target.llTelephone = Utils.castView(view, R.id.ll_telephone, "field 'llTelephone'", LinearLayout.class);
    telephoneView = view;
    // The debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCourierFragment target = this.target;
    // A null target marks bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.mineFragName = null;
    target.tvStationMannager = null;
    target.llNameRegion = null;
    target.tvEditPersonalInfo = null;
    target.userHead = null;
    target.recyclerView = null;
    target.llTelephone = null;

    // Removing the listener drops its captured reference to the fragment.
    telephoneView.setOnClickListener(null);
    telephoneView = null;
  }
}
