/*
 * Holds three views of the fragment_message layout, a FrameLayout, a ViewPager and a
 * SlidingTabLayout, under a LinearLayout root. The one inflate method inflates without attaching,
 * attaches by addView when asked, and then calls bind. bind finds each id in order and throws a
 * NullPointerException naming the first one absent. Only when all three are found is the private
 * constructor called.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class MessageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final ViewPager mainFragmentContainer;

  @NonNull
  public final SlidingTabLayout stlMessage;

  private MessageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mainFragment, @NonNull ViewPager mainFragmentContainer,
      @NonNull SlidingTabLayout stlMessage) {
    this.rootView = rootView;
    this.mainFragment = mainFragment;
    this.mainFragmentContainer = mainFragmentContainer;
    this.stlMessage = stlMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; a true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFragmentBinding bind(@NonNull View rootView) {
    // A lookup that comes back null breaks out with its id for the error below.
    int id;
    missingId: {
      // Example: if main_fragment_container is missing, main_fragment is found and id takes the
      // container's value. The break then fires, and stl_message is never looked up.
      id = R.id.main_fragment;
      FrameLayout mainFragment = rootView.findViewById(id);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.main_fragment_container;
      ViewPager mainFragmentContainer = rootView.findViewById(id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.stl_message;
      SlidingTabLayout stlMessage = rootView.findViewById(id);
      if (stlMessage == null) {
        break missingId;
      }

      // Cast to LinearLayout last, after all three lookups.
      return new MessageFragmentBinding((LinearLayout) rootView, mainFragment,
          mainFragmentContainer, stlMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
