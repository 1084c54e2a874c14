/*
 * Binds the package-open fragment layout to a holder of its LinearLayout root, the open-box button
 * and the package_ text views and containers. Unlike the other bindings here it has no inflate
 * methods, so the caller inflates the layout and passes the root to bind. bind looks up children
 * in a fixed order, fails on the first missing id, and returns a holder only when all are found.
 */
package com.brirafen.couriers.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class FragmentPackageOpenBinding implements ViewBinding {
  /**
   * Refers to the same object as packageContainer, since bind passes the root cast in both
   * positions.
   */
  private final LinearLayout rootView;

  public final TextView openTishiText;

  public final View viewOne;

  public final View viewThree;

  public final View viewTwo;

  public final LinearLayout llBigSuperZhu;

  public final LinearLayout llSuperBig;

  public final LinearLayout llUseFuguiSum;

  public final TextView packageBig;

  public final TextView packageBigSuper;

  public final TextView packageBigSuperZhu;

  public final TextView packageBigZhu;

  public final LinearLayout packageContainer;

  public final TextView packageFugui;

  public final TextView packageFuguiSum;

  public final TextView packageMid;

  public final TextView packageMidZhu;

  public final Button openBoxButton;

  public final TextView packageSmall;

  public final TextView packageSmallZhu;

  public final TextView packageZhugui;

  /**
   * Private, so every instance comes from bind with all arguments non-null.
   */
  private FragmentPackageOpenBinding(LinearLayout rootView, TextView openTishiText, View viewOne,
      View viewThree, View viewTwo, LinearLayout llBigSuperZhu, LinearLayout llSuperBig,
      LinearLayout llUseFuguiSum, TextView packageBig, TextView packageBigSuper,
      TextView packageBigSuperZhu, TextView packageBigZhu, LinearLayout packageContainer,
      TextView packageFugui, TextView packageFuguiSum, TextView packageMid, TextView packageMidZhu,
      Button openBoxButton, TextView packageSmall, TextView packageSmallZhu,
      TextView packageZhugui) {
    this.rootView = rootView;
    this.openTishiText = openTishiText;
    this.viewOne = viewOne;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
    this.llBigSuperZhu = llBigSuperZhu;
    this.llSuperBig = llSuperBig;
    this.llUseFuguiSum = llUseFuguiSum;
    this.packageBig = packageBig;
    this.packageBigSuper = packageBigSuper;
    this.packageBigSuperZhu = packageBigSuperZhu;
    this.packageBigZhu = packageBigZhu;
    this.packageContainer = packageContainer;
    this.packageFugui = packageFugui;
    this.packageFuguiSum = packageFuguiSum;
    this.packageMid = packageMid;
    this.packageMidZhu = packageMidZhu;
    this.openBoxButton = openBoxButton;
    this.packageSmall = packageSmall;
    this.packageSmallZhu = packageSmallZhu;
    this.packageZhugui = packageZhugui;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPackageOpenBinding bind(View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the view that was
    // not found; when several are missing, the earliest in this order is named.
    missingId: {
      id = R.id.fragment_package_open_tishi;
      TextView openTishiText = rootView.findViewById(id);
      if (openTishiText == null) {
        break missingId;
      }

      id = R.id.fragment_package_view_one;
      View viewOne = rootView.findViewById(id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.fragment_package_view_three;
      View viewThree = rootView.findViewById(id);
      if (viewThree == null) {
        break missingId;
      }

      id = R.id.fragment_package_view_two;
      View viewTwo = rootView.findViewById(id);
      if (viewTwo == null) {
        break missingId;
      }

      // ll_super_big is bound as LinearLayout here but as CardView in
      // ActivityDeliverCourierBinding; each lookup runs only in its own layout's tree, so each
      // type must match its own layout, not the other binding.
      id = R.id.ll_big_super_zhu;
      LinearLayout llBigSuperZhu = rootView.findViewById(id);
      if (llBigSuperZhu == null) {
        break missingId;
      }

      id = R.id.ll_super_big;
      LinearLayout llSuperBig = rootView.findViewById(id);
      if (llSuperBig == null) {
        break missingId;
      }

      id = R.id.ll_use_fugui_sum;
      LinearLayout llUseFuguiSum = rootView.findViewById(id);
      if (llUseFuguiSum == null) {
        break missingId;
      }

      id = R.id.package_big;
      TextView packageBig = rootView.findViewById(id);
      if (packageBig == null) {
        break missingId;
      }

      id = R.id.package_big_super;
      TextView packageBigSuper = rootView.findViewById(id);
      if (packageBigSuper == null) {
        break missingId;
      }

      id = R.id.package_big_super_zhu;
      TextView packageBigSuperZhu = rootView.findViewById(id);
      if (packageBigSuperZhu == null) {
        break missingId;
      }

      id = R.id.package_big_zhu;
      TextView packageBigZhu = rootView.findViewById(id);
      if (packageBigZhu == null) {
        break missingId;
      }

      // The root itself fills packageContainer without a lookup; the cast runs in the middle of
      // the sequence, so a root that is not a LinearLayout throws ClassCastException here before
      // the remaining ids are checked.
      LinearLayout packageContainer = (LinearLayout) rootView;

      id = R.id.package_fugui;
      TextView packageFugui = rootView.findViewById(id);
      if (packageFugui == null) {
        break missingId;
      }

      id = R.id.package_fugui_sum;
      TextView packageFuguiSum = rootView.findViewById(id);
      if (packageFuguiSum == null) {
        break missingId;
      }

      id = R.id.package_mid;
      TextView packageMid = rootView.findViewById(id);
      if (packageMid == null) {
        break missingId;
      }

      id = R.id.package_mid_zhu;
      TextView packageMidZhu = rootView.findViewById(id);
      if (packageMidZhu == null) {
        break missingId;
      }

      // The field name does not follow the id package_open_box, so match the id when editing the
      // layout.
      id = R.id.package_open_box;
      Button openBoxButton = rootView.findViewById(id);
      if (openBoxButton == null) {
        break missingId;
      }

      id = R.id.package_small;
      TextView packageSmall = rootView.findViewById(id);
      if (packageSmall == null) {
        break missingId;
      }

      id = R.id.package_small_zhu;
      TextView packageSmallZhu = rootView.findViewById(id);
      if (packageSmallZhu == null) {
        break missingId;
      }

      id = R.id.package_zhugui;
      TextView packageZhugui = rootView.findViewById(id);
      if (packageZhugui == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same root is passed again as
      // packageContainer.
      return new FragmentPackageOpenBinding((LinearLayout) rootView, openTishiText, viewOne,
          viewThree, viewTwo, llBigSuperZhu, llSuperBig, llUseFuguiSum, packageBig, packageBigSuper,
          packageBigSuperZhu, packageBigZhu, packageContainer, packageFugui, packageFuguiSum,
          packageMid, packageMidZhu, openBoxButton, packageSmall, packageSmallZhu, packageZhugui);
    }
    // The failing id is turned into its resource name so the NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
