/*
 * Binds the smart-box info layout to a holder exposing its LinearLayout root, a select button, a
 * time row, a RecyclerView and several text views. inflate creates the tree and delegates to bind;
 * bind looks up each child in order and returns a holder only when all are present, otherwise it
 * throws with the first missing id.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class ActivitySmartBoxInfoBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, cast only once every child is found.
   */
  private final LinearLayout rootView;

  public final Button selectBoxButton;

  public final LinearLayout timeLayout;

  public final RecyclerView boxRecycler;

  public final TextView addressText;

  public final TextView dateText;

  public final TextView leaseText;

  public final TextView leaseMaxCountText;

  public final TextView moneyText;

  public final TextView nameText;

  public final TextView timeText;

  private ActivitySmartBoxInfoBinding(LinearLayout rootView, Button selectBoxButton,
      LinearLayout timeLayout, RecyclerView boxRecycler, TextView addressText, TextView dateText,
      TextView leaseText, TextView leaseMaxCountText, TextView moneyText, TextView nameText,
      TextView timeText) {
    this.rootView = rootView;
    this.selectBoxButton = selectBoxButton;
    this.timeLayout = timeLayout;
    this.boxRecycler = boxRecycler;
    this.addressText = addressText;
    this.dateText = dateText;
    this.leaseText = leaseText;
    this.leaseMaxCountText = leaseMaxCountText;
    this.moneyText = moneyText;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySmartBoxInfoBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static ActivitySmartBoxInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params for parent
    // without adding it; attaching is done by addView only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_smart_box_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySmartBoxInfoBinding bind(View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Each step stores the id before searching, so a break carries the failing id out of the
    // block; with tv_date and tv_time both absent, the message names tv_date because it is looked
    // up first.
    missingId: {
      id = R.id.btn_select_box;
      Button selectBoxButton = rootView.findViewById(id);
      if (selectBoxButton == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      // Declared as RecyclerView, so a view of another class under recycler_box throws
      // ClassCastException at this assignment rather than the missing-view error.
      id = R.id.recycler_box;
      RecyclerView boxRecycler = rootView.findViewById(id);
      if (boxRecycler == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_lease;
      TextView leaseText = rootView.findViewById(id);
      if (leaseText == null) {
        break missingId;
      }

      id = R.id.tv_lease_max_count;
      TextView leaseMaxCountText = rootView.findViewById(id);
      if (leaseMaxCountText == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      return new ActivitySmartBoxInfoBinding((LinearLayout) rootView, selectBoxButton, timeLayout,
          boxRecycler, addressText, dateText, leaseText, leaseMaxCountText, moneyText, nameText,
          timeText);
    }
    // Converts the id to its resource name so the thrown message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
