/*
 * Binds the views of CourierPackageComeActivity's layout to the activity's fields using
 * ButterKnife helpers, and sends clicks from five of them to the activity's single
 * onViewClicked(View). The constructor lets the base title binding run first. It then resolves
 * each id in source and fails fast if a view is missing or has the wrong type. unbind() undoes
 * this once: it clears the fields, detaches the listeners, and then clears the base bindings.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseTitleActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class CourierPackageComeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Set to null by unbind(). A null value marks the binding as already cleared, so a second
     * unbind() throws.
     */
    private CourierPackageComeActivity target;

    // Views with click listeners, kept so unbind() can detach them
    private View viewBtnStartOcr;
    private View viewIvScan;
    private View viewIvListen;
    private View viewBtnInsert;
    private View viewStartUp;

    @UiThread
    public CourierPackageComeActivity_ViewBinding(final CourierPackageComeActivity target, View source) {
        // The base binding runs first, so its title views are bound before this activity's views.
        // unbind() mirrors this by calling super.unbind() last.
        super(target, source);

        this.target = target;

        // Reused for each clickable view. The raw View feeds both the typed field and the listener
        // handle kept for unbind().
        View view;
        // findRequiredView throws IllegalStateException when the id is absent from source. The
        // quoted description names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_start_ocr, "field 'btnStartOcr' and method 'onViewClicked'");
        // castView throws if the found view is not a Button, so a widget type changed in the
        // layout needs the field type changed too.
        target.btnStartOcr = Utils.castView(view, R.id.btn_start_ocr, "field 'btnStartOcr'", Button.class);
        viewBtnStartOcr = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // fast double tap reaches onViewClicked once. The anonymous class captures target, which
        // is why unbind() must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same method with the clicked view, so onViewClicked
                // has to tell them apart by v's id.
                target.onViewClicked(v);
            }
        });
        
        target.tvSelectCom = Utils.findRequiredViewAsType(source, R.id.tv_select_com, "field 'tvSelectCom'", TextView.class);
        
        target.etDaofu = Utils.findRequiredViewAsType(source, R.id.et_daofu, "field 'etDaofu'", EditText.class);
        
        target.etDaifu = Utils.findRequiredViewAsType(source, R.id.et_daifu, "field 'etDaifu'", EditText.class);
        
        target.etExpressNo = Utils.findRequiredViewAsType(source, R.id.et_express_no, "field 'etExpressNo'", EditText.class);
        
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        viewIvScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_phone_no, "field 'etPhoneNo'", AppCompatAutoCompleteTextView.class);
        
        view = Utils.findRequiredView(source, R.id.iv_listen, "field 'ivListen' and method 'onViewClicked'");
        target.ivListen = Utils.castView(view, R.id.iv_listen, "field 'ivListen'", ImageView.class);
        viewIvListen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        target.llInputPhone = Utils.findRequiredViewAsType(source, R.id.ll_input_phone, "field 'llInputPhone'", LinearLayout.class);
        
        target.llVisibleNumber = Utils.findRequiredViewAsType(source, R.id.ll_visible_number, "field 'llVisibleNumber'", LinearLayout.class);
        
        view = Utils.findRequiredView(source, R.id.btn_insert, "field 'btnInsert' and method 'onViewClicked'");
        target.btnInsert = Utils.castView(view, R.id.btn_insert, "field 'btnInsert'", Button.class);
        viewBtnInsert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        target.llTitleSs = Utils.findRequiredViewAsType(source, R.id.ll_title_ss, "field 'llTitleSs'", LinearLayout.class);
        
        view = Utils.findRequiredView(source, R.id.start_up, "field 'startUp' and method 'onViewClicked'");
        target.startUp = Utils.castView(view, R.id.start_up, "field 'startUp'", Button.class);
        viewStartUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before clearing means a repeated call
        // fails with IllegalStateException instead of clearing twice.
        CourierPackageComeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnStartOcr = null;
        target.tvSelectCom = null;
        target.etDaofu = null;
        target.etDaifu = null;
        target.etExpressNo = null;
        target.ivScan = null;
        target.etPhoneNo = null;
        target.ivListen = null;
        target.llInputPhone = null;
        target.llVisibleNumber = null;
        target.btnInsert = null;
        target.llTitleSs = null;
        target.startUp = null;
        target.rv = null;

        // Removing each listener drops the views' reference to the anonymous class that captured
        // the activity.
        viewBtnStartOcr.setOnClickListener(null);
        viewBtnStartOcr = null;
        viewIvScan.setOnClickListener(null);
        viewIvScan = null;
        viewIvListen.setOnClickListener(null);
        viewIvListen = null;
        viewBtnInsert.setOnClickListener(null);
        viewBtnInsert = null;
        viewStartUp.setOnClickListener(null);
        viewStartUp = null;

        // Runs last, so the base class clears its title bindings after this class's own.
        super.unbind();
    }
}
