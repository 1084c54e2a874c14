/*
 * Composes five page bindings under a FrameLayout root for the activity_package_deliver layout.
 * inflate loads the layout and defers to bind. bind finds each page's root view by id and binds it
 * at once with that page's own binding class before moving to the next page. A missing page view,
 * or a missing view inside any page, throws, so a returned instance always has all five page
 * bindings set.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class PackageDeliverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names differ from ids: recycleLayout comes from package_deliver_page_five, resultLayout
   * from page_four, searchLayout from page_one, inputLayout from page_three and deskLayout from
   * page_two.
   */
  @NonNull
  public final PackageDeliverPageFiveBinding recycleLayout;

  @NonNull
  public final PackageDeliverPageFourBinding resultLayout;

  @NonNull
  public final PackageDeliverPageOneBinding searchLayout;

  @NonNull
  public final PackageDeliverPageThreeBinding inputLayout;

  @NonNull
  public final PackageDeliverPageTwoBinding deskLayout;

  private PackageDeliverBinding(@NonNull FrameLayout rootView,
      @NonNull PackageDeliverPageFiveBinding recycleLayout,
      @NonNull PackageDeliverPageFourBinding resultLayout,
      @NonNull PackageDeliverPageOneBinding searchLayout,
      @NonNull PackageDeliverPageThreeBinding inputLayout,
      @NonNull PackageDeliverPageTwoBinding deskLayout) {
    this.rootView = rootView;
    this.recycleLayout = recycleLayout;
    this.resultLayout = resultLayout;
    this.searchLayout = searchLayout;
    this.inputLayout = inputLayout;
    this.deskLayout = deskLayout;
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
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDeliverBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Pages are resolved in the order five, four, one, three, two. If page_three is absent, the
    // bindings already made for pages five, four and one are dropped and the exception names
    // package_deliver_page_three.
    missingId: {
      id = R.id.package_deliver_page_five;
      View recycleLayout = rootView.findViewById(id);
      if (recycleLayout == null) {
        break missingId;
      }
      // Binding right after each lookup means an error inside a page is raised before later page
      // ids are checked. That error names the inner id, not the page id.
      PackageDeliverPageFiveBinding binding_packageDeliverPageFive =
          PackageDeliverPageFiveBinding.bind(recycleLayout);

      id = R.id.package_deliver_page_four;
      View resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }
      PackageDeliverPageFourBinding binding_packageDeliverPageFour =
          PackageDeliverPageFourBinding.bind(resultLayout);

      id = R.id.package_deliver_page_one;
      View searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }
      PackageDeliverPageOneBinding binding_packageDeliverPageOne =
          PackageDeliverPageOneBinding.bind(searchLayout);

      id = R.id.package_deliver_page_three;
      View inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }
      PackageDeliverPageThreeBinding binding_packageDeliverPageThree =
          PackageDeliverPageThreeBinding.bind(inputLayout);

      id = R.id.package_deliver_page_two;
      View deskLayout = rootView.findViewById(id);
      if (deskLayout == null) {
        break missingId;
      }
      PackageDeliverPageTwoBinding binding_packageDeliverPageTwo =
          PackageDeliverPageTwoBinding.bind(deskLayout);

      // The root must be a FrameLayout for this cast to succeed.
      return new PackageDeliverBinding((FrameLayout) rootView, binding_packageDeliverPageFive,
          binding_packageDeliverPageFour, binding_packageDeliverPageOne,
          binding_packageDeliverPageThree, binding_packageDeliverPageTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
