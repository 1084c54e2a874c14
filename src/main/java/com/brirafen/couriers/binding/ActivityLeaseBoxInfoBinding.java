/*
 * Binds the activity_lease_box_info layout to seven typed view fields and its LinearLayout root.
 * Either inflate overload builds the tree and calls bind, which checks the ids in a fixed order.
 * bind throws at the first missing view and otherwise passes all the views to the private
 * constructor. Two of the fields use androidx widget classes, so the layout must declare those
 * exact types.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.jd.courier.R;

public final class ActivityLeaseBoxInfoBinding implements ViewBinding {
  /**
   * Same object getRoot returns; stored after bind's cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout boxFra;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * Declared as the androidx RecyclerView, so the layout must use that class for recycler_view or
   * bind fails its cast.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvEnter;

  /**
   * Declared as the androidx.viewpager ViewPager, so a different pager class under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ViewPager viewpager;

  private ActivityLeaseBoxInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout boxFra, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlRight,
      @NonNull TextView tvEnter, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.boxFra = boxFra;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.recyclerView = recyclerView;
    this.rlRight = rlRight;
    this.tvEnter = tvEnter;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaseBoxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaseBoxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.activity_lease_box_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaseBoxInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in 'id'.
    int id;
    missingId: {
      // The first missing id in this sequence ends the block. Example: if both box_fra and
      // viewpager were absent, only box_fra is reported.
      id = R.id.box_fra;
      RelativeLayout boxFra = rootView.findViewById(id);
      if (boxFra == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = rootView.findViewById(id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Runs only after all seven lookups found their views. The root itself must be a
      // LinearLayout, or this cast throws.
      return new ActivityLeaseBoxInfoBinding((LinearLayout) rootView, boxFra, ivLeft, ivRight,
          recyclerView, rlRight, tvEnter, viewpager);
    }
    // Produces a full resource name such as package:id/viewpager from the id stored before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
