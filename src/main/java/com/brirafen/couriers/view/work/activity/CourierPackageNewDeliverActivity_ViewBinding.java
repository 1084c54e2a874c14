/*
 * Binds the views of CourierPackageNewDeliverActivity's layout to the activity's fields using
 * ButterKnife helpers. Clicks from eleven of these views, including the four CardViews ll_small
 * through ll_super_big, go to the activity's single onViewClicked(View). The constructor runs the
 * base title binding first, then resolves each id in source and fails fast on a missing or wrongly
 * typed view. Views that get listeners are kept in fields so unbind() can detach them. unbind()
 * may run only once: it nulls the 33 view fields, removes the eleven listeners, then clears the
 * base bindings.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseTitleActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class CourierPackageNewDeliverActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Nulled by unbind(). A null here means the bindings are already cleared, and any further
     * unbind() throws.
     */
    private CourierPackageNewDeliverActivity target;

    // Views with click listeners, kept so unbind() can detach them
    private View viewLlSmall;
    private View viewLlMid;
    private View viewLlBig;
    private View viewLlSuperBig;
    private View viewOpenBoxInputScanImg;
    private View viewOpenBoxInputListen;
    private View viewOpenBoxInputEnter;
    private View viewFragmentDeliverOpenFinish;
    private View viewOpenBoxInputScan;
    private View viewOpenBoxCancel;
    private View viewBtConfirmFilish;

    @UiThread
    public CourierPackageNewDeliverActivity_ViewBinding(final CourierPackageNewDeliverActivity target, View source) {
        // The base binding runs first, so the title views are set before any of this activity's
        // views. super.unbind() is correspondingly called last.
        super(target, source);

        this.target = target;

        View view;
        // The field name differs from its id, tv_small_number. Search the layout by id, not by
        // field name; the same holds for the mid and big counts below.
        target.fragmentPackageSmall = Utils.findRequiredViewAsType(source, R.id.tv_small_number, "field 'fragmentPackageSmall'", TextView.class);

        // findRequiredView throws IllegalStateException if ll_small is absent from source. The
        // quoted text names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.ll_small, "field 'llSmall' and method 'onViewClicked'");
        // castView requires a CardView here. If the layout uses a different container for
        // ll_small, this constructor throws.
        target.llSmall = Utils.castView(view, R.id.ll_small, "field 'llSmall'", CardView.class);
        viewLlSmall = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eleven listeners call this same method with the clicked view, so
                // onViewClicked must dispatch on v's id. A new clickable view needs its own case
                // there.
                target.onViewClicked(v);
            }
        });
        
        target.fragmentPackageMid = Utils.findRequiredViewAsType(source, R.id.tv_mid_number, "field 'fragmentPackageMid'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_mid, "field 'llMid' and method 'onViewClicked'");
        target.llMid = Utils.castView(view, R.id.ll_mid, "field 'llMid'", CardView.class);
        viewLlMid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        target.fragmentPackageBig = Utils.findRequiredViewAsType(source, R.id.tv_big_number, "field 'fragmentPackageBig'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_big, "field 'llBig' and method 'onViewClicked'");
        target.llBig = Utils.castView(view, R.id.ll_big, "field 'llBig'", CardView.class);
        viewLlBig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        // Unlike the small, mid and big counts, this field's name matches its id.
        target.fragmentPackageBigSuper = Utils.findRequiredViewAsType(source, R.id.fragment_package_big_super, "field 'fragmentPackageBigSuper'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_super_big, "field 'llSuperBig' and method 'onViewClicked'");
        target.llSuperBig = Utils.castView(view, R.id.ll_super_big, "field 'llSuperBig'", CardView.class);
        viewLlSuperBig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        target.openBoxInputNo = Utils.findRequiredViewAsType(source, R.id.open_box_input_no, "field 'openBoxInputNo'", EditText.class);

        view = Utils.findRequiredView(source, R.id.open_box_input_scan_img, "field 'openBoxInputScanImg' and method 'onViewClicked'");
        // A plain ImageView acts as the click target. castView accepts ImageView or any subclass,
        // because it checks the class with a cast.
        target.openBoxInputScanImg = Utils.castView(view, R.id.open_box_input_scan_img, "field 'openBoxInputScanImg'", ImageView.class);
        viewOpenBoxInputScanImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        // Company, phone and number input views are bound without listeners; only the bound fields
        // give the activity access to them.
        target.openBoxInputCompany = Utils.findRequiredViewAsType(source, R.id.open_box_input_company, "field 'openBoxInputCompany'", TextView.class);

        target.openBoxInputPhone = Utils.findRequiredViewAsType(source, R.id.open_box_input_phone, "field 'openBoxInputPhone'", EditText.class);

        view = Utils.findRequiredView(source, R.id.open_box_input_listen, "field 'openBoxInputListen' and method 'onViewClicked'");
        target.openBoxInputListen = Utils.castView(view, R.id.open_box_input_listen, "field 'openBoxInputListen'", ImageView.class);
        viewOpenBoxInputListen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.open_box_input_enter, "field 'openBoxInputEnter' and method 'onViewClicked'");
        // The whole RelativeLayout is the click target, so the layout must declare
        // open_box_input_enter as a RelativeLayout or a subclass.
        target.openBoxInputEnter = Utils.castView(view, R.id.open_box_input_enter, "field 'openBoxInputEnter'", RelativeLayout.class);
        viewOpenBoxInputEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.fragment_deliver_open_finish, "field 'fragmentDeliverOpenFinish' and method 'onViewClicked'");
        // A TextView is also wired as a clickable view. Its listener handle is kept in
        // viewFragmentDeliverOpenFinish like the others.
        target.fragmentDeliverOpenFinish = Utils.castView(view, R.id.fragment_deliver_open_finish, "field 'fragmentDeliverOpenFinish'", TextView.class);
        viewFragmentDeliverOpenFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.open_box_input_scan, "field 'openBoxInputScan' and method 'onViewClicked'");
        target.openBoxInputScan = Utils.castView(view, R.id.open_box_input_scan, "field 'openBoxInputScan'", LinearLayout.class);
        viewOpenBoxInputScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        // The field is bound to ll_deliver_main, not to an id matching its name. Changing the
        // layout id means changing this lookup, not the field.
        target.fragmentDeliverMain = Utils.findRequiredViewAsType(source, R.id.ll_deliver_main, "field 'fragmentDeliverMain'", LinearLayout.class);

        target.openBoxOutputCompany = Utils.findRequiredViewAsType(source, R.id.open_box_output_company, "field 'openBoxOutputCompany'", TextView.class);

        target.openBoxOutputNumber = Utils.findRequiredViewAsType(source, R.id.open_box_output_number, "field 'openBoxOutputNumber'", TextView.class);

        target.openBoxOutputPhone = Utils.findRequiredViewAsType(source, R.id.open_box_output_phone, "field 'openBoxOutputPhone'", TextView.class);

        view = Utils.findRequiredView(source, R.id.open_box_cancel, "field 'openBoxCancel' and method 'onViewClicked'");
        target.openBoxCancel = Utils.castView(view, R.id.open_box_cancel, "field 'openBoxCancel'", Button.class);
        viewOpenBoxCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        // As with fragmentDeliverMain, the field name and the id ll_deliver_open_waiting differ.
        target.fragmentDeliverOpenWaiting = Utils.findRequiredViewAsType(source, R.id.ll_deliver_open_waiting, "field 'fragmentDeliverOpenWaiting'", LinearLayout.class);

        target.tvSmall = Utils.findRequiredViewAsType(source, R.id.tv_small, "field 'tvSmall'", TextView.class);

        target.tvMid = Utils.findRequiredViewAsType(source, R.id.tv_mid, "field 'tvMid'", TextView.class);

        target.tvBig = Utils.findRequiredViewAsType(source, R.id.tv_big, "field 'tvBig'", TextView.class);

        target.tvSuperBig = Utils.findRequiredViewAsType(source, R.id.tv_super_big, "field 'tvSuperBig'", TextView.class);

        target.tvGekouhao = Utils.findRequiredViewAsType(source, R.id.tv_gekouhao, "field 'tvGekouhao'", TextView.class);

        // The four line views are looked up without a type cast, so their fields accept any View
        // the layout declares for these ids.
        target.lineSmall = Utils.findRequiredView(source, R.id.line_small, "field 'lineSmall'");

        target.lineMid = Utils.findRequiredView(source, R.id.line_mid, "field 'lineMid'");

        target.lineBig = Utils.findRequiredView(source, R.id.line_big, "field 'lineBig'");

        target.lineSuperBig = Utils.findRequiredView(source, R.id.line_super_big, "field 'lineSuperBig'");

        // This snake_case field and the id share the same spelling, so the lookup maps one-to-one.
        target.tv_gekou_number = Utils.findRequiredViewAsType(source, R.id.tv_gekou_number, "field 'tv_gekou_number'", TextView.class);

        view = Utils.findRequiredView(source, R.id.bt_confirm_filish, "field 'bt_confirm_filish' and method 'onViewClicked'");
        target.bt_confirm_filish = Utils.castView(view, R.id.bt_confirm_filish, "field 'bt_confirm_filish'", Button.class);
        viewBtConfirmFilish = view;
        // The last of the eleven listeners. Its view is kept in viewBtConfirmFilish so unbind()
        // can remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
    }

    @Override
    public void unbind() {
        CourierPackageNewDeliverActivity target = this.target;
        // The target is copied to a local and the field nulled first, so a repeated call fails
        // here rather than clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, including views with no listener, so the activity holds no
        // view references afterwards. A binding added in the constructor needs a matching line
        // here.
        target.fragmentPackageSmall = null;
        target.llSmall = null;
        target.fragmentPackageMid = null;
        target.llMid = null;
        target.fragmentPackageBig = null;
        target.llBig = null;
        target.fragmentPackageBigSuper = null;
        target.llSuperBig = null;
        target.openBoxInputNo = null;
        target.openBoxInputScanImg = null;
        target.openBoxInputCompany = null;
        target.openBoxInputPhone = null;
        target.openBoxInputListen = null;
        target.openBoxInputEnter = null;
        target.fragmentDeliverOpenFinish = null;
        target.openBoxInputScan = null;
        target.fragmentDeliverMain = null;
        target.openBoxOutputCompany = null;
        target.openBoxOutputNumber = null;
        target.openBoxOutputPhone = null;
        target.openBoxCancel = null;
        target.fragmentDeliverOpenWaiting = null;
        target.tvSmall = null;
        target.tvMid = null;
        target.tvBig = null;
        target.tvSuperBig = null;
        target.tvGekouhao = null;
        target.lineSmall = null;
        target.lineMid = null;
        target.lineBig = null;
        target.lineSuperBig = null;
        target.tv_gekou_number = null;
        target.bt_confirm_filish = null;

        // Each listener is removed before its handle is dropped. Otherwise the view would still
        // reference the anonymous class that captured the activity.
        viewLlSmall.setOnClickListener(null);
        viewLlSmall = null;
        viewLlMid.setOnClickListener(null);
        viewLlMid = null;
        viewLlBig.setOnClickListener(null);
        viewLlBig = null;
        viewLlSuperBig.setOnClickListener(null);
        viewLlSuperBig = null;
        viewOpenBoxInputScanImg.setOnClickListener(null);
        viewOpenBoxInputScanImg = null;
        viewOpenBoxInputListen.setOnClickListener(null);
        viewOpenBoxInputListen = null;
        viewOpenBoxInputEnter.setOnClickListener(null);
        viewOpenBoxInputEnter = null;
        viewFragmentDeliverOpenFinish.setOnClickListener(null);
        viewFragmentDeliverOpenFinish = null;
        viewOpenBoxInputScan.setOnClickListener(null);
        viewOpenBoxInputScan = null;
        viewOpenBoxCancel.setOnClickListener(null);
        viewOpenBoxCancel = null;
        viewBtConfirmFilish.setOnClickListener(null);
        viewBtConfirmFilish = null;

        // Called last, so the base class clears its title bindings only after all of this class's
        // own bindings are gone.
        super.unbind();
    }
}
