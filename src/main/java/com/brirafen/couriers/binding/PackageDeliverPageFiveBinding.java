/*
 * Holds references to the views of package_deliver_page_five, so the screen does not have to look
 * them up again. inflate builds the layout and passes its root to bind, which looks up each
 * required view by id in the order of the field names. bind either returns a binding holding all
 * of them or throws, naming the first view it could not find. Every view must exist, and the root
 * must be a LinearLayout.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * Binding for package_deliver_page_five.xml, one page of the bulk delivery screen.
 */
public final class PackageDeliverPageFiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id deliver_back_stop. The field names do not follow the ids, so check bind
   * whenever the layout changes.
   */
  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView failRecycleText;

  @NonNull
  public final LinearLayout finishPanel;

  @NonNull
  public final GridView recycleList;

  @NonNull
  public final TextView waitRecycleText;

  private PackageDeliverPageFiveBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull TextView failRecycleText, @NonNull LinearLayout finishPanel, @NonNull GridView recycleList, @NonNull TextView waitRecycleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.failRecycleText = failRecycleText;
    this.finishPanel = finishPanel;
    this.recycleList = recycleList;
    this.waitRecycleText = waitRecycleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDeliverPageFiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout parameters; the view is attached
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.package_deliver_page_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDeliverPageFiveBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id of the view that
    // was missing.
    int id;
    // Any failed lookup breaks out of this block with id still set, which skips the return and
    // ends the search at the first missing view.
    missingId: {
      id = R.id.deliver_back_stop;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.deliver_back_failing;
      TextView failRecycleText = rootView.findViewById(id);
      if (failRecycleText == null) {
        break missingId;
      }

      id = R.id.finish_panel;
      LinearLayout finishPanel = rootView.findViewById(id);
      if (finishPanel == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      GridView recycleList = rootView.findViewById(id);
      if (recycleList == null) {
        break missingId;
      }

      id = R.id.deliver_back_waiting;
      TextView waitRecycleText = rootView.findViewById(id);
      if (waitRecycleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new PackageDeliverPageFiveBinding((LinearLayout) rootView, backButton, failRecycleText, finishPanel, recycleList, waitRecycleText);
    }
    // getResourceName turns the numeric id into its full resource name, which the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
