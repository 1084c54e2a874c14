/*
 * Binds the lease-box search screen. An input field, a search icon, a cancel label, two lists, a
 * SmartRefreshLayout and a four-view empty-state block become activity fields. The search icon and
 * cancel label also forward debounced taps to the activity's onClick. unbind clears all ten
 * fields, detaches both listeners, and then releases the base bindings.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeaseBoxSearchActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private LeaseBoxSearchActivity target;

  /**
   * These are the same objects as ivSearch and tvCancel. They are held separately so unbind can
   * remove their listeners after the activity fields are nulled.
   */
  private View ivSearchView;
  private View tvCancelView;

  @UiThread
  public LeaseBoxSearchActivity_ViewBinding(LeaseBoxSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    // The view is looked up untyped, cast to ImageView for the field, and then given the listener.
    // If the id holds another widget class, castView throws before any listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'OnClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners pass the tapped view, so onClick can tell search from cancel by id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'OnClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Both lists, recycler_view and recycler_his, must be present. Because they share a type,
    // swapping their ids would swap the lists without any error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerHis = Utils.findRequiredViewAsType(source, R.id.recycler_his, "field 'recyclerHis'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The empty-state block is bound piece by piece, the container plus its icon and two text
    // lines, and each piece is required.
    target.fullBaseNoDataIv = Utils.findRequiredViewAsType(source, R.id.fullBase_no_data_iv, "field 'fullBaseNoDataIv'", ImageView.class);
    target.fullBaseNoDataTvOne = Utils.findRequiredViewAsType(source, R.id.fullBase_no_data_tv_one, "field 'fullBaseNoDataTvOne'", TextView.class);
    target.fullBaseNoDataTvTwo = Utils.findRequiredViewAsType(source, R.id.fullBase_no_data_tv_two, "field 'fullBaseNoDataTvTwo'", TextView.class);
    target.fullBaseNoData = Utils.findRequiredViewAsType(source, R.id.fullBase_no_data, "field 'fullBaseNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LeaseBoxSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittext = null;
    target.ivSearch = null;
    target.tvCancel = null;
    target.recyclerView = null;
    target.recyclerHis = null;
    target.refreshLayout = null;
    target.fullBaseNoDataIv = null;
    target.fullBaseNoDataTvOne = null;
    target.fullBaseNoDataTvTwo = null;
    target.fullBaseNoData = null;

    // The private references still point at the views after the fields are cleared, so the
    // listeners can be removed through them.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    super.unbind();
  }
}
