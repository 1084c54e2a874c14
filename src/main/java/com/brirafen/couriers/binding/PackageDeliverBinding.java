package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * Binding for activity_package_deliver: a FrameLayout holding five included page layouts, each
 * bound through its own binding class.
 */
public final class PackageDeliverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PackageDeliverPageFiveBinding packageDeliverPageFive;

  @NonNull
  public final PackageDeliverPageFourBinding packageDeliverPageFour;

  @NonNull
  public final PackageDeliverPageOneBinding packageDeliverPageOne;

  @NonNull
  public final PackageDeliverPageThreeBinding packageDeliverPageThree;

  @NonNull
  public final PackageDeliverPageTwoBinding packageDeliverPageTwo;

  /**
   * The pages are passed in field order five, four, one, three, two, which must match the call in
   * bind.
   */
  private PackageDeliverBinding(@NonNull FrameLayout rootView,
      @NonNull PackageDeliverPageFiveBinding packageDeliverPageFive,
      @NonNull PackageDeliverPageFourBinding packageDeliverPageFour,
      @NonNull PackageDeliverPageOneBinding packageDeliverPageOne,
      @NonNull PackageDeliverPageThreeBinding packageDeliverPageThree,
      @NonNull PackageDeliverPageTwoBinding packageDeliverPageTwo) {
    this.rootView = rootView;
    this.packageDeliverPageFive = packageDeliverPageFive;
    this.packageDeliverPageFour = packageDeliverPageFour;
    this.packageDeliverPageOne = packageDeliverPageOne;
    this.packageDeliverPageThree = packageDeliverPageThree;
    this.packageDeliverPageTwo = packageDeliverPageTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDeliverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_package_deliver, parent, false);
    // A null parent with attachToParent set throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDeliverBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Pages are looked up in the order five, four, one, three, two, so a missing page is only
      // reported if every earlier page was found and bound.
      id = R.id.package_deliver_page_five;
      View packageDeliverPageFive = rootView.findViewById(id);
      if (packageDeliverPageFive == null) {
        break missingId;
      }
      // Each nested bind throws on its own if its page lacks a required view, before the remaining
      // pages are looked up.
      PackageDeliverPageFiveBinding binding_packageDeliverPageFive =
          PackageDeliverPageFiveBinding.bind(packageDeliverPageFive);

      id = R.id.package_deliver_page_four;
      View packageDeliverPageFour = rootView.findViewById(id);
      if (packageDeliverPageFour == null) {
        break missingId;
      }
      PackageDeliverPageFourBinding binding_packageDeliverPageFour =
          PackageDeliverPageFourBinding.bind(packageDeliverPageFour);

      id = R.id.package_deliver_page_one;
      View packageDeliverPageOne = rootView.findViewById(id);
      if (packageDeliverPageOne == null) {
        break missingId;
      }
      PackageDeliverPageOneBinding binding_packageDeliverPageOne =
          PackageDeliverPageOneBinding.bind(packageDeliverPageOne);

      id = R.id.package_deliver_page_three;
      View packageDeliverPageThree = rootView.findViewById(id);
      if (packageDeliverPageThree == null) {
        break missingId;
      }
      PackageDeliverPageThreeBinding binding_packageDeliverPageThree =
          PackageDeliverPageThreeBinding.bind(packageDeliverPageThree);

      id = R.id.package_deliver_page_two;
      View packageDeliverPageTwo = rootView.findViewById(id);
      if (packageDeliverPageTwo == null) {
        break missingId;
      }
      PackageDeliverPageTwoBinding binding_packageDeliverPageTwo =
          PackageDeliverPageTwoBinding.bind(packageDeliverPageTwo);

      // Throws ClassCastException if the root of the bound view is not a FrameLayout.
      return new PackageDeliverBinding((FrameLayout) rootView, binding_packageDeliverPageFive,
          binding_packageDeliverPageFour, binding_packageDeliverPageOne,
          binding_packageDeliverPageThree, binding_packageDeliverPageTwo);
    }
    // Names only ids of this layout; failures inside a page come from that page's bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
