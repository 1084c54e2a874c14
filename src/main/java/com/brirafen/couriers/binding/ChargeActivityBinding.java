/*
 * Binds the activity_charge layout to one object that holds a typed, non-null field for each of
 * its twenty listed child views, with a LinearLayout as root. inflate builds the tree and passes
 * it to bind. bind runs the twenty lookups in a fixed order and keeps the id of the current lookup
 * in a single variable. It then either constructs the holder or throws a NullPointerException
 * naming the first id not found. Once the object is built, none of its fields change.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class ChargeActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chargeBalance;

  @NonNull
  public final Button chargeEnter;

  @NonNull
  public final CheckBox chargeJd;

  @NonNull
  public final TextView chargeMoneyFive;

  @NonNull
  public final TextView chargeMoneyFour;

  @NonNull
  public final TextView chargeMoneyOne;

  /**
   * This is the only one of the six money views typed as EditText; the other five in the series
   * are TextView.
   */
  @NonNull
  public final EditText chargeMoneySix;

  @NonNull
  public final TextView chargeMoneyThree;

  @NonNull
  public final TextView chargeMoneyTwo;

  @NonNull
  public final RecyclerView chargeRecycler;

  @NonNull
  public final TextView chargeUser;

  @NonNull
  public final CheckBox chargeWx;

  @NonNull
  public final ImageView couponFive;

  @NonNull
  public final ImageView couponFour;

  @NonNull
  public final ImageView couponOne;

  @NonNull
  public final ImageView couponThree;

  @NonNull
  public final ImageView couponTwo;

  @NonNull
  public final RelativeLayout rlBalance;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvTishi;

  /**
   * The constructor is private, so instances come only from bind, which passes it views that every
   * lookup has already found.
   */
  private ChargeActivityBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chargeBalance,
      @NonNull Button chargeEnter, @NonNull CheckBox chargeJd, @NonNull TextView chargeMoneyFive,
      @NonNull TextView chargeMoneyFour, @NonNull TextView chargeMoneyOne,
      @NonNull EditText chargeMoneySix, @NonNull TextView chargeMoneyThree,
      @NonNull TextView chargeMoneyTwo, @NonNull RecyclerView chargeRecycler,
      @NonNull TextView chargeUser, @NonNull CheckBox chargeWx, @NonNull ImageView couponFive,
      @NonNull ImageView couponFour, @NonNull ImageView couponOne, @NonNull ImageView couponThree,
      @NonNull ImageView couponTwo, @NonNull RelativeLayout rlBalance, @NonNull TextView tvBalance,
      @NonNull TextView tvTishi) {
    this.rootView = rootView;
    this.chargeBalance = chargeBalance;
    this.chargeEnter = chargeEnter;
    this.chargeJd = chargeJd;
    this.chargeMoneyFive = chargeMoneyFive;
    this.chargeMoneyFour = chargeMoneyFour;
    this.chargeMoneyOne = chargeMoneyOne;
    this.chargeMoneySix = chargeMoneySix;
    this.chargeMoneyThree = chargeMoneyThree;
    this.chargeMoneyTwo = chargeMoneyTwo;
    this.chargeRecycler = chargeRecycler;
    this.chargeUser = chargeUser;
    this.chargeWx = chargeWx;
    this.couponFive = couponFive;
    this.couponFour = couponFour;
    this.couponOne = couponOne;
    this.couponThree = couponThree;
    this.couponTwo = couponTwo;
    this.rlBalance = rlBalance;
    this.tvBalance = tvBalance;
    this.tvTishi = tvTishi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attachToParent is true, because the later addView
    // does the attaching. attachToParent may therefore be true only with a non-null parent.
    View root = inflater.inflate(R.layout.activity_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeActivityBinding bind(@NonNull View rootView) {
    // A lookup that comes back null breaks out with its id for the error below.
    int id;
    missingId: {
      // Example: if charge_money_four is absent, the first four lookups succeed and id is then set
      // to charge_money_four's value. findViewById returns null, control leaves the block, and the
      // message names that id's resource in package:id/charge_money_four form.
      id = R.id.charge_balance;
      // findViewById is generic, so the cast to CheckBox happens on assignment. A view with this
      // id of another type throws ClassCastException instead of reaching the break.
      CheckBox chargeBalance = rootView.findViewById(id);
      if (chargeBalance == null) {
        break missingId;
      }

      id = R.id.charge_enter;
      Button chargeEnter = rootView.findViewById(id);
      if (chargeEnter == null) {
        break missingId;
      }

      id = R.id.charge_jd;
      // If the layout repeats an id, findViewById returns the first match it reaches, and the root
      // itself counts as a candidate.
      CheckBox chargeJd = rootView.findViewById(id);
      if (chargeJd == null) {
        break missingId;
      }

      id = R.id.charge_money_five;
      TextView chargeMoneyFive = rootView.findViewById(id);
      if (chargeMoneyFive == null) {
        break missingId;
      }

      id = R.id.charge_money_four;
      TextView chargeMoneyFour = rootView.findViewById(id);
      if (chargeMoneyFour == null) {
        break missingId;
      }

      id = R.id.charge_money_one;
      TextView chargeMoneyOne = rootView.findViewById(id);
      if (chargeMoneyOne == null) {
        break missingId;
      }

      id = R.id.charge_money_six;
      EditText chargeMoneySix = rootView.findViewById(id);
      if (chargeMoneySix == null) {
        break missingId;
      }

      id = R.id.charge_money_three;
      TextView chargeMoneyThree = rootView.findViewById(id);
      if (chargeMoneyThree == null) {
        break missingId;
      }

      id = R.id.charge_money_two;
      TextView chargeMoneyTwo = rootView.findViewById(id);
      if (chargeMoneyTwo == null) {
        break missingId;
      }

      id = R.id.charge_recycler;
      RecyclerView chargeRecycler = rootView.findViewById(id);
      if (chargeRecycler == null) {
        break missingId;
      }

      id = R.id.charge_user;
      TextView chargeUser = rootView.findViewById(id);
      if (chargeUser == null) {
        break missingId;
      }

      id = R.id.charge_wx;
      CheckBox chargeWx = rootView.findViewById(id);
      if (chargeWx == null) {
        break missingId;
      }

      id = R.id.coupon_five;
      ImageView couponFive = rootView.findViewById(id);
      if (couponFive == null) {
        break missingId;
      }

      id = R.id.coupon_four;
      ImageView couponFour = rootView.findViewById(id);
      if (couponFour == null) {
        break missingId;
      }

      id = R.id.coupon_one;
      ImageView couponOne = rootView.findViewById(id);
      if (couponOne == null) {
        break missingId;
      }

      id = R.id.coupon_three;
      ImageView couponThree = rootView.findViewById(id);
      if (couponThree == null) {
        break missingId;
      }

      id = R.id.coupon_two;
      ImageView couponTwo = rootView.findViewById(id);
      if (couponTwo == null) {
        break missingId;
      }

      id = R.id.rl_balance;
      RelativeLayout rlBalance = rootView.findViewById(id);
      if (rlBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_tishi;
      TextView tvTishi = rootView.findViewById(id);
      if (tvTishi == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup succeeds, so a root of another
      // type is reported as ClassCastException, not as a missing view.
      return new ChargeActivityBinding((LinearLayout) rootView, chargeBalance, chargeEnter,
          chargeJd, chargeMoneyFive, chargeMoneyFour, chargeMoneyOne, chargeMoneySix,
          chargeMoneyThree, chargeMoneyTwo, chargeRecycler, chargeUser, chargeWx, couponFive,
          couponFour, couponOne, couponThree, couponTwo, rlBalance, tvBalance, tvTishi);
    }
    // Reached only by a break. id still holds the value set just before the failed lookup, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
