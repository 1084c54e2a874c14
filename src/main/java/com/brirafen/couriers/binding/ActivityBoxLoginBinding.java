/*
 * Wraps the inflated activity_box_login layout and exposes its children as typed final fields, so
 * callers do not need their own findViewById calls. Control runs from inflate to bind to the
 * private constructor. inflate builds the view tree, bind looks up each required child by ID in a
 * fixed order, and the constructor only stores what it is given. A missing child makes bind throw
 * a NullPointerException naming the first absent ID, so a returned binding holds every view.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;
import com.lwb.zxing.lib.ViewfinderView;

public final class ActivityBoxLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The layout root itself, cast to FrameLayout, so it is the same object as rootView rather than
   * a looked-up child.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout myContainer;

  @NonNull
  public final ImageView openLight;

  @NonNull
  public final TextView openTv;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityBoxLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout, @NonNull FrameLayout myContainer,
      @NonNull ImageView openLight, @NonNull TextView openTv, @NonNull SurfaceView previewView,
      @NonNull TextView tvName, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.myContainer = myContainer;
    this.openLight = openLight;
    this.openTv = openTv;
    this.previewView = previewView;
    this.tvName = tvName;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityBoxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent, while the actual attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_box_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The labeled block can only be left by its return or by a break, and every break leaves id
    // holding the ID that was not found.
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before any lookup.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.fl_my_container;
      FrameLayout myContainer = rootView.findViewById(id);
      if (myContainer == null) {
        break missingId;
      }

      id = R.id.open_light;
      ImageView openLight = rootView.findViewById(id);
      if (openLight == null) {
        break missingId;
      }

      id = R.id.open_tv;
      TextView openTv = rootView.findViewById(id);
      if (openTv == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActivityBoxLoginBinding((FrameLayout) rootView, rootLayout, myContainer, openLight,
          openTv, previewView, tvName, viewfinderView);
    }
    // For example, if open_tv is absent, id still holds R.id.open_tv, so the message ends with a
    // resource name of the form package:id/open_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
