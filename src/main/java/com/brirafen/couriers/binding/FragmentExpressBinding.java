/*
 * Binds the fragment_express layout, whose root is a NestedScrollView, to typed fields. The fields
 * include a Banner, two images, a title and two included sub-layouts. inflate builds the tree and
 * passes it to bind, which looks up six IDs in order. For the two included layouts, bind finds the
 * include's root view and passes it to that layout's own binding class, so those fields hold
 * nested bindings rather than views. A missing ID makes bind throw a NullPointerException naming
 * it.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;
import com.youth.banner.Banner;

public final class FragmentExpressBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Banner banner;

  /**
   * Holds a MeFunctionBinding built from the view at R.id.function_banner_item, not the view
   * itself.
   */
  @NonNull
  public final MeFunctionBinding functionBannerItem;

  @NonNull
  public final ImageView ivMessage1;

  @NonNull
  public final ImageView ivMessage2;

  /**
   * Holds a FunctionTranBinding built from the view at R.id.layout_function_mid.
   */
  @NonNull
  public final FunctionTranBinding layoutFunctionMid;

  @NonNull
  public final TextView tvTitle1;

  private FragmentExpressBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
      @NonNull MeFunctionBinding functionBannerItem, @NonNull ImageView ivMessage1,
      @NonNull ImageView ivMessage2, @NonNull FunctionTranBinding layoutFunctionMid,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.banner = banner;
    this.functionBannerItem = functionBannerItem;
    this.ivMessage1 = ivMessage1;
    this.ivMessage2 = ivMessage2;
    this.layoutFunctionMid = layoutFunctionMid;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the NestedScrollView root, which bind casts.
    View root = inflater.inflate(R.layout.fragment_express, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpressBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.function_banner_item;
      // Typed as a plain View because it is only passed on to the nested binding.
      View functionBannerItem = rootView.findViewById(id);
      if (functionBannerItem == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it sees only the included subtree.
      MeFunctionBinding binding_functionBannerItem = MeFunctionBinding.bind(functionBannerItem);

      id = R.id.iv_message_1;
      ImageView ivMessage1 = rootView.findViewById(id);
      if (ivMessage1 == null) {
        break missingId;
      }

      id = R.id.iv_message_2;
      ImageView ivMessage2 = rootView.findViewById(id);
      if (ivMessage2 == null) {
        break missingId;
      }

      id = R.id.layout_function_mid;
      View layoutFunctionMid = rootView.findViewById(id);
      if (layoutFunctionMid == null) {
        break missingId;
      }
      // Same pattern as function_banner_item: find the include's root, then bind its children
      // through the nested class.
      FunctionTranBinding binding_layoutFunctionMid = FunctionTranBinding.bind(layoutFunctionMid);

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here.
      return new FragmentExpressBinding((NestedScrollView) rootView, banner,
          binding_functionBannerItem, ivMessage1, ivMessage2, binding_layoutFunctionMid, tvTitle1);
    }
    // For example, if iv_message_2 is absent, id holds R.id.iv_message_2 after the break, and the
    // message ends with package:id/iv_message_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
