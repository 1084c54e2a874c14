/*
 * Wraps the views of the activity_choose_product layout in one object: inflate builds the tree,
 * bind finds the two ListViews and the inner LinearLayout by id, and the private constructor
 * stores them beside the root. Instances come only from inflate or bind, and every public field is
 * non-null once one is returned.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class ChooseProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView categoryMainlist;

  @NonNull
  public final ListView categorySublist;

  @NonNull
  public final LinearLayout listLayout;

  private ChooseProductBinding(@NonNull LinearLayout rootView,
      @NonNull ListView categoryMainlist, @NonNull ListView categorySublist,
      @NonNull LinearLayout listLayout) {
    this.rootView = rootView;
    this.categoryMainlist = categoryMainlist;
    this.categorySublist = categorySublist;
    this.listLayout = listLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply LayoutParams while the addView below
    // stays optional; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseProductBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If category_mainlist is found but category_sublist is not, id still holds
    // R.id.category_sublist at the break, so the exception names it and list_layout is never
    // searched.
    missingId: {
      id = R.id.category_mainlist;
      ListView categoryMainlist = rootView.findViewById(id);
      if (categoryMainlist == null) {
        break missingId;
      }

      id = R.id.category_sublist;
      ListView categorySublist = rootView.findViewById(id);
      if (categorySublist == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ChooseProductBinding((LinearLayout) rootView, categoryMainlist, categorySublist,
          listLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
