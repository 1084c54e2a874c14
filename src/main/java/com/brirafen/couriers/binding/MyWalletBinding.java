/*
 * Binds the activity_my_wallet layout, a LinearLayout root with eleven required children, to typed
 * fields. The inflate overloads build the tree and hand it to bind, which looks up each child by
 * id in field order and builds the instance only after every lookup succeeds; otherwise it throws,
 * naming the first id it could not find.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class MyWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMyWalletPrice;

  @NonNull
  public final TextView myWalletOutMoney;

  @NonNull
  public final TextView myWalletRecharge;

  @NonNull
  public final TextView myWalletSmsPrice;

  /**
   * Declared as ImageView despite the tv prefix; bind's assignment casts to ImageView, so the view
   * with id tv_back must be an ImageView or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvDetailed;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvRechargeTv;

  @NonNull
  public final TextView tvRemainProfit;

  @NonNull
  public final TextView tvRemainRecharge;

  @NonNull
  public final TextView tvRemainSum;

  /**
   * Nine of the twelve parameters are TextViews, so the order must match the call in bind exactly;
   * a swapped pair compiles and binds each field to the other's view.
   */
  private MyWalletBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMyWalletPrice,
      @NonNull TextView myWalletOutMoney, @NonNull TextView myWalletRecharge,
      @NonNull TextView myWalletSmsPrice, @NonNull ImageView tvBack, @NonNull TextView tvDetailed,
      @NonNull TextView tvMark, @NonNull TextView tvRechargeTv, @NonNull TextView tvRemainProfit,
      @NonNull TextView tvRemainRecharge, @NonNull TextView tvRemainSum) {
    this.rootView = rootView;
    this.llMyWalletPrice = llMyWalletPrice;
    this.myWalletOutMoney = myWalletOutMoney;
    this.myWalletRecharge = myWalletRecharge;
    this.myWalletSmsPrice = myWalletSmsPrice;
    this.tvBack = tvBack;
    this.tvDetailed = tvDetailed;
    this.tvMark = tvMark;
    this.tvRechargeTv = tvRechargeTv;
    this.tvRemainProfit = tvRemainProfit;
    this.tvRemainRecharge = tvRemainRecharge;
    this.tvRemainSum = tvRemainSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; the root is added before bind, so a
    // missing child throws after the root is already in parent.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWalletBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_my_wallet_price;
      LinearLayout llMyWalletPrice = rootView.findViewById(id);
      if (llMyWalletPrice == null) {
        break missingId;
      }

      id = R.id.my_wallet_out_money;
      TextView myWalletOutMoney = rootView.findViewById(id);
      if (myWalletOutMoney == null) {
        break missingId;
      }

      id = R.id.my_wallet_recharge;
      TextView myWalletRecharge = rootView.findViewById(id);
      if (myWalletRecharge == null) {
        break missingId;
      }

      id = R.id.my_wallet_sms_price;
      TextView myWalletSmsPrice = rootView.findViewById(id);
      if (myWalletSmsPrice == null) {
        break missingId;
      }

      // If every earlier view is present but tv_back is missing, id holds R.id.tv_back at the
      // break and the six later lookups are skipped.
      id = R.id.tv_back;
      ImageView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_detailed;
      TextView tvDetailed = rootView.findViewById(id);
      if (tvDetailed == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = rootView.findViewById(id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tv;
      TextView tvRechargeTv = rootView.findViewById(id);
      if (tvRechargeTv == null) {
        break missingId;
      }

      id = R.id.tv_remain_profit;
      TextView tvRemainProfit = rootView.findViewById(id);
      if (tvRemainProfit == null) {
        break missingId;
      }

      id = R.id.tv_remain_recharge;
      TextView tvRemainRecharge = rootView.findViewById(id);
      if (tvRemainRecharge == null) {
        break missingId;
      }

      id = R.id.tv_remain_sum;
      TextView tvRemainSum = rootView.findViewById(id);
      if (tvRemainSum == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new MyWalletBinding((LinearLayout) rootView, llMyWalletPrice, myWalletOutMoney,
          myWalletRecharge, myWalletSmsPrice, tvBack, tvDetailed, tvMark, tvRechargeTv,
          tvRemainProfit, tvRemainRecharge, tvRemainSum);
    }
    // getResourceName gives the full package:type/entry name of the last id tried, which the
    // message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
