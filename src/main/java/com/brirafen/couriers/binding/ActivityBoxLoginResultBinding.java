/*
 * Binds the activity_box_login_result layout, a LinearLayout root holding three buttons, to typed
 * fields. inflate creates the tree and passes its root to bind. bind finds each button by ID in
 * order and then either builds the binding or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class ActivityBoxLoginResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button goBox;

  @NonNull
  public final Button goLogin;

  @NonNull
  public final Button inDesk;

  private ActivityBoxLoginResultBinding(@NonNull LinearLayout rootView, @NonNull Button goBox,
      @NonNull Button goLogin, @NonNull Button inDesk) {
    this.rootView = rootView;
    this.goBox = goBox;
    this.goLogin = goLogin;
    this.inDesk = inDesk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxLoginResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxLoginResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested. With true, the inflater would
    // return parent instead of the layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_box_login_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxLoginResultBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several buttons are missing, only the first one
      // checked is reported.
      id = R.id.btn_go_box;
      Button goBox = rootView.findViewById(id);
      if (goBox == null) {
        break missingId;
      }

      id = R.id.btn_go_login;
      Button goLogin = rootView.findViewById(id);
      if (goLogin == null) {
        break missingId;
      }

      id = R.id.btn_in_desk;
      Button inDesk = rootView.findViewById(id);
      if (inDesk == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityBoxLoginResultBinding((LinearLayout) rootView, goBox, goLogin, inDesk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
