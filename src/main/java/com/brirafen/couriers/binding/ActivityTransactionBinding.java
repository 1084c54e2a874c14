/*
 * Gathers the eight id-bearing views of the transaction layout, a header row, a SmartRefreshLayout
 * and a RecyclerView among them, beneath a LinearLayout root. inflate creates
 * R.layout.activity_transaction and passes it to bind, which looks up each id in a fixed order.
 * bind returns a binding only when all lookups succeed, so every public field is non-null.
 * Otherwise it throws a NullPointerException that names the first id not found.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTransactionBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same view bind received, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so the view with id activity_transaction_date must be an ImageView,
   * whatever its name suggests.
   */
  public final ImageView activityTransactionDate;

  public final TextView activityTransactionDatetime;

  public final TextView activityTransactionIn;

  public final TextView activityTransactionOut;

  public final RecyclerView activityTransactionRecy;

  public final SmartRefreshLayout activityTransactionRefresh;

  public final RelativeLayout activityTransactionTop;

  public final TextView activityTransactionType;

  /**
   * Private; instances exist only after bind has found all eight views.
   */
  private ActivityTransactionBinding(LinearLayout rootView, ImageView activityTransactionDate,
      TextView activityTransactionDatetime, TextView activityTransactionIn,
      TextView activityTransactionOut, RecyclerView activityTransactionRecy,
      SmartRefreshLayout activityTransactionRefresh, RelativeLayout activityTransactionTop,
      TextView activityTransactionType) {
    this.rootView = rootView;
    this.activityTransactionDate = activityTransactionDate;
    this.activityTransactionDatetime = activityTransactionDatetime;
    this.activityTransactionIn = activityTransactionIn;
    this.activityTransactionOut = activityTransactionOut;
    this.activityTransactionRecy = activityTransactionRecy;
    this.activityTransactionRefresh = activityTransactionRefresh;
    this.activityTransactionTop = activityTransactionTop;
    this.activityTransactionType = activityTransactionType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTransactionBinding inflate(LayoutInflater inflater) {
    // No parent is used, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ActivityTransactionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; a non-null parent only lends layout params, and the explicit
    // addView below does the attaching, failing with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws with the root already inside the
    // parent.
    return bind(root);
  }

  public static ActivityTransactionBinding bind(View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the view that was missing.
    // For example, if activity_transaction_recy is absent, the refresh, top and type lookups never
    // run.
    missingId: {
      id = R.id.activity_transaction_date;
      // The generic result is cast on assignment, so a view of another class throws
      // ClassCastException instead of taking the break.
      ImageView activityTransactionDate = rootView.findViewById(id);
      if (activityTransactionDate == null) {
        break missingId;
      }

      id = R.id.activity_transaction_datetime;
      TextView activityTransactionDatetime = rootView.findViewById(id);
      if (activityTransactionDatetime == null) {
        break missingId;
      }

      id = R.id.activity_transaction_in;
      TextView activityTransactionIn = rootView.findViewById(id);
      if (activityTransactionIn == null) {
        break missingId;
      }

      id = R.id.activity_transaction_out;
      TextView activityTransactionOut = rootView.findViewById(id);
      if (activityTransactionOut == null) {
        break missingId;
      }

      id = R.id.activity_transaction_recy;
      RecyclerView activityTransactionRecy = rootView.findViewById(id);
      if (activityTransactionRecy == null) {
        break missingId;
      }

      id = R.id.activity_transaction_refresh;
      SmartRefreshLayout activityTransactionRefresh = rootView.findViewById(id);
      if (activityTransactionRefresh == null) {
        break missingId;
      }

      id = R.id.activity_transaction_top;
      RelativeLayout activityTransactionTop = rootView.findViewById(id);
      if (activityTransactionTop == null) {
        break missingId;
      }

      id = R.id.activity_transaction_type;
      TextView activityTransactionType = rootView.findViewById(id);
      if (activityTransactionType == null) {
        break missingId;
      }

      // Casting the root means a root other than LinearLayout throws ClassCastException here.
      return new ActivityTransactionBinding((LinearLayout) rootView, activityTransactionDate,
          activityTransactionDatetime, activityTransactionIn, activityTransactionOut,
          activityTransactionRecy, activityTransactionRefresh, activityTransactionTop,
          activityTransactionType);
    }
    // Only a break reaches this point; getResourceName turns the failing id into readable text for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
