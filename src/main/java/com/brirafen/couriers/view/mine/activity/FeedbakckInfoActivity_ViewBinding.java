/*
 * Binds FeedbakckInfoActivity's RecyclerView, SmartRefreshLayout and reply text view, and sends
 * taps on the reply view to OnClick. The reply view is held twice: as target.tvReply for the
 * activity and as viewTvReply here. This lets unbind reach it to remove the listener after the
 * activity field is nulled.
 */
package com.brirafen.couriers.view.mine.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedbakckInfoActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private FeedbakckInfoActivity target;

  private View viewTvReply;

  @UiThread
  public FeedbakckInfoActivity_ViewBinding(final FeedbakckInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup covers both the tvReply field and the click handler; castView then checks that
    // the view is a TextView.
    viewTvReply = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'OnClick'");
    target.tvReply = Utils.castView(viewTvReply, R.id.tv_reply, "field 'tvReply'", TextView.class);
    // The debouncing listener drops taps that arrive before its posted re-enable runs, so a quick
    // double tap on reply reaches OnClick once.
    viewTvReply.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbakckInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvReply = null;

    viewTvReply.setOnClickListener(null);
    viewTvReply = null;

    super.unbind();
  }
}
