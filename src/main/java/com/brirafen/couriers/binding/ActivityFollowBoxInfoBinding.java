/*
 * Gives typed access to the views of the activity_follow_box_info layout, a LinearLayout root with
 * a RecyclerView, a Button, a LinearLayout and eight TextViews. The inflate overloads build the
 * tree and call bind, which finds the eleven children by ID in alphabetical order of their IDs and
 * then calls the private constructor in its own, different parameter order. Several field names
 * differ from their IDs, so trace a field through the assignments in bind rather than by its name.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class ActivityFollowBoxInfoBinding implements ViewBinding {
  /**
   * Fed from the recycler_box ID; likewise lease, money, name, timeOne, timeThree and timeTwo come
   * from tv_lease, tv_money, tv_name, tv_time_one, tv_time_three and tv_time_two.
   */
  @NonNull
  public final RecyclerView boxRecycler;

  @NonNull
  public final TextView lease;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView timeOne;

  @NonNull
  public final TextView timeThree;

  @NonNull
  public final TextView timeTwo;

  @NonNull
  public final Button btnSelectBox;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Parameter order (boxRecycler, lease, money, name, the three times, then btnSelectBox, llTime,
   * tvAddress, tvTotalCount) is not the lookup order in bind; eight of the parameters are
   * TextViews, so misplacing one compiles but binds the wrong view.
   */
  private ActivityFollowBoxInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView boxRecycler, @NonNull TextView lease, @NonNull TextView money,
      @NonNull TextView name, @NonNull TextView timeOne, @NonNull TextView timeThree,
      @NonNull TextView timeTwo, @NonNull Button btnSelectBox, @NonNull LinearLayout llTime,
      @NonNull TextView tvAddress, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.boxRecycler = boxRecycler;
    this.lease = lease;
    this.money = money;
    this.name = name;
    this.timeOne = timeOne;
    this.timeThree = timeThree;
    this.timeTwo = timeTwo;
    this.btnSelectBox = btnSelectBox;
    this.llTime = llTime;
    this.tvAddress = tvAddress;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static ActivityFollowBoxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowBoxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching happens only through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_follow_box_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowBoxInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Sorted by ID name, btn_select_box is checked first and tv_total_count last; the error
      // message names whichever is the first to be missing.
      id = R.id.btn_select_box;
      Button btnSelectBox = rootView.findViewById(id);
      if (btnSelectBox == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.recycler_box;
      RecyclerView boxRecycler = rootView.findViewById(id);
      if (boxRecycler == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_lease;
      TextView lease = rootView.findViewById(id);
      if (lease == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      // The tv_name view is stored in the field name, not tvName.
      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_time_one;
      TextView timeOne = rootView.findViewById(id);
      if (timeOne == null) {
        break missingId;
      }

      id = R.id.tv_time_three;
      TextView timeThree = rootView.findViewById(id);
      if (timeThree == null) {
        break missingId;
      }

      id = R.id.tv_time_two;
      TextView timeTwo = rootView.findViewById(id);
      if (timeTwo == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Arguments are regrouped here from lookup order into the constructor's order, so a new view
      // must be added both to the lookups and at the matching constructor position.
      return new ActivityFollowBoxInfoBinding((LinearLayout) rootView, boxRecycler, lease, money,
          name, timeOne, timeThree, timeTwo, btnSelectBox, llTime, tvAddress, tvTotalCount);
    }
    // Reached only by a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
