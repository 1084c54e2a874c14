/*
 * Binds the activity_lease_box_search layout to typed fields: a search field, a cancel label, two
 * recycler lists, a refresh container and an empty-state group made of a layout, an icon and two
 * texts. inflate produces the LinearLayout root and passes it to bind. bind resolves ten IDs in a
 * fixed order and builds the binding only if every one exists. Otherwise it throws a
 * NullPointerException whose message names the first missing ID. The field names differ from the
 * XML IDs, so the lookup lines in bind are the mapping to check when renaming either.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityLeaseBoxSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.edittext.
   */
  @NonNull
  public final EditText searchEdit;

  /**
   * Empty-state container from fullBase_no_data; its icon and two texts are bound as separate
   * fields.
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
  public final ImageView searchIcon;

  /**
   * Bound from R.id.recycler_his; a second RecyclerView, distinct from recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * SmartRefreshLayout from the third-party refresh library, bound from R.id.refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView cancelText;

  private ActivityLeaseBoxSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchEdit, @NonNull RelativeLayout noDataLayout,
      @NonNull ImageView noDataIcon, @NonNull TextView noDataTextOne,
      @NonNull TextView noDataTextTwo, @NonNull ImageView searchIcon,
      @NonNull RecyclerView recyclerHistory, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.noDataLayout = noDataLayout;
    this.noDataIcon = noDataIcon;
    this.noDataTextOne = noDataTextOne;
    this.noDataTextTwo = noDataTextTwo;
    this.searchIcon = searchIcon;
    this.recyclerHistory = recyclerHistory;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaseBoxSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaseBoxSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root rather than parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.activity_lease_box_search, parent, false);
    // With attachToParent true, parent has to be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaseBoxSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported when more than one is missing:
      // edittext is checked first, tv_cancel last.
      id = R.id.edittext;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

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

      id = R.id.iv_search;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      // R.id.recycler_his and R.id.recycler_view must resolve to two different views, or both
      // fields would refer to the same list.
      id = R.id.recycler_his;
      RecyclerView recyclerHistory = rootView.findViewById(id);
      if (recyclerHistory == null) {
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

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so no field is ever stored as null.
      return new ActivityLeaseBoxSearchBinding((LinearLayout) rootView, searchEdit, noDataLayout,
          noDataIcon, noDataTextOne, noDataTextTwo, searchIcon, recyclerHistory, recyclerView,
          refreshLayout, cancelText);
    }
    // For example, if refresh_layout is absent but everything checked before it exists, the
    // message ends with package:id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
