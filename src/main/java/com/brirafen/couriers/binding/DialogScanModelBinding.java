/*
 * Binds the dialog_scan_model layout, whose root is a ConstraintLayout, to five typed child views.
 * Either inflate overload creates the tree and calls bind. bind checks the five ids in a fixed
 * order, throws at the first missing one and otherwise builds the instance through the private
 * constructor. The fields are final, so the binding keeps the same views for its lifetime.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class DialogScanModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llScanModel1;

  @NonNull
  public final LinearLayout llScanModel2;

  @NonNull
  public final TextView tvCancel;

  /**
   * vLine and vLine2 are plain View fields, so any widget class may carry these ids without
   * failing a cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  private DialogScanModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llScanModel1, @NonNull LinearLayout llScanModel2,
      @NonNull TextView tvCancel, @NonNull View vLine, @NonNull View vLine2) {
    this.rootView = rootView;
    this.llScanModel1 = llScanModel1;
    this.llScanModel2 = llScanModel2;
    this.tvCancel = tvCancel;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanModelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and only borrows layout params from parent. attachToParent set to true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_scan_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanModelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in 'id'.
    int id;
    missingId: {
      // The id names mix case, as in ll_scanModel1, and must match the layout's ids exactly. If
      // both ll_scanModel1 and v_line2 were missing, only ll_scanModel1 would be reported, because
      // it is checked first.
      id = R.id.ll_scanModel1;
      LinearLayout llScanModel1 = rootView.findViewById(id);
      if (llScanModel1 == null) {
        break missingId;
      }

      id = R.id.ll_scanModel2;
      LinearLayout llScanModel2 = rootView.findViewById(id);
      if (llScanModel2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout; a layout with a different root class
      // throws ClassCastException here.
      return new DialogScanModelBinding((ConstraintLayout) rootView, llScanModel1, llScanModel2,
          tvCancel, vLine, vLine2);
    }
    // Converts the failing id into its resource name so the message shows, for example,
    // package:id/tv_cancel instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
