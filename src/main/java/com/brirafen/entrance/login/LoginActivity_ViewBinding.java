/*
 * Connects LoginActivity's fields to the views of the inflated layout. It sends clicks on
 * register, login, remember and reset-password to onViewClicked through debouncing listeners,
 * which ignore a quick second click. Each clickable view is also kept in a field so that unbind
 * can detach its listener. findRequiredView and findRequiredViewAsType throw when an id is missing
 * from the layout, naming the field in the message.
 */
package com.brirafen.entrance.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class LoginActivity_ViewBinding extends BaseManyActivity_ViewBinding {
    /**
     * Set to null by unbind; the null check there makes a second unbind throw instead of clearing
     * again.
     */
    private LoginActivity target;

    private View viewRegister;
    private View viewLogin;
    private View viewRemember;
    private View viewResetPassword;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);
        this.target = target;

        // Views that only need a field use findRequiredViewAsType. Clickable ones are found once,
        // cast into the field and given a listener from the same lookup.
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_choose_remember, "field 'rl_remember' and method 'onViewClicked'");
        target.rl_remember = Utils.castView(view, R.id.rl_choose_remember, "field 'rl_remember'", RelativeLayout.class);
        viewRemember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_remember = Utils.findRequiredViewAsType(source, R.id.iv_remember, "field 'iv_remember'", ImageView.class);

        // The reset-password view has no field on the activity, so it is only kept here to detach
        // its listener later.
        view = Utils.findRequiredView(source, R.id.rl_reset_password, "method 'onViewClicked'");
        viewResetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first, and then the activity's view fields, lets the activity drop its
        // views after unbind.
        this.target = null;
        target.tvCompanyName = null;
        target.tvRegister = null;
        target.tvLogin = null;
        target.editText = null;
        target.etPassword = null;
        target.rl_remember = null;
        target.iv_remember = null;
        // Listeners are removed because each one holds the activity through target and would keep
        // it reachable from its view.
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewRemember.setOnClickListener(null);
        viewRemember = null;
        viewResetPassword.setOnClickListener(null);
        viewResetPassword = null;

        // The superclass unbinding runs last, after this class's fields are cleared.
        super.unbind();
    }
}
