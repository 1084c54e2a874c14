/*
 * Binds the views of a list screen under a LinearLayout root to typed fields. The class offers
 * only bind, so callers pass a tree they inflated themselves. bind looks up five ids in order and
 * throws a NullPointerException naming the first one that is absent. The root is stored twice:
 * once as the private root and once as the public returnList.
 */
package com.brirafen.couriers.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * Built only through bind; the constructor is private.
 */
public final class DeliverBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deliverBackFailing;

  @NonNull
  public final Button deliverBackStop;

  @NonNull
  public final TextView deliverBackWaiting;

  @NonNull
  public final ListView lvListview;

  /**
   * The same object as the root, not a child found by id.
   */
  @NonNull
  public final LinearLayout returnList;

  @NonNull
  public final RelativeLayout returnOperation;

  private DeliverBackBinding(@NonNull LinearLayout rootView, @NonNull TextView deliverBackFailing,
      @NonNull Button deliverBackStop, @NonNull TextView deliverBackWaiting,
      @NonNull ListView lvListview, @NonNull LinearLayout returnList,
      @NonNull RelativeLayout returnOperation) {
    this.rootView = rootView;
    this.deliverBackFailing = deliverBackFailing;
    this.deliverBackStop = deliverBackStop;
    this.deliverBackWaiting = deliverBackWaiting;
    this.lvListview = lvListview;
    this.returnList = returnList;
    this.returnOperation = returnOperation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if deliver_back_failing is absent, the search stops at once, and the exception names
   * that id.
   */
  @NonNull
  public static DeliverBackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.deliver_back_failing;
      TextView deliverBackFailing = (TextView) rootView.findViewById(id);
      if (deliverBackFailing == null) {
        break missingId;
      }

      id = R.id.deliver_back_stop;
      Button deliverBackStop = (Button) rootView.findViewById(id);
      if (deliverBackStop == null) {
        break missingId;
      }

      id = R.id.deliver_back_waiting;
      TextView deliverBackWaiting = (TextView) rootView.findViewById(id);
      if (deliverBackWaiting == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      ListView lvListview = (ListView) rootView.findViewById(id);
      if (lvListview == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast and reused, so id keeps its last value, and this
      // step cannot trigger the throw.
      LinearLayout returnList = (LinearLayout) rootView;

      id = R.id.return_operation;
      RelativeLayout returnOperation = (RelativeLayout) rootView.findViewById(id);
      if (returnOperation == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and returnList end up as the same
      // LinearLayout.
      return new DeliverBackBinding((LinearLayout) rootView, deliverBackFailing, deliverBackStop,
          deliverBackWaiting, lvListview, returnList, returnOperation);
    }
    // Only an id whose lookup failed reaches this line, and it is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
