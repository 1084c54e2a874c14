/*
 * Binds three TextViews and the LinearLayout root of an output view. Only bind is offered, so
 * callers supply a tree that is already inflated. The root also fills the public output field, so
 * output and getRoot return the same view.
 */
package com.brirafen.couriers.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class OpenBoxOutputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView openBoxOutputCompany;

  @NonNull
  public final TextView openBoxOutputNumber;

  @NonNull
  public final TextView openBoxOutputPhone;

  /**
   * The root itself, not a child found by id.
   */
  @NonNull
  public final LinearLayout output;

  private OpenBoxOutputBinding(@NonNull LinearLayout rootView,
      @NonNull TextView openBoxOutputCompany, @NonNull TextView openBoxOutputNumber,
      @NonNull TextView openBoxOutputPhone, @NonNull LinearLayout output) {
    this.rootView = rootView;
    this.openBoxOutputCompany = openBoxOutputCompany;
    this.openBoxOutputNumber = openBoxOutputNumber;
    this.openBoxOutputPhone = openBoxOutputPhone;
    this.output = output;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run from company to number to phone; the first one that returns null ends the search
   * and names its id in the exception.
   */
  @NonNull
  public static OpenBoxOutputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.open_box_output_company;
      TextView openBoxOutputCompany = (TextView) rootView.findViewById(id);
      if (openBoxOutputCompany == null) {
        break missingId;
      }

      id = R.id.open_box_output_number;
      TextView openBoxOutputNumber = (TextView) rootView.findViewById(id);
      if (openBoxOutputNumber == null) {
        break missingId;
      }

      id = R.id.open_box_output_phone;
      TextView openBoxOutputPhone = (TextView) rootView.findViewById(id);
      if (openBoxOutputPhone == null) {
        break missingId;
      }

      // Reuses the root without calling findViewById, so this step cannot fail on a missing id,
      // though the cast fails if the root is not a LinearLayout.
      LinearLayout output = (LinearLayout) rootView;

      return new OpenBoxOutputBinding((LinearLayout) rootView, openBoxOutputCompany,
          openBoxOutputNumber, openBoxOutputPhone, output);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
