/*
 * Gives typed, final references to six children of a LinearLayout-rooted screen: two buttons, an
 * image and three edit fields. inflate builds the tree from one layout resource and passes it to
 * bind. bind looks up each child by ID in order and either returns a complete instance or throws,
 * naming the first absent ID.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * 修改绑定手机号页面的视图绑定
 */
public final class ResetPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button getCodeButton;

  @NonNull
  public final ImageView eyeImage;

  @NonNull
  public final Button passwordEnterButton;

  /**
   * Found under R.id.password_new_two.
   */
  @NonNull
  public final EditText newPasswordTwo;

  /**
   * Found under R.id.password_old.
   */
  @NonNull
  public final EditText oldPassword;

  /**
   * Found under R.id.reset_psw_code.
   */
  @NonNull
  public final EditText resetCodeInput;

  private ResetPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button getCodeButton,
      @NonNull ImageView eyeImage, @NonNull Button passwordEnterButton,
      @NonNull EditText newPasswordTwo, @NonNull EditText oldPassword,
      @NonNull EditText resetCodeInput) {
    this.rootView = rootView;
    this.getCodeButton = getCodeButton;
    this.eyeImage = eyeImage;
    this.passwordEnterButton = passwordEnterButton;
    this.newPasswordTwo = newPasswordTwo;
    this.oldPassword = oldPassword;
    this.resetCodeInput = resetCodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the root; parent must be non-null if
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_reset_phone_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPhoneBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error message.
    int id;
    missingId: {
      // Lookups run in this order, and a break here reports get_code even if later views are
      // absent too.
      id = R.id.get_code;
      Button getCodeButton = rootView.findViewById(id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView eyeImage = rootView.findViewById(id);
      if (eyeImage == null) {
        break missingId;
      }

      id = R.id.password_enter;
      Button passwordEnterButton = rootView.findViewById(id);
      if (passwordEnterButton == null) {
        break missingId;
      }

      id = R.id.password_new_two;
      EditText newPasswordTwo = rootView.findViewById(id);
      if (newPasswordTwo == null) {
        break missingId;
      }

      id = R.id.password_old;
      EditText oldPassword = rootView.findViewById(id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.reset_psw_code;
      EditText resetCodeInput = rootView.findViewById(id);
      if (resetCodeInput == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ResetPhoneBinding((LinearLayout) rootView, getCodeButton, eyeImage,
          passwordEnterButton, newPasswordTwo, oldPassword, resetCodeInput);
    }
    // Reached only after a break; id still holds the failed ID, which getResourceName turns into
    // its readable entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
