/*
 * Wraps a LinearLayout root that holds a content text field and a submit button from the
 * activity_complaint layout. inflate creates the views and defers to bind. bind finds both
 * children by id and either builds the instance or throws, naming the first absent id.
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

public final class ComplaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText activityComplaintContent;

  @NonNull
  public final Button activityComplaintSubmit;

  /**
   * Private, so instances come only from bind, after both views have been found.
   */
  private ComplaintBinding(@NonNull LinearLayout root,
      @NonNull EditText activityComplaintContent, @NonNull Button activityComplaintSubmit) {
    this.root = root;
    this.activityComplaintContent = activityComplaintContent;
    this.activityComplaintSubmit = activityComplaintSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the root's layout parameters without
    // adding the root to it. The addView call below does the attaching.
    View root = inflater.inflate(R.layout.activity_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The content field is checked before the submit button, so if both ids are absent the error
    // names activity_complaint_content.
    missingId: {
      id = R.id.activity_complaint_content;
      EditText activityComplaintContent = rootView.findViewById(id);
      if (activityComplaintContent == null) {
        break missingId;
      }

      id = R.id.activity_complaint_submit;
      Button activityComplaintSubmit = rootView.findViewById(id);
      if (activityComplaintSubmit == null) {
        break missingId;
      }

      return new ComplaintBinding((LinearLayout) rootView, activityComplaintContent,
          activityComplaintSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
