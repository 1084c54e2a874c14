/*
 * Payment result screen with two buttons. One closes it and goes back to the previous screen; the
 * other opens the courier main screen with FLAG_ACTIVITY_SINGLE_TOP and then closes this one. It
 * has no presenter and loads nothing.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

public class LeaseBoxResultActivity extends BaseManyActivity {

    Button infoButton;
    Button homeButton;

    @Override
    protected String getTitleText() {
        return "支付结果";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lease_box_result;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_info:
                finish();
                break;
            case R.id.btn_go_home:
                startActivity(new Intent(this, CourierMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
                break;
        }
    }

    @Override
    protected void setupTitleBar() {
        // Both buttons are looked up and given this activity as their listener here; onClick tells
        // them apart by view id.
        infoButton = (Button) findViewById(R.id.btn_info);
        homeButton = (Button) findViewById(R.id.btn_go_home);
        infoButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
