/*
 * Gives typed access to the twenty-four child views of the activity_lease_order_info layout, whose
 * root is a LinearLayout. Creation always ends in bind: the inflate overloads produce the tree,
 * and bind finds each view by id in a fixed order. A missing id stops bind with a
 * NullPointerException naming it, before the private constructor is reached. A built instance
 * therefore never holds a null field, and all its references are final.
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

public final class LeaseOrderInfoBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as a LinearLayout, narrowing the View type that ViewBinding
   * declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoPay;

  /**
   * Held as a LinearLayout, so the layout must declare this id on a LinearLayout or a subclass of
   * it.
   */
  @NonNull
  public final LinearLayout llNoPay;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAppoint;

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
   * tvMinute1, tvMinute2, tvSecond1 and tvSecond2 are four separate TextViews, and this class sets
   * the text of none of them.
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
   * Private: only bind calls it, after all twenty-four lookups have returned views.
   */
  private LeaseOrderInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnGoPay,
      @NonNull LinearLayout llNoPay, @NonNull LinearLayout llPay, @NonNull TextView tvAddress,
      @NonNull TextView tvAppoint, @NonNull TextView tvBig, @NonNull TextView tvBigCount,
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
    this.tvAppoint = tvAppoint;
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
    // Returns the same LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static LeaseOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaseOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching happens separately in addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_lease_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so if it throws after addView, the root
    // stays in parent.
    return bind(root);
  }

  @NonNull
  public static LeaseOrderInfoBinding bind(@NonNull View rootView) {
    // A lookup that comes back null breaks out with its id for the error below.
    int id;
    // Example: with tv_order_note absent, the fifteen lookups before it succeed and id is set to
    // tv_order_note's value. findViewById then returns null, and the break skips the constructor,
    // so the eight later ids are never looked up.
    missingId: {
      id = R.id.btn_go_pay;
      // Generic findViewById casts on assignment, so a view with this id that is not a Button
      // throws ClassCastException instead of reaching the break.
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

      id = R.id.tv_appoint;
      TextView tvAppoint = rootView.findViewById(id);
      if (tvAppoint == null) {
        break missingId;
      }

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

      // The lookup searches only within this root, so an id that is also used in another layout
      // does not clash.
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

      id = R.id.tv_total_money;
      TextView tvTotalMoney = rootView.findViewById(id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout surfaces as ClassCastException
      // only after every child has been found.
      return new LeaseOrderInfoBinding((LinearLayout) rootView, btnGoPay, llNoPay, llPay, tvAddress,
          tvAppoint, tvBig, tvBigCount, tvCreateTime, tvExpireTime, tvMiddle, tvMiddleCount,
          tvMinute1, tvMinute2, tvName, tvOrder, tvOrderNote, tvOrderState, tvSecond1, tvSecond2,
          tvSmall, tvSmallCount, tvSuper, tvSuperCount, tvTotalMoney);
    }
    // id holds the value that failed, and getResourceName gives its full name, in
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception for a missing view rather than a null field, so any field read
    // after bind returns needs no null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
