/*
 * Wraps an existing LinearLayout that holds two image views, a nested LinearLayout and a
 * RelativeLayout, each found by id. There is no inflate method, so callers must already hold the
 * view and pass it to bind. bind checks the four ids in order and throws on the first one it
 * cannot find.
 */
package com.brirafen.couriers.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class FunctionTranBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivFunctionScan;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Found through findViewById on the root, which also matches the root itself if the root carries
   * this id.
   */
  @NonNull
  public final LinearLayout rlFuntionTran;

  @NonNull
  public final RelativeLayout tvSearch;

  private FunctionTranBinding(@NonNull LinearLayout root, @NonNull ImageView ivFunctionScan,
      @NonNull ImageView ivSearch, @NonNull LinearLayout rlFuntionTran,
      @NonNull RelativeLayout tvSearch) {
    this.root = root;
    this.ivFunctionScan = ivFunctionScan;
    this.ivSearch = ivSearch;
    this.rlFuntionTran = rlFuntionTran;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FunctionTranBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order below decides which id is reported. If iv_search and tv_search are both absent,
      // the error names iv_search, since it is checked first.
      id = R.id.iv_function_scan;
      ImageView ivFunctionScan = rootView.findViewById(id);
      if (ivFunctionScan == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rl_funtion_tran;
      LinearLayout rlFuntionTran = rootView.findViewById(id);
      if (rlFuntionTran == null) {
        break missingId;
      }

      id = R.id.tv_search;
      RelativeLayout tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the root must be a
      // LinearLayout for the cast.
      return new FunctionTranBinding((LinearLayout) rootView, ivFunctionScan, ivSearch,
          rlFuntionTran, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
