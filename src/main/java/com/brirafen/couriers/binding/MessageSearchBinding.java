/*
 * Binds the activity_message_search layout, a LinearLayout root with sixteen required children:
 * three Buttons, four ImageViews, an EditText, two RecyclerViews, a SmartRefreshLayout, a
 * LinearLayout, a RelativeLayout, a TextView and two plain views. Either inflate overload produces
 * the tree and passes it to bind, which looks the children up in a fixed order and only then calls
 * the private constructor, so a returned instance has every field set.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MessageSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendAgain;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSelectState;

  @NonNull
  public final LinearLayout llAllCheck;

  @NonNull
  public final ImageView orderSearchCancel;

  @NonNull
  public final Button orderSearchClear;

  @NonNull
  public final EditText orderSearchEt;

  @NonNull
  public final RelativeLayout orderSearchFoot;

  @NonNull
  public final RecyclerView orderSearchHis;

  /**
   * Typed as plain View, so any widget carrying order_search_line1 satisfies bind; the same holds
   * for orderSearchLine2.
   */
  @NonNull
  public final View orderSearchLine1;

  @NonNull
  public final View orderSearchLine2;

  @NonNull
  public final Button orderSearchMore;

  @NonNull
  public final RecyclerView orderSearchRecy;

  @NonNull
  public final ImageView orderSearchSearch;

  @NonNull
  public final SmartRefreshLayout rlRefresh;

  @NonNull
  public final TextView tvSelectCount;

  /**
   * All seventeen parameters are positional and several share a type, four ImageViews and three
   * Buttons, so the argument order in bind must follow this list exactly; a swap compiles and
   * attaches fields to the wrong views.
   */
  private MessageSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnSendAgain,
      @NonNull ImageView ivScan, @NonNull ImageView ivSelectState,
      @NonNull LinearLayout llAllCheck, @NonNull ImageView orderSearchCancel,
      @NonNull Button orderSearchClear, @NonNull EditText orderSearchEt,
      @NonNull RelativeLayout orderSearchFoot, @NonNull RecyclerView orderSearchHis,
      @NonNull View orderSearchLine1, @NonNull View orderSearchLine2, @NonNull Button orderSearchMore,
      @NonNull RecyclerView orderSearchRecy, @NonNull ImageView orderSearchSearch,
      @NonNull SmartRefreshLayout rlRefresh, @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.btnSendAgain = btnSendAgain;
    this.ivScan = ivScan;
    this.ivSelectState = ivSelectState;
    this.llAllCheck = llAllCheck;
    this.orderSearchCancel = orderSearchCancel;
    this.orderSearchClear = orderSearchClear;
    this.orderSearchEt = orderSearchEt;
    this.orderSearchFoot = orderSearchFoot;
    this.orderSearchHis = orderSearchHis;
    this.orderSearchLine1 = orderSearchLine1;
    this.orderSearchLine2 = orderSearchLine2;
    this.orderSearchMore = orderSearchMore;
    this.orderSearchRecy = orderSearchRecy;
    this.orderSearchSearch = orderSearchSearch;
    this.rlRefresh = rlRefresh;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no LayoutParams from any container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so attaching happens only through addView below; parent
    // must be non-null when attachToParent is true, and the root is added before bind checks the
    // children.
    View root = inflater.inflate(R.layout.activity_message_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id lives outside the labelled block so the value set just before a failed lookup is still
    // readable after the break.
    missingId: {
      // Lookups run in field order; with btn_send_again present and iv_scan absent, id is
      // R.id.iv_scan at the break and the fourteen lookups after it never run.
      id = R.id.btn_send_again;
      Button btnSendAgain = rootView.findViewById(id);
      if (btnSendAgain == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_select_state;
      ImageView ivSelectState = rootView.findViewById(id);
      if (ivSelectState == null) {
        break missingId;
      }

      id = R.id.ll_all_check;
      LinearLayout llAllCheck = rootView.findViewById(id);
      if (llAllCheck == null) {
        break missingId;
      }

      id = R.id.order_search_cancel;
      ImageView orderSearchCancel = rootView.findViewById(id);
      if (orderSearchCancel == null) {
        break missingId;
      }

      id = R.id.order_search_clear;
      Button orderSearchClear = rootView.findViewById(id);
      if (orderSearchClear == null) {
        break missingId;
      }

      id = R.id.order_search_et;
      // The assignment casts findViewById's generic result to EditText; a view with this id of
      // another type throws ClassCastException instead of breaking out.
      EditText orderSearchEt = rootView.findViewById(id);
      if (orderSearchEt == null) {
        break missingId;
      }

      id = R.id.order_search_foot;
      RelativeLayout orderSearchFoot = rootView.findViewById(id);
      if (orderSearchFoot == null) {
        break missingId;
      }

      id = R.id.order_search_his;
      RecyclerView orderSearchHis = rootView.findViewById(id);
      if (orderSearchHis == null) {
        break missingId;
      }

      id = R.id.order_search_line1;
      View orderSearchLine1 = rootView.findViewById(id);
      if (orderSearchLine1 == null) {
        break missingId;
      }

      id = R.id.order_search_line2;
      View orderSearchLine2 = rootView.findViewById(id);
      if (orderSearchLine2 == null) {
        break missingId;
      }

      id = R.id.order_search_more;
      Button orderSearchMore = rootView.findViewById(id);
      if (orderSearchMore == null) {
        break missingId;
      }

      id = R.id.order_search_recy;
      RecyclerView orderSearchRecy = rootView.findViewById(id);
      if (orderSearchRecy == null) {
        break missingId;
      }

      id = R.id.order_search_search;
      ImageView orderSearchSearch = rootView.findViewById(id);
      if (orderSearchSearch == null) {
        break missingId;
      }

      id = R.id.rl_refresh;
      SmartRefreshLayout rlRefresh = rootView.findViewById(id);
      if (rlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = rootView.findViewById(id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed; the root itself must be a LinearLayout for
      // this cast to pass.
      return new MessageSearchBinding((LinearLayout) rootView, btnSendAgain, ivScan, ivSelectState,
          llAllCheck, orderSearchCancel, orderSearchClear, orderSearchEt, orderSearchFoot,
          orderSearchHis, orderSearchLine1, orderSearchLine2, orderSearchMore, orderSearchRecy,
          orderSearchSearch, rlRefresh, tvSelectCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails fast with the resource name, for example "com.brirafen.jd.courier:id/iv_scan",
    // instead of returning a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
