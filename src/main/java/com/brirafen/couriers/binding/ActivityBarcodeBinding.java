/*
 * Gives typed access to the activity_barcode layout, whose root is a FrameLayout. bind uses the
 * root itself as the container and then looks up five children by ID: two ImageViews, a
 * SurfaceView, a TextView and a ViewfinderView from com.lwb.zxing.lib. The inflate overloads build
 * the tree and call bind; the object holds only these references.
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

public final class ActivityBarcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot and container return one view and any change
   * made through either is seen through both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final ImageView openLight;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityBarcodeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivBack2, @NonNull ImageView openLight, @NonNull SurfaceView previewView,
      @NonNull TextView tvName, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack2 = ivBack2;
    this.openLight = openLight;
    this.previewView = previewView;
    this.tvName = tvName;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before id is first assigned, so a root that is not a FrameLayout throws
    // ClassCastException at once instead of reaching the missing-ID path.
    missingId: {
      // The root view itself is the container
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_back2;
      ImageView ivBack2 = rootView.findViewById(id);
      if (ivBack2 == null) {
        break missingId;
      }

      id = R.id.open_light;
      ImageView openLight = rootView.findViewById(id);
      if (openLight == null) {
        break missingId;
      }

      id = R.id.preview_view;
      // Only the presence and type of the SurfaceView are checked here; nothing in the binding
      // touches its surface.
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
      // The layout must use this exact library class, or a subclass of it, for viewfinder_view;
      // another class fails this assignment with ClassCastException.
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActivityBarcodeBinding((FrameLayout) rootView, container, ivBack2, openLight,
          previewView, tvName, viewfinderView);
    }
    // Reports the first child that is missing, in the order iv_back2, open_light, preview_view,
    // tv_name, viewfinder_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
