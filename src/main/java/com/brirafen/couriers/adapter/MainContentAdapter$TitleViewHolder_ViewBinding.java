/*
 * Connects a MainContentAdapter.TitleViewHolder to its title text view by id and clears that field
 * on unbind. The target is dropped on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.brirafen.couriers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirafen.jd.courier.R;

public class MainContentAdapter$TitleViewHolder_ViewBinding implements Unbinder {
    private MainContentAdapter.TitleViewHolder target;

    @UiThread
    public MainContentAdapter$TitleViewHolder_ViewBinding(com.brirafen.couriers.adapter.MainContentAdapter.TitleViewHolder target, View source) {
        this.target = target;

        // Fails, naming the quoted field, if tv_title is missing or is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainContentAdapter.TitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
