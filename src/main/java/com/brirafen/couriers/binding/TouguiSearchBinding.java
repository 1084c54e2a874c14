/*
 * Gives typed, final references to a progress text, a ProgressBar and a title text inside a
 * RelativeLayout root. There is no inflate method, so bind needs a view that is already inflated.
 * bind finds the three children by ID and either returns the instance or throws, naming the first
 * absent one. The root is stored both as the private rootView and as the public container.
 */
package com.brirafen.couriers.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * 投柜搜索进度的视图绑定
 */
public final class TouguiSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the same object as rootView, so container and getRoot() return one identical view.
   */
  @NonNull
  public final RelativeLayout container;

  private TouguiSearchBinding(@NonNull RelativeLayout rootView, @NonNull TextView progressText,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.progressText = progressText;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass an inflated view whose root is a RelativeLayout; children are found by ID
   * beneath it.
   */
  @NonNull
  public static TouguiSearchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.fragment_tougui_search_progress;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.fragment_tougui_search_progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.fragment_tougui_search_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Unchecked cast, so a root of another type throws ClassCastException after all three
      // lookups have passed.
      RelativeLayout container = (RelativeLayout) rootView;

      return new TouguiSearchBinding((RelativeLayout) rootView, progressText, progressBar,
          titleText, container);
    }
    // Reached only through a break; getResourceName turns the failed ID held in id into its
    // readable entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
