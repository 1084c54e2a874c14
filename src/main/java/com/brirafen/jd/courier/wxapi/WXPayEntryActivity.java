/*
 * Activity that receives WeChat Open SDK results through IWXAPI.handleIntent, both when it is
 * created and when it is relaunched with a new intent. For pay responses it shows a toast, sends a
 * local broadcast carrying the outcome in the wx_pay_result extra, and then closes itself.
 */
package com.brirafen.jd.courier.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.jd.courier.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    private IWXAPI api;
    private androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = MyApplication.getInstance().wxApi;
        // handleIntent parses the launching intent and calls back onReq or onResp on this
        // activity. The api instance is shared through the application object.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent consistent with the result now being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
        // Only pay responses are handled; responses of any other type leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            // errCode 0, -1 and -2 map to "OK", "final" and "cancel". Any other code adds no
            // result extra but is still broadcast.
            switch (resp.errCode) {
                case 0:
                    ToastUtils.showToastIfNotNull(this, "微信支付成功");
                    intent.putExtra("wx_pay_result", "OK");
                    break;
                case -1:
                    ToastUtils.showToastIfNotNull(this, "微信支付失败");
                    intent.putExtra("wx_pay_result", "final");
                    finish();
                    break;
                case -2:
                    ToastUtils.showToastIfNotNull(this, "您取消了支付");
                    intent.putExtra("wx_pay_result", "cancel");
                    finish();
                    break;
            }
            // payPage is always sent empty.
            intent.putExtra("payPage", "");
            intent.setAction("com.brirafen.courier.payresult");
            // A local broadcast reaches only receivers in this app's process that are registered
            // for this action.
            broadcastManager.sendBroadcast(intent);
            finish();
        }

    }
}
