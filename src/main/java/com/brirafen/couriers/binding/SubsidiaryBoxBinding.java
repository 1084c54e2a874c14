/*
 * Wraps a LinearLayout root containing a single BoxView from the fragment_subsidiary_box layout.
 * The only inflate overload takes a parent and an attach flag, then calls bind. bind finds the
 * BoxView by id or throws, naming that id.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.couriers.weight.BoxView;
import com.brirafen.jd.courier.R;

public final class SubsidiaryBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoxView boxView;

  private SubsidiaryBoxBinding(@NonNull LinearLayout rootView, @NonNull BoxView boxView) {
    this.rootView = rootView;
    this.boxView = boxView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsidiaryBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_subsidiary_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsidiaryBoxBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is assigned inside the call argument, so it is already set when the null check breaks
      // out to the error.
      BoxView boxView = rootView.findViewById(id = R.id.box);
      if (boxView == null) {
        break missingId;
      }

      return new SubsidiaryBoxBinding((LinearLayout) rootView, boxView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
