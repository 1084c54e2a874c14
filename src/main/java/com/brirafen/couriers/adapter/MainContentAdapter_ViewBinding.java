/*
 * Binds the tv_title view to a MainContentAdapter's tvTitle field and clears it on unbind,
 * throwing IllegalStateException if unbind runs a second time.
 */
package com.brirafen.couriers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirafen.jd.courier.R;

public class MainContentAdapter_ViewBinding implements Unbinder {
    private MainContentAdapter target;

    @UiThread
    public MainContentAdapter_ViewBinding(com.brirafen.couriers.adapter.MainContentAdapter target, View source) {
        this.target = target;

        // The lookup fails, naming the quoted field, if source has no TextView with that id.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainContentAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
