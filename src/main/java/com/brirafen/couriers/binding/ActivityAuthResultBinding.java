/*
 * Gives typed access to the views of the activity_authresult layout. Either inflate overload
 * builds the view tree and passes it to bind, which finds ten child views by ID and hands them,
 * with the root, to the private constructor. A caller may also call bind directly on a tree
 * inflated elsewhere. The object keeps nothing but these references, and getRoot returns the
 * LinearLayout at the top of the tree.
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
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * Objects come only from bind because the constructor is private, so every field is non-null once
 * an instance exists.
 */
public final class ActivityAuthResultBinding implements ViewBinding {
  @NonNull
  public final Button authResultAgain;

  @NonNull
  public final Button authResultEnter;

  @NonNull
  public final TextView authResultFailContent;

  @NonNull
  public final Button authResultGotoHome;

  @NonNull
  public final LinearLayout authResultPageFail;

  @NonNull
  public final LinearLayout authResultPageLoading;

  @NonNull
  public final LinearLayout authResultPageSuccess;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvIdNo;

  @NonNull
  public final TextView tvName;

  /**
   * Only stores the views that bind has already found and checked; it validates nothing itself.
   */
  private ActivityAuthResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button authResultAgain, @NonNull Button authResultEnter,
      @NonNull TextView authResultFailContent, @NonNull Button authResultGotoHome,
      @NonNull LinearLayout authResultPageFail, @NonNull LinearLayout authResultPageLoading,
      @NonNull LinearLayout authResultPageSuccess, @NonNull TextView textView,
      @NonNull TextView tvIdNo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.authResultAgain = authResultAgain;
    this.authResultEnter = authResultEnter;
    this.authResultFailContent = authResultFailContent;
    this.authResultGotoHome = authResultGotoHome;
    this.authResultPageFail = authResultPageFail;
    this.authResultPageLoading = authResultPageLoading;
    this.authResultPageSuccess = authResultPageSuccess;
    this.textView = textView;
    this.tvIdNo = tvIdNo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the new tree takes no layout parameters from a
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout parameters; attaching is done by
    // the addView call below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_authresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthResultBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null it still holds the failing ID,
    // and the labelled block jumps straight to the error path below.
    int id;
    missingId: {
      id = R.id.auth_result_again;
      Button authResultAgain = rootView.findViewById(id);
      if (authResultAgain == null) {
        break missingId;
      }

      id = R.id.auth_result_enter;
      Button authResultEnter = rootView.findViewById(id);
      if (authResultEnter == null) {
        break missingId;
      }

      id = R.id.auth_result_fail_content;
      TextView authResultFailContent = rootView.findViewById(id);
      if (authResultFailContent == null) {
        break missingId;
      }

      id = R.id.auth_result_goto_home;
      Button authResultGotoHome = rootView.findViewById(id);
      if (authResultGotoHome == null) {
        break missingId;
      }

      id = R.id.auth_result_page_fail;
      LinearLayout authResultPageFail = rootView.findViewById(id);
      if (authResultPageFail == null) {
        break missingId;
      }

      id = R.id.auth_result_page_loading;
      LinearLayout authResultPageLoading = rootView.findViewById(id);
      if (authResultPageLoading == null) {
        break missingId;
      }

      id = R.id.auth_result_page_success;
      LinearLayout authResultPageSuccess = rootView.findViewById(id);
      if (authResultPageSuccess == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_id_no;
      TextView tvIdNo = rootView.findViewById(id);
      if (tvIdNo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here even when every child was found.
      return new ActivityAuthResultBinding((LinearLayout) rootView, authResultAgain,
          authResultEnter, authResultFailContent, authResultGotoHome, authResultPageFail,
          authResultPageLoading, authResultPageSuccess, textView, tvIdNo, tvName);
    }
    // Turns the numeric ID into a resource name of the form package:id/entry, so a layout without
    // tv_name reports that name rather than a number; only the first missing view in lookup order
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
