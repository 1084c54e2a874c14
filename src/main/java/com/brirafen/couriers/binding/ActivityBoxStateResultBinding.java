/*
 * Binds the activity_box_state_result layout, whose LinearLayout root holds an icon and two text
 * views, to typed final fields. Either inflate overload builds the tree and hands it to bind. bind
 * checks box_state_iv, box_state_msg and box_state_state in that order, stops at the first ID
 * findViewById cannot resolve, and turns that ID into a NullPointerException. Only when all three
 * are found does the private constructor store them.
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

public final class ActivityBoxStateResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView boxStateIcon;

  @NonNull
  public final TextView boxStateMsg;

  @NonNull
  public final TextView boxStateState;

  private ActivityBoxStateResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView boxStateIcon, @NonNull TextView boxStateMsg,
      @NonNull TextView boxStateState) {
    this.rootView = rootView;
    this.boxStateIcon = boxStateIcon;
    this.boxStateMsg = boxStateMsg;
    this.boxStateState = boxStateState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxStateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxStateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached, so that bind always gets the layout root; attaching happens
    // separately when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_box_state_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxStateResultBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup, so after a break it names exactly the child that failed.
    missingId: {
      id = R.id.box_state_iv;
      ImageView boxStateIcon = rootView.findViewById(id);
      if (boxStateIcon == null) {
        break missingId;
      }

      id = R.id.box_state_msg;
      TextView boxStateMsg = rootView.findViewById(id);
      if (boxStateMsg == null) {
        break missingId;
      }

      id = R.id.box_state_state;
      TextView boxStateState = rootView.findViewById(id);
      if (boxStateState == null) {
        break missingId;
      }

      // The root is passed in separately from the children, and getRoot returns it unchanged.
      return new ActivityBoxStateResultBinding((LinearLayout) rootView, boxStateIcon, boxStateMsg,
          boxStateState);
    }
    // getResourceName turns the numeric ID into a readable name such as package:id/box_state_msg
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
