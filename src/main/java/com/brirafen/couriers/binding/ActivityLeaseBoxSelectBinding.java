/*
 * Binds the activity_lease_box_select layout to typed fields: a recycler list inside a refresh
 * container, a search row and an empty-state group. inflate creates the LinearLayout root and
 * passes it to bind. bind looks up seven child IDs in order, returns a binding once all are
 * present, and otherwise throws a NullPointerException naming the first ID that did not resolve.
 * The empty-state IDs beginning with fullBase_no_data are looked up the same way in the search
 * screen's binding.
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

import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityLeaseBoxSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container from fullBase_no_data; its icon and texts are bound as separate fields.
   */
  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final TextView noDataTextOne;

  @NonNull
  public final TextView noDataTextTwo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refresh container from the third-party SmartRefreshLayout library, bound from
   * R.id.refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Bound from R.id.rl_search as a RelativeLayout; only the container is exposed, not any of its
   * children.
   */
  @NonNull
  public final RelativeLayout searchLayout;

  private ActivityLeaseBoxSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout noDataLayout, @NonNull ImageView noDataIcon,
      @NonNull TextView noDataTextOne, @NonNull TextView noDataTextTwo,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout searchLayout) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.noDataIcon = noDataIcon;
    this.noDataTextOne = noDataTextOne;
    this.noDataTextTwo = noDataTextTwo;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaseBoxSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaseBoxSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the inflater returns the layout root; with attachToRoot true it
    // would return parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_lease_box_select, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaseBoxSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The checks run in field order, so if fullBase_no_data and rl_search are both missing, only
      // fullBase_no_data is reported.
      id = R.id.fullBase_no_data;
      RelativeLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.fullBase_no_data_iv;
      ImageView noDataIcon = rootView.findViewById(id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.fullBase_no_data_tv_one;
      TextView noDataTextOne = rootView.findViewById(id);
      if (noDataTextOne == null) {
        break missingId;
      }

      id = R.id.fullBase_no_data_tv_two;
      TextView noDataTextTwo = rootView.findViewById(id);
      if (noDataTextTwo == null) {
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

      id = R.id.rl_search;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after all seven
      // lookups have succeeded.
      return new ActivityLeaseBoxSelectBinding((LinearLayout) rootView, noDataLayout, noDataIcon,
          noDataTextOne, noDataTextTwo, recyclerView, refreshLayout, searchLayout);
    }
    // id still holds the failing ID from the last assignment before the break, and getResourceName
    // turns it into a name such as package:id/rl_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
