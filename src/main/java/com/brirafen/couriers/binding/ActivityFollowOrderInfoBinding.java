/*
 * Binds the activity_follow_order_info layout to twenty-three typed view fields and its
 * LinearLayout root. Either inflate overload creates the tree and calls bind, which checks each id
 * in turn, stops at the first missing one and otherwise builds the instance through the private
 * constructor. Twenty of the fields are TextViews, one is a Button and two are LinearLayouts. The
 * fields are final and set once, so a binding never changes which views it holds.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class ActivityFollowOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoPay;

  /**
   * llNoPay and llPay are both required containers, so the layout must define both ids even if
   * only one is shown at a time.
   */
  @NonNull
  public final LinearLayout llNoPay;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvBigCount;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvMiddleCount;

  /**
   * tvMinute1, tvMinute2, tvSecond1 and tvSecond2 come from four distinct ids, and each one is
   * required.
   */
  @NonNull
  public final TextView tvMinute1;

  @NonNull
  public final TextView tvMinute2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvOrderNote;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvSecond1;

  @NonNull
  public final TextView tvSecond2;

  @NonNull
  public final TextView tvSmall;

  @NonNull
  public final TextView tvSmallCount;

  @NonNull
  public final TextView tvSuper;

  @NonNull
  public final TextView tvSuperCount;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * Private, so only bind builds instances, and only from views it found. Twenty parameters are
   * TextViews, so arguments swapped between this list and the call in bind would compile and
   * attach the wrong text views without any error.
   */
  private ActivityFollowOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGoPay, @NonNull LinearLayout llNoPay, @NonNull LinearLayout llPay,
      @NonNull TextView tvAddress, @NonNull TextView tvBig, @NonNull TextView tvBigCount,
      @NonNull TextView tvCreateTime, @NonNull TextView tvExpireTime, @NonNull TextView tvMiddle,
      @NonNull TextView tvMiddleCount, @NonNull TextView tvMinute1, @NonNull TextView tvMinute2,
      @NonNull TextView tvName, @NonNull TextView tvOrder, @NonNull TextView tvOrderNote,
      @NonNull TextView tvOrderState, @NonNull TextView tvSecond1, @NonNull TextView tvSecond2,
      @NonNull TextView tvSmall, @NonNull TextView tvSmallCount, @NonNull TextView tvSuper,
      @NonNull TextView tvSuperCount, @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.btnGoPay = btnGoPay;
    this.llNoPay = llNoPay;
    this.llPay = llPay;
    this.tvAddress = tvAddress;
    this.tvBig = tvBig;
    this.tvBigCount = tvBigCount;
    this.tvCreateTime = tvCreateTime;
    this.tvExpireTime = tvExpireTime;
    this.tvMiddle = tvMiddle;
    this.tvMiddleCount = tvMiddleCount;
    this.tvMinute1 = tvMinute1;
    this.tvMinute2 = tvMinute2;
    this.tvName = tvName;
    this.tvOrder = tvOrder;
    this.tvOrderNote = tvOrderNote;
    this.tvOrderState = tvOrderState;
    this.tvSecond1 = tvSecond1;
    this.tvSecond2 = tvSecond2;
    this.tvSmall = tvSmall;
    this.tvSmallCount = tvSmallCount;
    this.tvSuper = tvSuper;
    this.tvSuperCount = tvSuperCount;
    this.tvTotalMoney = tvTotalMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses parent only for layout params. Attaching happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_follow_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowOrderInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in 'id'.
    int id;
    missingId: {
      // Ids are checked in this order, and the first absent one is the only one reported. Example:
      // with tv_address and tv_total_money both missing, the error names tv_address.
      id = R.id.btn_go_pay;
      // The generic result is cast to Button here, so a view of another class with this id throws
      // ClassCastException rather than reaching the null check.
      Button btnGoPay = rootView.findViewById(id);
      if (btnGoPay == null) {
        break missingId;
      }

      id = R.id.ll_no_pay;
      LinearLayout llNoPay = rootView.findViewById(id);
      if (llNoPay == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = rootView.findViewById(id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // R.id.tv_big is a single app-wide constant also used by other layouts. The lookup is
      // limited to this rootView's tree, so views with the same id in other screens do not
      // interfere.
      id = R.id.tv_big;
      TextView tvBig = rootView.findViewById(id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_big_count;
      TextView tvBigCount = rootView.findViewById(id);
      if (tvBigCount == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = rootView.findViewById(id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = rootView.findViewById(id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_middle_count;
      TextView tvMiddleCount = rootView.findViewById(id);
      if (tvMiddleCount == null) {
        break missingId;
      }

      // Digits in these ids are part of the id names; tv_minute1 and tv_minute2 are looked up
      // separately.
      id = R.id.tv_minute1;
      TextView tvMinute1 = rootView.findViewById(id);
      if (tvMinute1 == null) {
        break missingId;
      }

      id = R.id.tv_minute2;
      TextView tvMinute2 = rootView.findViewById(id);
      if (tvMinute2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_note;
      TextView tvOrderNote = rootView.findViewById(id);
      if (tvOrderNote == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = rootView.findViewById(id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_second1;
      TextView tvSecond1 = rootView.findViewById(id);
      if (tvSecond1 == null) {
        break missingId;
      }

      id = R.id.tv_second2;
      TextView tvSecond2 = rootView.findViewById(id);
      if (tvSecond2 == null) {
        break missingId;
      }

      id = R.id.tv_small;
      TextView tvSmall = rootView.findViewById(id);
      if (tvSmall == null) {
        break missingId;
      }

      id = R.id.tv_small_count;
      TextView tvSmallCount = rootView.findViewById(id);
      if (tvSmallCount == null) {
        break missingId;
      }

      id = R.id.tv_super;
      TextView tvSuper = rootView.findViewById(id);
      if (tvSuper == null) {
        break missingId;
      }

      id = R.id.tv_super_count;
      TextView tvSuperCount = rootView.findViewById(id);
      if (tvSuperCount == null) {
        break missingId;
      }

      // tv_total_money is the last check, so it is reported only when every earlier id was found.
      id = R.id.tv_total_money;
      TextView tvTotalMoney = rootView.findViewById(id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a LinearLayout; otherwise it throws
      // ClassCastException after all the lookups have succeeded.
      return new ActivityFollowOrderInfoBinding((LinearLayout) rootView, btnGoPay, llNoPay, llPay,
          tvAddress, tvBig, tvBigCount, tvCreateTime, tvExpireTime, tvMiddle, tvMiddleCount,
          tvMinute1, tvMinute2, tvName, tvOrder, tvOrderNote, tvOrderState, tvSecond1, tvSecond2,
          tvSmall, tvSmallCount, tvSuper, tvSuperCount, tvTotalMoney);
    }
    // Converts the numeric id left by the break into its resource name, in the form
    // package:id/name, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
