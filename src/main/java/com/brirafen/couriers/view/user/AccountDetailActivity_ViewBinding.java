/*
 * Connects the account screen's views to AccountDetailActivity's fields by id, and fails if a
 * required view is missing or has the wrong type. It routes logout button clicks to the activity's
 * onClick through a debouncing listener. unbind reverses this: it nulls every bound field and the
 * listener, and throws if called twice.
 */
package com.brirafen.couriers.view.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class AccountDetailActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private AccountDetailActivity target;

  private View cancelLoginView;

  @UiThread
  public AccountDetailActivity_ViewBinding( final AccountDetailActivity target, View source ) {
    super( target, source );

    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType( source, R.id.tv_user_name, "field 'tvUserName'", TextView.class );
    target.tvPhoneNo = Utils.findRequiredViewAsType( source, R.id.tv_phone_no, "field 'tvPhoneNo'", TextView.class );
    target.llTitle = Utils.findRequiredViewAsType( source, R.id.ll_title, "field 'llTitle'", LinearLayout.class );
    target.rv = Utils.findRequiredViewAsType( source, R.id.rv, "field 'rv'", RecyclerView.class );
    target.userImg      = Utils.findRequiredViewAsType( source , R.id.tv_user_img , "field 'userImg'", ImageView.class );
    view = Utils.findRequiredView( source, R.id.cancel_login, "field 'cancel_login' and method 'onClick'" );
    target.cancel_login = Utils.castView( view, R.id.cancel_login, "field 'cancel_login'", Button.class );
    // Kept so that unbind can detach the click listener after the fields are cleared.
    cancelLoginView = view;
    // The debouncing listener ignores extra clicks that arrive before it resets, so rapid repeated
    // taps do not each reach onClick and log out more than once.
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick( View v ) {
        target.onClick( v );
      }
    } );
  }

  @Override
  public void unbind() {
    AccountDetailActivity target = this.target;
    // A second unbind fails at once because the first one cleared target. Nulling the fields below
    // is what lets showUserInfo detect an unbound screen.
    if (target == null) throw new IllegalStateException( "Bindings already cleared." );
    this.target = null;

    target.tvUserName = null;
    target.tvPhoneNo = null;
    target.llTitle = null;
    target.rv = null;
    target.userImg = null;
    target.cancel_login = null;

    cancelLoginView.setOnClickListener( null );
    cancelLoginView = null;

    super.unbind();
  }
}
