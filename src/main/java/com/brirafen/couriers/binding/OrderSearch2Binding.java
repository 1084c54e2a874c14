/*
 * Gives typed access to the activity_order_search2 layout. Its LinearLayout root holds back and
 * scan images, a search field with clear and more buttons, a footer, two RecyclerViews, two plain
 * Views, a list container, a SmartRefreshLayout and a TextView. inflate loads the layout and calls
 * bind. bind checks thirteen ids in a fixed order and either returns a binding with every field
 * set or throws on the first id it cannot find.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class OrderSearch2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackSearch;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final Button orderSearchClear;

  @NonNull
  public final EditText orderSearchEt;

  @NonNull
  public final RelativeLayout orderSearchFoot;

  @NonNull
  public final RecyclerView orderSearchHis;

  /**
   * Typed as plain View, so the lookup accepts any view class at order_search_line1; the same
   * holds for orderSearchLine2.
   */
  @NonNull
  public final View orderSearchLine1;

  @NonNull
  public final View orderSearchLine2;

  @NonNull
  public final Button orderSearchMore;

  @NonNull
  public final LinearLayout rlSearchList;

  @NonNull
  public final RecyclerView rvSearch;

  /**
   * Assigning the found view to this type throws ClassCastException if the layout puts a different
   * class under sr_refresh. The same applies to every typed lookup in bind.
   */
  @NonNull
  public final SmartRefreshLayout srRefresh;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private; only bind creates instances, after all thirteen lookups succeed.
   */
  private OrderSearch2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackSearch,
      @NonNull ImageView ivScan, @NonNull Button orderSearchClear, @NonNull EditText orderSearchEt,
      @NonNull RelativeLayout orderSearchFoot, @NonNull RecyclerView orderSearchHis,
      @NonNull View orderSearchLine1, @NonNull View orderSearchLine2,
      @NonNull Button orderSearchMore, @NonNull LinearLayout rlSearchList,
      @NonNull RecyclerView rvSearch, @NonNull SmartRefreshLayout srRefresh,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivBackSearch = ivBackSearch;
    this.ivScan = ivScan;
    this.orderSearchClear = orderSearchClear;
    this.orderSearchEt = orderSearchEt;
    this.orderSearchFoot = orderSearchFoot;
    this.orderSearchHis = orderSearchHis;
    this.orderSearchLine1 = orderSearchLine1;
    this.orderSearchLine2 = orderSearchLine2;
    this.orderSearchMore = orderSearchMore;
    this.rlSearchList = rlSearchList;
    this.rvSearch = rvSearch;
    this.srRefresh = srRefresh;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSearch2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here because attachToRoot is false. addView below
    // then does the attaching, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_search2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSearch2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // With thirteen lookups in sequence, the reported id is always the earliest absent one. For
    // example, a layout missing both order_search_more and tv_search fails at order_search_more,
    // and the eight views already found are dropped.
    missingId: {
      id = R.id.iv_back_search;
      ImageView ivBackSearch = rootView.findViewById(id);
      if (ivBackSearch == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.order_search_clear;
      Button orderSearchClear = rootView.findViewById(id);
      if (orderSearchClear == null) {
        break missingId;
      }

      id = R.id.order_search_et;
      EditText orderSearchEt = rootView.findViewById(id);
      if (orderSearchEt == null) {
        break missingId;
      }

      id = R.id.order_search_foot;
      RelativeLayout orderSearchFoot = rootView.findViewById(id);
      if (orderSearchFoot == null) {
        break missingId;
      }

      id = R.id.order_search_his;
      RecyclerView orderSearchHis = rootView.findViewById(id);
      if (orderSearchHis == null) {
        break missingId;
      }

      id = R.id.order_search_line1;
      View orderSearchLine1 = rootView.findViewById(id);
      if (orderSearchLine1 == null) {
        break missingId;
      }

      id = R.id.order_search_line2;
      View orderSearchLine2 = rootView.findViewById(id);
      if (orderSearchLine2 == null) {
        break missingId;
      }

      id = R.id.order_search_more;
      Button orderSearchMore = rootView.findViewById(id);
      if (orderSearchMore == null) {
        break missingId;
      }

      id = R.id.rl_search_list;
      LinearLayout rlSearchList = rootView.findViewById(id);
      if (rlSearchList == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.sr_refresh;
      SmartRefreshLayout srRefresh = rootView.findViewById(id);
      if (srRefresh == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; the cast requires the root to be a
      // LinearLayout.
      return new OrderSearch2Binding((LinearLayout) rootView, ivBackSearch, ivScan, orderSearchClear,
          orderSearchEt, orderSearchFoot, orderSearchHis, orderSearchLine1, orderSearchLine2,
          orderSearchMore, rlSearchList, rvSearch, srRefresh, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
