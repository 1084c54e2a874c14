/*
 * Wires CaptureActivity to its layout. The constructor stores four views in the activity's fields:
 * container, torch button, manual-entry text and root frame. It sends clicks on open_light,
 * tv_shoushu and iv_back to onClick through debouncing listeners, which ignore rapid repeat taps.
 * The container and the root frame get no listener. The back button is kept only as a local
 * reference for its click route. unbind clears the fields, removes the three listeners and drops
 * its view references, so nothing calls into the activity after teardown.
 */
package com.brirafen.couriers.view.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class CaptureActivity_ViewBinding extends BaseManyActivity_ViewBinding {
    private CaptureActivity target;

    private View openLightView;
    private View tvShoushuView;
    private View backView;

    @UiThread
    public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.flMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'flMyContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.open_light, "field 'openLight' and method 'onClick'");
        target.openLight = Utils.castView(view, R.id.open_light, "field 'openLight'", ImageView.class);
        openLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shoushu, "field 'tvShoushu' and method 'onClick'");
        target.tvShoushu = Utils.castView(view, R.id.tv_shoushu, "field 'tvShoushu'", TextView.class);
        tvShoushuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.activitySecond = Utils.findRequiredViewAsType(source, R.id.activity_second, "field 'activitySecond'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CaptureActivity target = this.target;
        // The first unbind nulls target, so calling it again throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flMyContainer = null;
        target.openLight = null;
        target.tvShoushu = null;
        target.activitySecond = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // onClick on the unbound activity.
        openLightView.setOnClickListener(null);
        openLightView = null;
        tvShoushuView.setOnClickListener(null);
        tvShoushuView = null;
        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}
