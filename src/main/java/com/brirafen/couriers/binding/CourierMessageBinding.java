/*
 * Gives typed access to the views of the activity_courier_message layout, so callers do not look
 * each one up themselves. Callers either call inflate, which inflates the layout and passes the
 * new tree to bind, or call bind on a view tree they already hold. bind looks up each required id
 * under the root in a fixed order and builds an instance only when every lookup succeeds. The
 * first id that is absent stops the search and is reported in a NullPointerException naming that
 * resource. All fields are final and set once in the private constructor, so an instance keeps
 * pointing at the same views.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads also
 * end in bind.
 */
public final class CourierMessageBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out through getRoot with the LinearLayout type
   * that bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSendAgain;

  @NonNull
  public final ImageView ivSelectState;

  @NonNull
  public final ImageView ivXia1;

  @NonNull
  public final LinearLayout llAllCheck;

  /**
   * Declared as a RelativeLayout even though its name starts with ll, so bind's cast needs a
   * RelativeLayout under this id.
   */
  @NonNull
  public final RelativeLayout llSelectState;

  @NonNull
  public final RecyclerView messageStateRecy;

  @NonNull
  public final RelativeLayout rlSelectDistribute;

  @NonNull
  public final SmartRefreshLayout smlRefresh;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvDistribute;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvSelectType;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Only stores its arguments; bind has already checked that each one is non-null, so no check is
   * repeated here.
   */
  private CourierMessageBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull Button btnSendAgain, @NonNull ImageView ivSelectState, @NonNull ImageView ivXia1,
      @NonNull LinearLayout llAllCheck, @NonNull RelativeLayout llSelectState,
      @NonNull RecyclerView messageStateRecy, @NonNull RelativeLayout rlSelectDistribute,
      @NonNull SmartRefreshLayout smlRefresh, @NonNull TextView textView3,
      @NonNull TextView tvDistribute, @NonNull TextView tvEndTime, @NonNull TextView tvSelectCount,
      @NonNull TextView tvSelectType, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSendAgain = btnSendAgain;
    this.ivSelectState = ivSelectState;
    this.ivXia1 = ivXia1;
    this.llAllCheck = llAllCheck;
    this.llSelectState = llSelectState;
    this.messageStateRecy = messageStateRecy;
    this.rlSelectDistribute = rlSelectDistribute;
    this.smlRefresh = smlRefresh;
    this.textView3 = textView3;
    this.tvDistribute = tvDistribute;
    this.tvEndTime = tvEndTime;
    this.tvSelectCount = tvSelectCount;
    this.tvSelectType = tvSelectType;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so no parent is available to build layout parameters
   * for the root.
   */
  @NonNull
  public static CourierMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // the parent without adding the view; any attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_courier_message, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding always runs on the newly inflated root, whether or not it was attached.
    return bind(root);
  }

  /**
   * Each id is resolved with findViewById, which searches rootView and all its descendants.
   * Example: if btn_search is found but btn_send_again is not, id still holds R.id.btn_send_again
   * when the block is left. That name goes into the exception, and the ids after it are never
   * looked up.
   */
  @NonNull
  public static CourierMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The throw below can only be reached by a break out of this labelled block; a run where every
    // lookup succeeds returns from inside it.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = (Button) rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_send_again;
      Button btnSendAgain = (Button) rootView.findViewById(id);
      if (btnSendAgain == null) {
        break missingId;
      }

      id = R.id.iv_select_state;
      ImageView ivSelectState = (ImageView) rootView.findViewById(id);
      if (ivSelectState == null) {
        break missingId;
      }

      id = R.id.iv_xia1;
      ImageView ivXia1 = (ImageView) rootView.findViewById(id);
      if (ivXia1 == null) {
        break missingId;
      }

      id = R.id.ll_all_check;
      LinearLayout llAllCheck = (LinearLayout) rootView.findViewById(id);
      if (llAllCheck == null) {
        break missingId;
      }

      id = R.id.ll_select_state;
      RelativeLayout llSelectState = (RelativeLayout) rootView.findViewById(id);
      if (llSelectState == null) {
        break missingId;
      }

      id = R.id.message_state_recy;
      RecyclerView messageStateRecy = (RecyclerView) rootView.findViewById(id);
      if (messageStateRecy == null) {
        break missingId;
      }

      id = R.id.rl_select_distribute;
      RelativeLayout rlSelectDistribute = (RelativeLayout) rootView.findViewById(id);
      if (rlSelectDistribute == null) {
        break missingId;
      }

      id = R.id.sml_refresh;
      SmartRefreshLayout smlRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (smlRefresh == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_distribute;
      TextView tvDistribute = (TextView) rootView.findViewById(id);
      if (tvDistribute == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = (TextView) rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = (TextView) rootView.findViewById(id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tv_select_type;
      TextView tvSelectType = (TextView) rootView.findViewById(id);
      if (tvSelectType == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = (TextView) rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a root of any other class throws a
      // ClassCastException here, even after every child was found.
      return new CourierMessageBinding((LinearLayout) rootView, btnSearch, btnSendAgain,
          ivSelectState, ivXia1, llAllCheck, llSelectState, messageStateRecy, rlSelectDistribute,
          smlRefresh, textView3, tvDistribute, tvEndTime, tvSelectCount, tvSelectType,
          tvStartTime);
    }
    // getResourceName turns the last id tried into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
