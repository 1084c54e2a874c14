/*
 * Gives typed, final references to the children of a LinearLayout-rooted screen: a text input, a
 * RecyclerView, a SmartRefreshLayout and three text views. Either inflate overload builds the tree
 * from one layout resource and passes it to bind. bind looks up each child by ID in a fixed order.
 * It either returns a fully populated instance or throws, naming the first ID it could not find.
 * Lookups happen once, so callers read the public fields directly afterwards.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 超期滞留页面的视图绑定
 */
public final class CourierPackageOverdueBinding2 implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot to meet the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView stationNameText;

  /**
   * Private, so instances come from bind, which has already checked that every argument was found
   * and is non-null.
   */
  private CourierPackageOverdueBinding2(@NonNull LinearLayout rootView,
      @NonNull EditText contentInput, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView countText,
      @NonNull TextView emptyText, @NonNull TextView stationNameText) {
    this.rootView = rootView;
    this.contentInput = contentInput;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.countText = countText;
    this.emptyText = emptyText;
    this.stationNameText = stationNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierPackageOverdueBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierPackageOverdueBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than the parent; a
    // non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_courier_package_overdue_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierPackageOverdueBinding2 bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error message.
    int id;
    // Each failed lookup breaks to the throw after this block and skips the constructor, so
    // reaching the return means all six views exist.
    missingId: {
      id = R.id.et_content;
      EditText contentInput = rootView.findViewById(id);
      if (contentInput == null) {
        break missingId;
      }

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

      id = R.id.tv_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView stationNameText = rootView.findViewById(id);
      if (stationNameText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException rather than the missing-view error.
      return new CourierPackageOverdueBinding2((LinearLayout) rootView, contentInput, recyclerView,
          refreshLayout, countText, emptyText, stationNameText);
    }
    // getResourceName turns the integer ID into its readable package:type/entry form, so the
    // message names the view, for example tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
