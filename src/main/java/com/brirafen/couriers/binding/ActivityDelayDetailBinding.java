/*
 * Wraps the delay-detail layout in a holder exposing its LinearLayout root and one RecyclerView.
 * Both inflate overloads inflate the layout and pass its root to bind, which can also take a view
 * inflated elsewhere.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class ActivityDelayDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView delayRecycler;

  private ActivityDelayDetailBinding(LinearLayout rootView, RecyclerView delayRecycler) {
    this.rootView = rootView;
    this.delayRecycler = delayRecycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDelayDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDelayDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params for parent
    // without adding it; addView attaches only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_delay_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDelayDetailBinding bind(View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.rl_delay;
      RecyclerView delayRecycler = rootView.findViewById(id);
      if (delayRecycler == null) {
        break missingId;
      }

      return new ActivityDelayDetailBinding((LinearLayout) rootView, delayRecycler);
    }
    // Reached only through the break; the stored id is turned into its resource name so the
    // message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
