/*
 * Binds the fragment_courier_mine layout to typed fields: a header area with a portrait, a name
 * and a telephone row, two text actions and a RecyclerView. inflate creates the LinearLayout root
 * with the container's layout params, attaches it only when asked, and passes it to bind. bind
 * resolves eight IDs in a fixed order and builds the binding only when every one exists. Otherwise
 * it throws a NullPointerException that names the first missing ID.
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

public final class FragmentCourierMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView portraitImage;

  /**
   * Bound from R.id.ll_name_region.
   */
  @NonNull
  public final LinearLayout nameRegion;

  @NonNull
  public final LinearLayout telephoneLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView editPersonalInfo;

  /**
   * Bound from R.id.tv_station_mannager, with the ID spelled as it is in the layout.
   */
  @NonNull
  public final TextView stationManager;

  /**
   * RelativeLayout from R.id.user_head; the portrait and name views are bound separately, not
   * through this field.
   */
  @NonNull
  public final RelativeLayout userHead;

  private FragmentCourierMineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView portraitImage, @NonNull LinearLayout nameRegion,
      @NonNull LinearLayout telephoneLayout, @NonNull TextView nameText,
      @NonNull RecyclerView recyclerView, @NonNull TextView editPersonalInfo,
      @NonNull TextView stationManager, @NonNull RelativeLayout userHead) {
    this.rootView = rootView;
    this.portraitImage = portraitImage;
    this.nameRegion = nameRegion;
    this.telephoneLayout = telephoneLayout;
    this.nameText = nameText;
    this.recyclerView = recyclerView;
    this.editPersonalInfo = editPersonalInfo;
    this.stationManager = stationManager;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so the container and attach flag must always be passed.
   */
  @NonNull
  public static FragmentCourierMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout itself and not parent; attaching is done
    // below.
    View root = inflater.inflate(R.layout.fragment_courier_mine, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierMineBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups go from iv_portrait to user_head, and only the first failure is reported.
      id = R.id.iv_portrait;
      ImageView portraitImage = rootView.findViewById(id);
      if (portraitImage == null) {
        break missingId;
      }

      id = R.id.ll_name_region;
      LinearLayout nameRegion = rootView.findViewById(id);
      if (nameRegion == null) {
        break missingId;
      }

      id = R.id.ll_telephone;
      LinearLayout telephoneLayout = rootView.findViewById(id);
      if (telephoneLayout == null) {
        break missingId;
      }

      id = R.id.mine_frag_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // R.id.recycler_view is also used by other layouts; findViewById searches only this root's
      // subtree, so those layouts do not interfere.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_edit_personal_info;
      TextView editPersonalInfo = rootView.findViewById(id);
      if (editPersonalInfo == null) {
        break missingId;
      }

      id = R.id.tv_station_mannager;
      TextView stationManager = rootView.findViewById(id);
      if (stationManager == null) {
        break missingId;
      }

      id = R.id.user_head;
      RelativeLayout userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and stored apart from the eight children.
      return new FragmentCourierMineBinding((LinearLayout) rootView, portraitImage, nameRegion,
          telephoneLayout, nameText, recyclerView, editPersonalInfo, stationManager, userHead);
    }
    // getResourceName turns the failing ID into a name such as package:id/mine_frag_name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
