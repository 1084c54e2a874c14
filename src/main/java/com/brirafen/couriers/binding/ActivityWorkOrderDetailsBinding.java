/*
 * Gives typed access to the activity_work_order_details layout, whose root is a RelativeLayout
 * holding two Buttons, a LinearLayout, the app's RatingBar, a RecyclerView, a SmartRefreshLayout
 * and a RelativeLayout. The inflate overloads build the tree and pass it to bind, which finds the
 * seven children by ID and hands them to the private constructor. The object holds only view
 * references, and getRoot returns the root RelativeLayout.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.couriers.weight.RatingBar;
import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWorkOrderDetailsBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot returns that type and bind's cast requires the layout's top
   * element to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * This RatingBar is the app's own com.brirafen.couriers.weight.RatingBar, not the android.widget
   * class, so the layout must use that same class.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A separate RelativeLayout from the root, found by the rl_rating_bar ID.
   */
  @NonNull
  public final RelativeLayout rlRatingBar;

  private ActivityWorkOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull LinearLayout llBottom,
      @NonNull RatingBar ratingBar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlRatingBar) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.llBottom = llBottom;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlRatingBar = rlRatingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching happens only through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_work_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkOrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // The assignment targets the app's RatingBar, so a platform RatingBar with this ID throws
      // ClassCastException here instead of taking the missing-ID path.
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      // recycler_view and refresh_layout are the same IDs that ActivityFeedbackInfoBinding uses;
      // IDs are shared across the app, but each bind searches only the tree it was given.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_rating_bar;
      RelativeLayout rlRatingBar = rootView.findViewById(id);
      if (rlRatingBar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the arguments follow the constructor's order,
      // which matches the lookup order here.
      return new ActivityWorkOrderDetailsBinding((RelativeLayout) rootView, btnLeft, btnRight,
          llBottom, ratingBar, recyclerView, refreshLayout, rlRatingBar);
    }
    // Only the first missing child in the order btn_left through rl_rating_bar is named in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
