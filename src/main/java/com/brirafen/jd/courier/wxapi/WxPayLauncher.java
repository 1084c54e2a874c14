/*
 * Builds a WeChat PayReq from a WXOrderBean and sends it through the application's shared IWXAPI,
 * after first checking that the client app is installed. The payment result arrives later in
 * WXPayEntryActivity.
 */
package com.brirafen.jd.courier.wxapi;

import android.util.Log;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.db.bean.WXOrderBean;
import com.brirafen.couriers.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxPayLauncher {

    private IWXAPI api;
    private WXOrderBean order;

    public WxPayLauncher(WXOrderBean order) {
        this.order = order;
        api = MyApplication.getInstance().wxApi;
    }

    /**
     * 微信支付
     */
    private void sendPayRequest() {
        PayReq req = new PayReq();
        req.appId = order.getAppId();
        req.partnerId = order.getPartnerId();
        req.prepayId = order.getPrepayId();
        // This is the fixed package value the SDK expects for this kind of request.
        req.packageValue = "Sign=WXPay";
        // 随机编码
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        // The signature comes from the order as given and is not computed here, so every other
        // field must match the values it was computed over.
        req.sign = order.getSign();
        sendRequest(req);
    }

    /**
     * 判断手机是否安装微信客户端
     */
    private boolean isWxInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * 发起微信支付请求
     *
     * @param req 支付请求
     */
    private void sendRequest(PayReq req) {
        Log.i(">>>>", "req=" + req);
        // The app id is registered again before each send.
        api.registerApp(order.getAppId());
        api.sendReq(req);
    }

    /**
     * 启动微信支付
     */
    public void pay() {
        // pay is the only public entry point. Without the client app installed, it shows a toast
        // and sends nothing.
        if (isWxInstalled()) {
            sendPayRequest();
        } else {
            ToastUtils.showToastIfNotNull(MyApplication.getInstance(), "未安装微信客户端");
        }
    }
}
