/*
 * Binds the activity_bind_zfb layout to typed view fields. Both inflate overloads build the view
 * tree and pass its root to bind, which looks up five required children by id and gives them, with
 * the root, to the private constructor. An instance therefore exists only when every view was
 * found. A layout missing any of the ids throws instead of yielding a partly filled binding. The
 * fields are final and set once, so a binding always refers to the same views.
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

public final class ActivityBindZfbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bindEnter;

  @NonNull
  public final Button btnMessage;

  @NonNull
  public final EditText etAli;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final EditText etName;

  private ActivityBindZfbBinding(@NonNull LinearLayout rootView, @NonNull Button bindEnter,
      @NonNull Button btnMessage, @NonNull EditText etAli, @NonNull EditText etMessage,
      @NonNull EditText etName) {
    // Reached only from bind, after every lookup returned non-null, so the @NonNull marks on these
    // fields hold for any instance.
    this.rootView = rootView;
    this.bindEnter = bindEnter;
    this.btnMessage = btnMessage;
    this.etAli = etAli;
    this.etMessage = etMessage;
    this.etName = etName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindZfbBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindZfbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and passes parent only so its layout params apply to the root.
    // Attaching is done below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_zfb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindZfbBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in 'id'.
    int id;
    missingId: {
      id = R.id.bind_enter;
      // findViewById also searches descendants, so bind_enter may sit at any depth under the root.
      Button bindEnter = rootView.findViewById(id);
      if (bindEnter == null) {
        break missingId;
      }

      id = R.id.btn_message;
      Button btnMessage = rootView.findViewById(id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.et_ali;
      EditText etAli = rootView.findViewById(id);
      if (etAli == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      // Requires the root view itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBindZfbBinding((LinearLayout) rootView, bindEnter, btnMessage, etAli,
          etMessage, etName);
    }
    // Turns the numeric id into its full resource name, such as package:id/et_ali, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
