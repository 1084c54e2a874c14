/*
 * Binds an already inflated LinearLayout that holds a scan image, a search image, an inner
 * LinearLayout and a RelativeLayout. bind is the sole entry point. MeFunctionBinding calls it on
 * its included layout_function_white view, so a missing id here surfaces as an exception from that
 * outer bind.
 */
package com.brirafen.couriers.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class FunctionWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivScan1;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout rlFuntionWihte;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Private; bind supplies the four children only after each lookup succeeds.
   */
  private FunctionWhiteBinding(@NonNull LinearLayout root, @NonNull ImageView ivScan1,
      @NonNull ImageView ivSearch, @NonNull LinearLayout rlFuntionWihte,
      @NonNull RelativeLayout rlSearch) {
    this.root = root;
    this.ivScan1 = ivScan1;
    this.ivSearch = ivSearch;
    this.rlFuntionWihte = rlFuntionWihte;
    this.rlSearch = rlSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FunctionWhiteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // iv_scan_1 is checked first, so it is the id reported whenever it is absent, even if later
      // ids are also missing.
      id = R.id.iv_scan_1;
      ImageView ivScan1 = rootView.findViewById(id);
      if (ivScan1 == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rl_funtion_wihte;
      LinearLayout rlFuntionWihte = rootView.findViewById(id);
      if (rlFuntionWihte == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the passed view is not a LinearLayout.
      return new FunctionWhiteBinding((LinearLayout) rootView, ivScan1, ivSearch, rlFuntionWihte,
          rlSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
