/*
 * Binds the nineteen views of the activity_register layout to typed public fields under a
 * LinearLayout root. inflate inflates the layout and passes the new tree to bind, and bind can
 * also be called directly on an existing tree. bind looks up the ids one after another and
 * constructs the instance only when every one is found. The first id that is absent is named in a
 * thrown NullPointerException, and no partly filled binding is ever returned. All fields are final
 * and set once by the private constructor.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * Instances exist only through bind, which inflate also calls.
 */
public final class RegisterBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot and cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbAcceptCondition;

  @NonNull
  public final CheckBox cbShowPassword;

  @NonNull
  public final CheckBox chargeZfb;

  /**
   * A Button field, not an accessor method, despite its name.
   */
  @NonNull
  public final Button getCode;

  @NonNull
  public final EditText registerCode;

  /**
   * A container bound separately from the TextView registerExpressCompanyName; both ids must be
   * present for bind to succeed.
   */
  @NonNull
  public final LinearLayout registerExpressCompany;

  @NonNull
  public final TextView registerExpressCompanyName;

  @NonNull
  public final EditText registerMa;

  @NonNull
  public final EditText registerPasswordOne;

  @NonNull
  public final EditText registerPasswordTwo;

  @NonNull
  public final EditText registerPhone;

  @NonNull
  public final TextView registerProvinceCity;

  @NonNull
  public final TextView star1;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvRegisterLine;

  @NonNull
  public final TextView tvRegisterPrivacy;

  @NonNull
  public final TextView tvVerifyCode;

  /**
   * Takes the nineteen views in the order bind found them and stores each one; no null checks are
   * needed because bind has already done them.
   */
  private RegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull CheckBox cbAcceptCondition, @NonNull CheckBox cbShowPassword,
      @NonNull CheckBox chargeZfb, @NonNull Button getCode, @NonNull EditText registerCode,
      @NonNull LinearLayout registerExpressCompany,
      @NonNull TextView registerExpressCompanyName, @NonNull EditText registerMa,
      @NonNull EditText registerPasswordOne, @NonNull EditText registerPasswordTwo,
      @NonNull EditText registerPhone, @NonNull TextView registerProvinceCity,
      @NonNull TextView star1, @NonNull TextView textView4, @NonNull TextView tvRegisterLine,
      @NonNull TextView tvRegisterPrivacy, @NonNull TextView tvVerifyCode) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbAcceptCondition = cbAcceptCondition;
    this.cbShowPassword = cbShowPassword;
    this.chargeZfb = chargeZfb;
    this.getCode = getCode;
    this.registerCode = registerCode;
    this.registerExpressCompany = registerExpressCompany;
    this.registerExpressCompanyName = registerExpressCompanyName;
    this.registerMa = registerMa;
    this.registerPasswordOne = registerPasswordOne;
    this.registerPasswordTwo = registerPasswordTwo;
    this.registerPhone = registerPhone;
    this.registerProvinceCity = registerProvinceCity;
    this.star1 = star1;
    this.textView4 = textView4;
    this.tvRegisterLine = tvRegisterLine;
    this.tvRegisterPrivacy = tvRegisterPrivacy;
    this.tvVerifyCode = tvVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-based layout parameters, and the view is
   * not attached.
   */
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides how layout parameters are built; attaching is done separately, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if btn_next, cb_accept_condition and cb_show_password are found but charge_zfb is
   * not, id holds R.id.charge_zfb when the block is left. The exception names it, and get_code
   * through tv_verify_code are never searched.
   */
  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break from any check below skips the return and reaches the throw after the block.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_accept_condition;
      CheckBox cbAcceptCondition = (CheckBox) rootView.findViewById(id);
      if (cbAcceptCondition == null) {
        break missingId;
      }

      id = R.id.cb_show_password;
      CheckBox cbShowPassword = (CheckBox) rootView.findViewById(id);
      if (cbShowPassword == null) {
        break missingId;
      }

      id = R.id.charge_zfb;
      CheckBox chargeZfb = (CheckBox) rootView.findViewById(id);
      if (chargeZfb == null) {
        break missingId;
      }

      id = R.id.get_code;
      Button getCode = (Button) rootView.findViewById(id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.register_code;
      EditText registerCode = (EditText) rootView.findViewById(id);
      if (registerCode == null) {
        break missingId;
      }

      id = R.id.register_express_company;
      LinearLayout registerExpressCompany = (LinearLayout) rootView.findViewById(id);
      if (registerExpressCompany == null) {
        break missingId;
      }

      id = R.id.register_express_company_name;
      TextView registerExpressCompanyName = (TextView) rootView.findViewById(id);
      if (registerExpressCompanyName == null) {
        break missingId;
      }

      id = R.id.register_ma;
      EditText registerMa = (EditText) rootView.findViewById(id);
      if (registerMa == null) {
        break missingId;
      }

      id = R.id.register_password_one;
      EditText registerPasswordOne = (EditText) rootView.findViewById(id);
      if (registerPasswordOne == null) {
        break missingId;
      }

      id = R.id.register_password_two;
      EditText registerPasswordTwo = (EditText) rootView.findViewById(id);
      if (registerPasswordTwo == null) {
        break missingId;
      }

      id = R.id.register_phone;
      EditText registerPhone = (EditText) rootView.findViewById(id);
      if (registerPhone == null) {
        break missingId;
      }

      id = R.id.register_province_city;
      TextView registerProvinceCity = (TextView) rootView.findViewById(id);
      if (registerProvinceCity == null) {
        break missingId;
      }

      // The field star1 is bound from the id star_1.
      id = R.id.star_1;
      TextView star1 = (TextView) rootView.findViewById(id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_register_line;
      TextView tvRegisterLine = (TextView) rootView.findViewById(id);
      if (tvRegisterLine == null) {
        break missingId;
      }

      id = R.id.tv_register_privacy;
      TextView tvRegisterPrivacy = (TextView) rootView.findViewById(id);
      if (tvRegisterPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_verify_code;
      TextView tvVerifyCode = (TextView) rootView.findViewById(id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; another class throws a ClassCastException here
      // after all the lookups have passed.
      return new RegisterBinding((LinearLayout) rootView, btnNext, cbAcceptCondition, cbShowPassword,
          chargeZfb, getCode, registerCode, registerExpressCompany, registerExpressCompanyName,
          registerMa, registerPasswordOne, registerPasswordTwo, registerPhone, registerProvinceCity,
          star1, textView4, tvRegisterLine, tvRegisterPrivacy, tvVerifyCode);
    }
    // Resolves the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
