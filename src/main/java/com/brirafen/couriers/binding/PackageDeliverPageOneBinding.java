/*
 * Holds references to the two views of package_deliver_page_one. inflate builds the layout and
 * passes its root to bind, which checks that each view exists before building the binding. A
 * missing view raises a NullPointerException naming its id.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * Binding for package_deliver_page_one.xml, one page of the bulk delivery screen.
 */
public final class PackageDeliverPageOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id fragment_tougui_search_progress.
   */
  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout startPanel;

  private PackageDeliverPageOneBinding(@NonNull LinearLayout rootView, @NonNull TextView progressText, @NonNull LinearLayout startPanel) {
    this.rootView = rootView;
    this.progressText = progressText;
    this.startPanel = startPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDeliverPageOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout parameters from the parent, but is attached only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.package_deliver_page_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDeliverPageOneBinding bind(@NonNull View rootView) {
    // Remembers the last id tried, so the error names the view that was missing.
    int id;
    // Each null lookup breaks out of this block to the throw below.
    missingId: {
      id = R.id.fragment_tougui_search_progress;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.start_panel;
      LinearLayout startPanel = rootView.findViewById(id);
      if (startPanel == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws.
      return new PackageDeliverPageOneBinding((LinearLayout) rootView, progressText, startPanel);
    }
    // The id is turned into its resource name only on failure, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
