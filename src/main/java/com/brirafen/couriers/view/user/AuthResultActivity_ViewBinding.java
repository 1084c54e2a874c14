/*
 * Binds AuthResultActivity's view fields to the views of its layout, routes its three buttons to
 * its OnClick method, and undoes both in unbind. The constructor lets the base binding run first
 * and then looks up each id in source. A lookup fails with the quoted field description if a
 * required view is missing or of the wrong type. The three clickable views are also kept here so
 * unbind can detach their listeners after clearing the activity's fields.
 */
package com.brirafen.couriers.view.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class AuthResultActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; a second unbind finds null and throws.
   */
  private AuthResultActivity target;

  private View authResultEnterView;

  private View authResultAgainView;

  private View authResultGotoHomeView;

  @UiThread
  public AuthResultActivity_ViewBinding(AuthResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdNo = Utils.findRequiredViewAsType(source, R.id.tv_id_no, "field 'tvIdNo'", TextView.class);
    View view;
    // Lookup and cast are separate steps because the same view is needed both as the Button field
    // and as the holder of the listener.
    view = Utils.findRequiredView(source, R.id.auth_result_enter, "field 'authResultEnter' and method 'OnClick'");
    target.authResultEnter = Utils.castView(view, R.id.auth_result_enter, "field 'authResultEnter'", Button.class);
    authResultEnterView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Panels and the failure text are plain lookups with no click handling.
    target.authResultPageSuccess = Utils.findRequiredViewAsType(source, R.id.auth_result_page_success, "field 'authResultPageSuccess'", LinearLayout.class);
    target.authResultFailContent = Utils.findRequiredViewAsType(source, R.id.auth_result_fail_content, "field 'authResultFailContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_result_again, "field 'authResultAgain' and method 'OnClick'");
    target.authResultAgain = Utils.castView(view, R.id.auth_result_again, "field 'authResultAgain'", Button.class);
    authResultAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.authResultPageFail = Utils.findRequiredViewAsType(source, R.id.auth_result_page_fail, "field 'authResultPageFail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.auth_result_goto_home, "field 'authResultGotoHome' and method 'OnClick'");
    target.authResultGotoHome = Utils.castView(view, R.id.auth_result_goto_home, "field 'authResultGotoHome'", Button.class);
    authResultGotoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.authResultPageLoading = Utils.findRequiredViewAsType(source, R.id.auth_result_page_loading, "field 'authResultPageLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the activity's fields below can still be
    // reached.
    AuthResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.tvName = null;
    target.tvIdNo = null;
    target.authResultEnter = null;
    target.authResultPageSuccess = null;
    target.authResultFailContent = null;
    target.authResultAgain = null;
    target.authResultPageFail = null;
    target.authResultGotoHome = null;
    target.authResultPageLoading = null;

    // The listeners hold target, so removing them breaks the link from the views back to the
    // activity.
    authResultEnterView.setOnClickListener(null);
    authResultEnterView = null;
    authResultAgainView.setOnClickListener(null);
    authResultAgainView = null;
    authResultGotoHomeView.setOnClickListener(null);
    authResultGotoHomeView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
