/*
 * Binds the fragment_coupon layout, a LinearLayout holding three RecyclerViews, to typed fields.
 * inflate takes the container the fragment is given, inflates unattached, optionally adds the root
 * to the container, and passes it to bind. bind resolves rv_coupon_use, rv_coupon_used and
 * rv_coupon_useless in that order and throws a NullPointerException naming the first one not
 * found.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView couponUse;

  @NonNull
  public final RecyclerView couponUsed;

  @NonNull
  public final RecyclerView couponUseless;

  private FragmentCouponBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView couponUse,
      @NonNull RecyclerView couponUsed, @NonNull RecyclerView couponUseless) {
    this.rootView = rootView;
    this.couponUse = couponUse;
    this.couponUsed = couponUsed;
    this.couponUseless = couponUseless;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the activity bindings, there is no parent-less overload, so callers always supply the
   * container and attach flag.
   */
  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root while still using parent for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each failed lookup breaks out with id set to the current ID, which is the one reported.
      id = R.id.rv_coupon_use;
      RecyclerView couponUse = rootView.findViewById(id);
      if (couponUse == null) {
        break missingId;
      }

      id = R.id.rv_coupon_used;
      RecyclerView couponUsed = rootView.findViewById(id);
      if (couponUsed == null) {
        break missingId;
      }

      id = R.id.rv_coupon_useless;
      RecyclerView couponUseless = rootView.findViewById(id);
      if (couponUseless == null) {
        break missingId;
      }

      // Built only after all three lists resolve; the cast requires a LinearLayout root.
      return new FragmentCouponBinding((LinearLayout) rootView, couponUse, couponUsed,
          couponUseless);
    }
    // For example, a layout lacking rv_coupon_used produces a message ending in
    // package:id/rv_coupon_used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
