/*
 * Gives typed, final references to one button and three edit fields of a LinearLayout-rooted
 * screen. inflate builds the tree from one layout resource and passes it to bind. bind resolves
 * the four children in order and either constructs the instance or throws, naming the first absent
 * ID.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * 通过旧密码修改密码页面的视图绑定
 */
public final class ResetPswWithOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button enterButton;

  @NonNull
  public final EditText newPasswordOne;

  @NonNull
  public final EditText newPasswordTwo;

  @NonNull
  public final EditText oldPassword;

  /**
   * Private, so instances come from bind after all four lookups have returned non-null.
   */
  private ResetPswWithOldBinding(@NonNull LinearLayout rootView, @NonNull Button enterButton,
      @NonNull EditText newPasswordOne, @NonNull EditText newPasswordTwo,
      @NonNull EditText oldPassword) {
    this.rootView = rootView;
    this.enterButton = enterButton;
    this.newPasswordOne = newPasswordOne;
    this.newPasswordTwo = newPasswordTwo;
    this.oldPassword = oldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPswWithOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPswWithOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reset_psw_with_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPswWithOldBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error message.
    int id;
    // A null from any lookup breaks to the throw, so the constructor runs only when all four views
    // are present.
    missingId: {
      id = R.id.password_enter;
      Button enterButton = rootView.findViewById(id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.password_new_one;
      EditText newPasswordOne = rootView.findViewById(id);
      if (newPasswordOne == null) {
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

      // Casting the root requires a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ResetPswWithOldBinding((LinearLayout) rootView, enterButton, newPasswordOne,
          newPasswordTwo, oldPassword);
    }
    // getResourceName turns the failed integer ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
