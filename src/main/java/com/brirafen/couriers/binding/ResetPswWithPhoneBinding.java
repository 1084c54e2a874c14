/*
 * Gives typed, final references to two buttons, four edit fields and a text view of a
 * LinearLayout-rooted screen. inflate builds the tree from one layout resource and passes it to
 * bind. bind looks up the seven children in a fixed order and either returns a full instance or
 * throws, naming the first absent ID. The fields are set once in the private constructor and never
 * reassigned.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * 通过手机修改密码页面的视图绑定
 */
public final class ResetPswWithPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.btn_reset_password.
   */
  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button getCodeButton;

  /**
   * The four edit fields are found under reset_psw_code, reset_psw_password_one,
   * reset_psw_password_two and reset_psw_phone.
   */
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText passwordOneInput;

  @NonNull
  public final EditText passwordTwoInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView verifyCodeText;

  /**
   * Private; bind passes the seven views in this exact order, and swapping two of the same type
   * would compile but wire the wrong fields.
   */
  private ResetPswWithPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button resetButton,
      @NonNull Button getCodeButton, @NonNull EditText codeInput,
      @NonNull EditText passwordOneInput, @NonNull EditText passwordTwoInput,
      @NonNull EditText phoneInput, @NonNull TextView verifyCodeText) {
    this.rootView = rootView;
    this.resetButton = resetButton;
    this.getCodeButton = getCodeButton;
    this.codeInput = codeInput;
    this.passwordOneInput = passwordOneInput;
    this.passwordTwoInput = passwordTwoInput;
    this.phoneInput = phoneInput;
    this.verifyCodeText = verifyCodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPswWithPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPswWithPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root rather than the parent; a non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_reset_psw_with_phone, parent, false);
    // parent must be non-null on this branch, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPswWithPhoneBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error message.
    int id;
    // Each failed lookup breaks out with id still set to the ID that was just searched.
    missingId: {
      id = R.id.btn_reset_password;
      Button resetButton = rootView.findViewById(id);
      if (resetButton == null) {
        break missingId;
      }

      // The view under get_code must be a Button, or this assignment throws ClassCastException.
      id = R.id.get_code;
      Button getCodeButton = rootView.findViewById(id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.reset_psw_code;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.reset_psw_password_one;
      EditText passwordOneInput = rootView.findViewById(id);
      if (passwordOneInput == null) {
        break missingId;
      }

      id = R.id.reset_psw_password_two;
      EditText passwordTwoInput = rootView.findViewById(id);
      if (passwordTwoInput == null) {
        break missingId;
      }

      id = R.id.reset_psw_phone;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.tv_verify_code;
      TextView verifyCodeText = rootView.findViewById(id);
      if (verifyCodeText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a LinearLayout then fails
      // this cast.
      return new ResetPswWithPhoneBinding((LinearLayout) rootView, resetButton, getCodeButton,
          codeInput, passwordOneInput, passwordTwoInput, phoneInput, verifyCodeText);
    }
    // getResourceName turns the failed integer ID into its readable package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
