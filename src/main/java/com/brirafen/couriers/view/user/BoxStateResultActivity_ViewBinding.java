/*
 * Finds the three result views of BoxStateResultActivity by id, casts each to its widget type and
 * assigns it to the activity's fields. There are no click routes here. unbind nulls the three
 * fields so the activity no longer holds views of a torn-down layout.
 */
package com.brirafen.couriers.view.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class BoxStateResultActivity_ViewBinding extends BaseManyActivity_ViewBinding {
    private BoxStateResultActivity target;

    @UiThread
    public BoxStateResultActivity_ViewBinding(BoxStateResultActivity target, View source) {
        super(target, source);

        this.target = target;
        target.boxStateIv = Utils.findRequiredViewAsType(source, R.id.box_state_iv, "field 'boxStateIv'", ImageView.class);
        target.boxStateState = Utils.findRequiredViewAsType(source, R.id.box_state_state, "field 'boxStateState'", TextView.class);
        target.boxStateMsg = Utils.findRequiredViewAsType(source, R.id.box_state_msg, "field 'boxStateMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        BoxStateResultActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.boxStateIv = null;
        target.boxStateState = null;
        target.boxStateMsg = null;

        super.unbind();
    }
}
