/*
 * Holds typed references to the views of the activity_capture layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each required child by id, stops at the first one that is absent and throws an
 * error naming it, and otherwise builds the immutable holder. The root must be a FrameLayout, and
 * it is stored twice: once as the root and once as container.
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

public final class CaptureActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object that getRoot returns, because bind casts the root view itself rather
   * than looking it up by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView openLight;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShoushu;

  @NonNull
  public final ViewfinderView viewfinderView;

  private CaptureActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivBack, @NonNull ImageView openLight, @NonNull SurfaceView previewView,
      @NonNull TextView tvName, @NonNull TextView tvShoushu, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.openLight = openLight;
    this.previewView = previewView;
    this.tvName = tvName;
    this.tvShoushu = tvShoushu;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always asking not to attach lets the inflater build layout params for
    // the root from parent. Attaching, when asked for, is done by addView, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureActivityBinding bind(@NonNull View rootView) {
    // A lookup that comes back null breaks out with its id for the error below.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any id is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_back2;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.open_light;
      ImageView openLight = rootView.findViewById(id);
      if (openLight == null) {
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

      id = R.id.tv_shoushu;
      TextView tvShoushu = rootView.findViewById(id);
      if (tvShoushu == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new CaptureActivityBinding((FrameLayout) rootView, container, ivBack, openLight,
          previewView, tvName, tvShoushu, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
