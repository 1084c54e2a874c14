/*
 * Binds a TextView with id tv_content and a WebView with id webview_policy under a LinearLayout
 * root. inflate builds R.layout.activity_web_view and passes it to bind, which returns the binding
 * or throws on the first id it cannot find.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class ActivityWebViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvContent;

  public final WebView webviewPolicy;

  private ActivityWebViewBinding(LinearLayout rootView, TextView tvContent, WebView webviewPolicy) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.webviewPolicy = webviewPolicy;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach; attaching is done once below and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebViewBinding bind(View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    // A missing tv_content skips the webview_policy lookup entirely; id then still names
    // tv_content for the error below.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.webview_policy;
      WebView webviewPolicy = rootView.findViewById(id);
      if (webviewPolicy == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityWebViewBinding((LinearLayout) rootView, tvContent, webviewPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
