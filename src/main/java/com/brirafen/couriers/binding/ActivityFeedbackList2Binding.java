/*
 * Binds the two views of the second feedback list layout, a SlidingTabLayout with id tab and a
 * ViewPager with id viewpager, under a LinearLayout root. Both inflate overloads lead to bind,
 * which either returns a fully populated binding or throws on the first missing id.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.brirafen.jd.courier.R;

public final class ActivityFeedbackList2Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final SlidingTabLayout tab;

  public final ViewPager viewpager;

  private ActivityFeedbackList2Binding(LinearLayout rootView, SlidingTabLayout tab,
      ViewPager viewpager) {
    this.rootView = rootView;
    this.tab = tab;
    this.viewpager = viewpager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFeedbackList2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFeedbackList2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes layout params; attaching is done by hand afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFeedbackList2Binding bind(View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    // If tab is absent, id stays R.id.tab and the lookup for viewpager is never made; the throw
    // below then names tab.
    missingId: {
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

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new ActivityFeedbackList2Binding((LinearLayout) rootView, tab, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
