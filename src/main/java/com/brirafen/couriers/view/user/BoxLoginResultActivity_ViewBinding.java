/*
 * Wires BoxLoginResultActivity to its inflated layout. The constructor finds btn_go_box, casts it
 * into the activity's field and sends clicks on both buttons to OnClick through debouncing
 * listeners, which swallow rapid repeat taps. unbind undoes each step: it clears the field and the
 * listeners and drops its own view references.
 */
package com.brirafen.couriers.view.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class BoxLoginResultActivity_ViewBinding extends BaseManyActivity_ViewBinding {
    private BoxLoginResultActivity target;

    private View btnGoBoxView;
    private View btnGoLoginView;

    @UiThread
    public BoxLoginResultActivity_ViewBinding(BoxLoginResultActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_go_box, "field 'btnGoBox' and method 'OnClick'");
        target.btnGoBox = Utils.castView(view, R.id.btn_go_box, "field 'btnGoBox'", Button.class);
        btnGoBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // btn_go_login is looked up only for its click route; no field in the activity holds it.
        view = Utils.findRequiredView(source, R.id.btn_go_login, "method 'OnClick'");
        btnGoLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BoxLoginResultActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnGoBox = null;

        btnGoBoxView.setOnClickListener(null);
        btnGoBoxView = null;
        btnGoLoginView.setOnClickListener(null);
        btnGoLoginView = null;

        super.unbind();
    }
}
