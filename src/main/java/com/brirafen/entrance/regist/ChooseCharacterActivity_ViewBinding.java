/*
 * Connects ChooseCharacterActivity's pager, text views, button and layout to the views of the
 * inflated layout. Clicks on btn_next go to the activity's onClick through a debouncing listener,
 * which ignores a quick second click. unbind clears every field, detaches that listener, and then
 * lets the superclass clear its own bindings.
 */
package com.brirafen.entrance.regist;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseTitleActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class ChooseCharacterActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private ChooseCharacterActivity target;

    /**
     * Kept so that unbind can remove the click listener; it is the only clickable view bound here.
     */
    private View viewNext;

    @UiThread
    public ChooseCharacterActivity_ViewBinding(final ChooseCharacterActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_choose_character, "field 'mViewPager'", ViewPager.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.contentTextView1 = Utils.findRequiredViewAsType(source, R.id.contentTextView1, "field 'contentTextView1'", TextView.class);
        target.content_second = Utils.findRequiredViewAsType(source, R.id.content_second, "field 'content_second'", TextView.class);
        View view;
        // The button is looked up once, cast into btnNext, and given its click listener from that
        // same view.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChooseCharacterActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mViewPager = null;
        target.titleTextView = null;
        target.contentTextView1 = null;
        target.content_second = null;
        target.btnNext = null;
        target.llFirst = null;
        // Removing the listener drops the view's reference to the activity held through target.
        viewNext.setOnClickListener(null);
        viewNext = null;

        super.unbind();
    }
}
