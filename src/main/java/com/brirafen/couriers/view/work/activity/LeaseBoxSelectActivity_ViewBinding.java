/*
 * Binds the views of a lease box selection screen into fields of a LeaseBoxSelectActivity, then
 * releases them. The constructor finds each view by id in the given root, casts it and assigns it,
 * and sends clicks on the search row to the activity's OnClick. unbind undoes all of that and may
 * run only once, after the constructor.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeaseBoxSelectActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private LeaseBoxSelectActivity activity;

  /**
   * Kept only so unbind can detach the click listener from the search row.
   */
  private View rlSearchView;

  @UiThread
  public LeaseBoxSelectActivity_ViewBinding(final LeaseBoxSelectActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    View view1;
    // findRequiredView throws an IllegalStateException carrying this description if the layout has
    // no such id, so a missing view fails here at bind time rather than later.
    view1 = Utils.findRequiredView(view, R.id.rl_search, "field 'rlSearch' and method 'OnClick'");
    activity.rlSearch = Utils.castView(view1, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view1;
    // The debouncing listener ignores further clicks until the current one is handled and its
    // queued re-enable has run on the main thread, so a quick double tap calls OnClick once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    // Each findRequiredViewAsType call checks both that the view exists and its type, throwing
    // IllegalStateException with the field name if either check fails.
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    activity.fullBaseNoDataIv = Utils.findRequiredViewAsType(view, R.id.fullBase_no_data_iv, "field 'fullBaseNoDataIv'", ImageView.class);
    activity.fullBaseNoDataTvOne = Utils.findRequiredViewAsType(view, R.id.fullBase_no_data_tv_one, "field 'fullBaseNoDataTvOne'", TextView.class);
    activity.fullBaseNoDataTvTwo = Utils.findRequiredViewAsType(view, R.id.fullBase_no_data_tv_two, "field 'fullBaseNoDataTvTwo'", TextView.class);
    activity.fullBaseNoData = Utils.findRequiredViewAsType(view, R.id.fullBase_no_data, "field 'fullBaseNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LeaseBoxSelectActivity activity = this.activity;
    // A second unbind call fails here, because the first one has already cleared the activity
    // reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.rlSearch = null;
    activity.recyclerView = null;
    activity.refreshLayout = null;
    activity.fullBaseNoDataIv = null;
    activity.fullBaseNoDataTvOne = null;
    activity.fullBaseNoDataTvTwo = null;
    activity.fullBaseNoData = null;

    // The anonymous listener captures the activity, so removing it stops the view from keeping the
    // activity reachable.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;

    super.unbind();
  }
}
