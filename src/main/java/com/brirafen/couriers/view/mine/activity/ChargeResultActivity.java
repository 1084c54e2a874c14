/*
 * Shows the recharge outcome that ChargeActivity passes as the ExcuteResult flag and the ExcuteMsg
 * text. onPreInit copies these extras into fields, setupTitleBar binds the views and renders the
 * icon and message from those fields, and the button returns to CourierMainActivity.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

public class ChargeResultActivity extends BaseManyActivity {

    ImageView stateImage;
    TextView stateText;
    TextView stateButton;

    /**
     * Stays false when the ExcuteResult extra is missing, so the failure icon is shown.
     */
    private boolean resultSuccess;
    private String resultMessage;

    @Override
    protected String getTitleText() {
        return "充值结果";
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        if (getIntent().hasExtra("ExcuteResult")) {
            resultSuccess = getIntent().getBooleanExtra("ExcuteResult", false);
            resultMessage = getIntent().getStringExtra("ExcuteMsg");
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.state_btn) {
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing CourierMainActivity,
            // and finishing here keeps this screen out of the back stack.
            startActivity(new Intent(ChargeResultActivity.this, CourierMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_charge_result;
    }

    @Override
    protected void setupTitleBar() {
        stateImage = (ImageView) findViewById(R.id.state_iv);
        stateText = (TextView) findViewById(R.id.state_state);
        stateButton = (TextView) findViewById(R.id.state_btn);
        stateButton.setOnClickListener(this);
        // The icon depends only on the flag; the text comes from ExcuteMsg, and a missing message
        // leaves the label empty.
        if (resultSuccess) {
            stateImage.setImageResource(R.drawable.cb_checked);
        } else {
            stateImage.setImageResource(R.drawable.cb_fail);
        }
        stateText.setText(resultMessage);

    }

    @Override
    public BasePresenter createPresenter() {
        // This screen works without a presenter.
        return null;
    }


}
