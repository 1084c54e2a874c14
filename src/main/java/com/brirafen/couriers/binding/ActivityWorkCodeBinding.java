/*
 * Gives typed access to the activity_work_code layout: a Button, a SlidingTabLayout from
 * com.flyco.tablayout and an androidx ViewPager below a LinearLayout root. The inflate overloads
 * build the tree and call bind, which finds the three views by ID and throws with the missing ID's
 * name if one is absent.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.jd.courier.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityWorkCodeBinding implements ViewBinding {
  @NonNull
  public final Button btnAdd;

  /**
   * The binding only finds the tab strip and the pager as separate views and does not connect them
   * to each other.
   */
  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final ViewPager viewpager;

  private ActivityWorkCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull SlidingTabLayout tab, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.tab = tab;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static ActivityWorkCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true requires a non-null parent for the addView call
    // below.
    View root = inflater.inflate(R.layout.activity_work_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.tab;
      SlidingTabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityWorkCodeBinding((LinearLayout) rootView, btnAdd, tab, viewpager);
    }
    // Lookups run btn_add, tab, viewpager, so the first absent one in that order is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
