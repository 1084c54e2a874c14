/*
 * Binds the views of the activity_register_code layout, including a WaveSideBar, to typed fields
 * under a LinearLayout root. inflate inflates the layout and hands it to bind, or bind is called
 * directly on a tree that already exists. bind looks up five ids in order and builds the instance
 * only if all five are found; otherwise it throws a NullPointerException naming the first id that
 * is absent.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.couriers.weight.WaveSideBar;
import com.brirafen.jd.courier.R;

/**
 * Only bind creates instances, through the private constructor.
 */
public final class RegisterCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Bound from the id rv, which CourierPackageComeBinding also uses; each binding searches only
   * its own tree.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WaveSideBar sideBar;

  private RegisterCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull ImageView ivSearch, @NonNull RelativeLayout rlSearch,
      @NonNull RecyclerView recyclerView, @NonNull WaveSideBar sideBar) {
    this.rootView = rootView;
    this.et = et;
    this.ivSearch = ivSearch;
    this.rlSearch = rlSearch;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and does not attach the view.
   */
  @NonNull
  public static RegisterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; a true attachToParent with a null parent
    // throws a NullPointerException in the next step.
    View root = inflater.inflate(R.layout.activity_register_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if et and iv_search are found but rl_search is not, the exception names rl_search,
   * and rv and sideBar are not looked up.
   */
  @NonNull
  public static RegisterCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.et;
      EditText et = (EditText) rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = (RelativeLayout) rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sideBar;
      // The cast needs a WaveSideBar under this id; any other view class throws a
      // ClassCastException here.
      WaveSideBar sideBar = (WaveSideBar) rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      return new RegisterCodeBinding((LinearLayout) rootView, et, ivSearch, rlSearch, recyclerView,
          sideBar);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
