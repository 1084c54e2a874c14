/*
 * Wraps the activity_login layout, whose root is a RelativeLayout, in an object with one final
 * typed field per required child view, twelve in all. inflate creates the tree and bind fills the
 * fields. bind looks up each id in turn and, at the first lookup that returns null, stops and
 * throws with that id's resource name. Only when all twelve views are found does it call the
 * private constructor.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, exposed as a RelativeLayout by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAcceptCondition;

  /**
   * Bound from the id editText, the one id here not written in underscore form; the field name
   * keeps it unchanged.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivRemember;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final RelativeLayout rlChooseRemember;

  /**
   * Typed as TextView, as is its lookup in bind; rlChooseRemember, by contrast, is a
   * RelativeLayout.
   */
  @NonNull
  public final TextView rlResetPassword;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRegister;

  private LoginActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbAcceptCondition, @NonNull EditText editText, @NonNull EditText etPassword,
      @NonNull ImageView ivRemember, @NonNull LinearLayout llAgreement,
      @NonNull RelativeLayout rlChooseRemember, @NonNull TextView rlResetPassword,
      @NonNull TextView tvAgreement, @NonNull TextView tvCompanyName, @NonNull TextView tvLogin,
      @NonNull TextView tvPrivacy, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.cbAcceptCondition = cbAcceptCondition;
    this.editText = editText;
    this.etPassword = etPassword;
    this.ivRemember = ivRemember;
    this.llAgreement = llAgreement;
    this.rlChooseRemember = rlChooseRemember;
    this.rlResetPassword = rlResetPassword;
    this.tvAgreement = tvAgreement;
    this.tvCompanyName = tvCompanyName;
    this.tvLogin = tvLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the root's layout params here. When attachToParent is true, addView
    // attaches the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // A lookup that comes back null breaks out with its id for the error below.
    int id;
    missingId: {
      // Example: if et_password is missing, cb_accept_condition and editText are found first and
      // id is set to et_password's value. The lookup returns null and the error names that id, so
      // ivRemember and the later views are not looked up.
      id = R.id.cb_accept_condition;
      // The CheckBox cast happens on assignment, so a view with the same id but another type
      // throws ClassCastException, not the missing-view error.
      CheckBox cbAcceptCondition = rootView.findViewById(id);
      if (cbAcceptCondition == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_remember;
      ImageView ivRemember = rootView.findViewById(id);
      if (ivRemember == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.rl_choose_remember;
      RelativeLayout rlChooseRemember = rootView.findViewById(id);
      if (rlChooseRemember == null) {
        break missingId;
      }

      id = R.id.rl_reset_password;
      TextView rlResetPassword = rootView.findViewById(id);
      if (rlResetPassword == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after all twelve lookups.
      return new LoginActivityBinding((RelativeLayout) rootView, cbAcceptCondition, editText,
          etPassword, ivRemember, llAgreement, rlChooseRemember, rlResetPassword, tvAgreement,
          tvCompanyName, tvLogin, tvPrivacy, tvRegister);
    }
    // Reached only through a break, with id set to the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
