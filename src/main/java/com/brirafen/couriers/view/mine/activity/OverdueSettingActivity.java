/*
 * Screen for setting the overdue period, built from a layout with a day input and a confirm
 * button, with no presenter.
 */
package com.brirafen.couriers.view.mine.activity;

import android.widget.Button;
import android.widget.EditText;

import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;

public class OverdueSettingActivity extends BaseManyActivity {
    EditText dayInput;
    Button confirmButton;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_overdue_setting;
    }

    @Override
    protected void setupTitleBar() {
        // The two views are looked up in the title-bar hook, the only setup hook this class
        // overrides.
        dayInput = findViewById(R.id.et_day);
        confirmButton = findViewById(R.id.btn_confirm);
    }

    @Override
    protected String getTitleText() {
        return "超期时间设置";
    }
   @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
