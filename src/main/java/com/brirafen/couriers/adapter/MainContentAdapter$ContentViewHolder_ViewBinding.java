/*
 * Connects a MainContentAdapter.ContentViewHolder to its row views. The constructor looks up the
 * image, text and layout by id and stores them in the holder's fields, and unbind clears those
 * fields again. A binding can be cleared only once: a second unbind throws because the stored
 * target is already null.
 */
package com.brirafen.couriers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirafen.jd.courier.R;

public class MainContentAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    private MainContentAdapter.ContentViewHolder target;

    @UiThread
    public MainContentAdapter$ContentViewHolder_ViewBinding(com.brirafen.couriers.adapter.MainContentAdapter.ContentViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once, naming the quoted field, if the view is missing or is of a
        // different type.
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainContentAdapter.ContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivContent = null;
        target.tvContent = null;
        target.llContent = null;
    }
}
