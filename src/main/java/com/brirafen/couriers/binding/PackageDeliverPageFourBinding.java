/*
 * Holds references to the views of package_deliver_page_four: three text fields and a panel.
 * inflate builds the layout and hands its root to bind. bind looks each view up by id and stops at
 * the first one that is absent, throwing an exception that names it; otherwise it returns a
 * binding over all four views.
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
 * Binding for package_deliver_page_four.xml, one page of the bulk delivery screen.
 */
public final class PackageDeliverPageFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by open_box_output_company. The other fields use open_box_output_number,
   * open_box_output_phone and result_panel, as bind shows.
   */
  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView expressNoText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final LinearLayout resultPanel;

  private PackageDeliverPageFourBinding(@NonNull LinearLayout rootView, @NonNull TextView companyText, @NonNull TextView expressNoText, @NonNull TextView phoneText, @NonNull LinearLayout resultPanel) {
    this.rootView = rootView;
    this.companyText = companyText;
    this.expressNoText = expressNoText;
    this.phoneText = phoneText;
    this.resultPanel = resultPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDeliverPageFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout parameters but not attached; the addView below
    // attaches it only on request.
    View root = inflater.inflate(R.layout.package_deliver_page_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDeliverPageFourBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the throw can report which lookup failed.
    int id;
    // A break from any check jumps past the return to the throw.
    missingId: {
      id = R.id.open_box_output_company;
      TextView companyText = rootView.findViewById(id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.open_box_output_number;
      TextView expressNoText = rootView.findViewById(id);
      if (expressNoText == null) {
        break missingId;
      }

      id = R.id.open_box_output_phone;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.result_panel;
      LinearLayout resultPanel = rootView.findViewById(id);
      if (resultPanel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must keep a LinearLayout at its top.
      return new PackageDeliverPageFourBinding((LinearLayout) rootView, companyText, expressNoText, phoneText, resultPanel);
    }
    // The full resource name of the failed id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
