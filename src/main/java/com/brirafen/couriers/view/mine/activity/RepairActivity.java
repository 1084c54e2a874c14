/*
 * Declares a repair screen on BaseManyActivity by supplying its layout resource and a fixed title
 * string. createPresenter returns null, and setupTitleBar does nothing.
 */
package com.brirafen.couriers.view.mine.activity;

import com.brirafen.couriers.view.base.BaseManyActivity;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

public class RepairActivity extends BaseManyActivity {
    @Override
    protected int getLayoutResId() {
        return com.brirafen.jd.courier.R.layout.activity_repair;
    }

    @Override
    protected String getTitleText() {
        return "报修";
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setupTitleBar() {

    }
}
