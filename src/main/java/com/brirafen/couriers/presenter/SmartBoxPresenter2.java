/*
 * Presenter for a smart-box operation screen that reads JSON replies from box commands and routes
 * each one to a view callback. Most save* methods parse the reply with parseResponse and treat
 * Code 200 as success, passing data on to a view method. Any other code goes to showBoxOpenResult
 * with the code, the message, a fixed command name and the caller's nextRequest. saveField looks
 * up express info through ExpressApi, and clearDraft requests verification data through
 * VerificationModel.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.boxbean.BoxIOResponse;
import com.brirafen.couriers.bean.boxbean.CourierResponse;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.contract.BoxOperationView;
import com.brirafen.couriers.contract.ProfileEditPresenter;
import com.brirafen.couriers.contract.VerificationModel2;
import com.brirafen.couriers.model.ExpressApi;
import com.brirafen.couriers.model.VerificationModel;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;
import com.tencent.mm.opensdk.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartBoxPresenter2 extends BasePresenter<BoxOperationView, VerificationModel2>
        implements ProfileEditPresenter<BoxOperationView> {
    /**
     * Set back to false in both express lookup callbacks when a view is attached.
     */
    private boolean loading;

    public SmartBoxPresenter2(Context context) {
        super(context);
    }

    @Override
    public VerificationModel2 createModel() {
        return new VerificationModel(mContext);
    }

    @Override
    public void saveNickname(String json, String nextRequest) {
        Log.e("---8888----", "---ReSelectBox---" + json);
        CourierResponse response = parseResponse(json);
        // Only Code 200 counts as success; any other code, including the 400 produced by a parse
        // error, goes to showBoxOpenResult labelled "ReSelectBox".
        if (200 == response.getCode()) {
            //重选成功
            JSONObject t = response.getT();
            // The BoxIOResponse is built from the reply's Data object as parsed by parseResponse.
            BoxIOResponse boxIOResponse = new BoxIOResponse(t);
            getView().showBoxIoResponse(boxIOResponse);
        } else {
            //重选失败，弹出错误信息
            getView().showBoxOpenResult(response.getCode(), response.getMessage(), "ReSelectBox", nextRequest);
        }
    }

    /**
     * Code is required, because getInt throws if it is missing or not numeric, while Message and
     * Data are read with the optional getters. Every JSONException, including malformed text,
     * becomes code 400 with a fixed message and null data, so callers never see an exception.
     */
    public CourierResponse parseResponse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            int code = object.getInt("Code");
            String message = object.optString("Message");
            JSONObject data = object.optJSONObject("Data");
            return new CourierResponse(code, message, data);
        } catch (JSONException e) {
            e.printStackTrace();
            // For example, the input "{}" has no Code, getInt throws, and this fallback with code
            // 400 is returned.
            return new CourierResponse(400, "json解析异常", null);
        }
    }

    @Override
    public void saveAddress(String json, String nextRequest) {
        Log.e("---8888----", "---exitStorage---" + json);
        CourierResponse response = parseResponse(json);
        // A 200 reply to the exit-storage command only tells the view the box is empty; no data is
        // read.
        if (200 == response.getCode()) {
            //出库
            getView().showBoxEmpty();
        } else {
            //出库失败，弹出错误信息
            getView().showBoxOpenResult(response.getCode(), response.getMessage(), "ExitStorage", nextRequest);
        }
    }

    @Override
    public void saveBirthday(String json, String nextRequest) {
        Log.e("---8888----", "---inputOrder---" + json);
        CourierResponse courierResponse = parseResponse(json);
        if (200 == courierResponse.getCode()) {

            JSONObject t = courierResponse.getT();
            BoxIOResponse boxIOResponse = new BoxIOResponse(t);
            getView().showBoxDetail(boxIOResponse);

        } else {

            //开箱失败，弹出错误信息
            getView().showBoxOpenResult(courierResponse.getCode(), courierResponse.getMessage(), "InputOrder", nextRequest);

        }
    }

    @Override
    public void saveIntro(String json, String nextRequest) {

        // 响应中含有 Token，不写入日志
        Log.e("---8888----", "---InitConnect---");
        // The reply is still fully parsed even though only a marker is logged for it.
        CourierResponse response = parseResponse(json);
        if (200 == response.getCode()) {

            JSONObject t = response.getT();
            // The Token from Data is stored under the "token" preference key before the box view
            // is reset.
            String token = t.optString("Token");
            SpUtils.putString(mContext, "token", token);
            getView().resetBoxView();
        } else {

            //打开出错显示错误提示
            getView().showBoxOpenResult(response.getCode(), response.getMessage(), "InitConnect", nextRequest);

        }

    }

    @Override
    public void savePhone(String json, String nextRequest) {
        Log.e("---8888----", "---createOrder---" + json);
        CourierResponse courierResponse = parseResponse(json);
        // A 200 reply only switches the view to its box-loading state; the reply data is not used.
        if (200 == courierResponse.getCode()) {
            // 创建订单成功
            getView().showBoxLoading();

        } else {
            //开箱失败，弹出错误信息
            getView().showBoxOpenResult(courierResponse.getCode(), courierResponse.getMessage(), "CreateOrder", nextRequest);
        }
    }


    /**
     * 获取快递公司
     */
    @Override
    public void saveField(int status, final String company, final String serial) {
        // An empty serial stops the lookup before any request is made and shows a toast asking for
        // a rescan.
        if (StringUtils.isEmpty(serial)) {
            ToastUtils.showSingleToast(mContext, "设备号获取异常,请重新扫描");
            return;
        }
        // Status, company and serial go unchanged to ExpressApi together with the current view.
        ExpressApi.getInstance().queryExpressByNo(mContext, getView(), company, serial, status, new TypedCallback<ExpressAndPhoneBean>() {



            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (getView() != null) {
                    loading = false;
                    getView().showBoxError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(ExpressAndPhoneBean output) {
                if (getView() != null) {
                    loading = false;
                    getView().showExpressAndPhone(output);
                }
            }

        });
    }

    /**
     * 获取验证信息
     */
    @Override
    public void clearDraft() {
        // buildBoxParams is called twice, once as a guard and once for the request; a null result
        // skips the request with no feedback.
        if (getView().buildBoxParams() == null) return;

        getModel().requestVerificationCode(getView().buildBoxParams(), AccountHelper.getToken(),
                new TypedCallback<VerificationBean>() {


                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (isViewAttached()) {
                            getView().hideBoxLoading();
                            ToastUtils.showToastIfNotNull(mContext, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(VerificationBean output) {
                        if (isViewAttached()) {
                            getView().hideBoxLoading();
                            getView().showVerification(output);
                        }
                    }

                });
    }

    /**
     * 获得空格子
     */
    @Override
    public void saveAvatarUrl(String json, String nextRequest) {
        Log.e("---8888----", "---getDevInfos----" + json);
        CourierResponse response = parseResponse(json);
        if (200 == response.getCode()) {
            JSONObject data = response.getT();
            // Each count uses optInt, so a missing field reads as 0; for example Data
            // {"useableSmallNum":3} yields 3, 0, 0, 0.
            int useableSmallNum = data.optInt("useableSmallNum");
            int useableMiddleNum = data.optInt("useableMiddleNum");
            int useableBigNum = data.optInt("useableBigNum");
            int timeOutNum = data.optInt("timeOutNum");

            getView().showBoxSlots(useableSmallNum, useableMiddleNum, useableBigNum, timeOutNum);

        } else {
            //格口信息获取失败，弹出错误信息
            getView().showBoxOpenResult(response.getCode(), response.getMessage(), "GetDevInfos", nextRequest);

        }
    }

    /**
     * 处理清除订单的结果
     */
    @Override
    public void saveRemark(String json, String nextRequest) {
        Log.e("---8888----", "---ClearOrder---" + json);
        CourierResponse courierResponse = parseResponse(json);
        // Success shows the view's success state; failures are labelled "ClearOrder" for
        // showBoxOpenResult.
        if (200 == courierResponse.getCode()) {
            //清除订单成功
            getView().showBoxSuccess();

        } else {
            //清除订单失败，弹出错误信息
            getView().showBoxOpenResult(courierResponse.getCode(), courierResponse.getMessage(), "ClearOrder", nextRequest);
        }


    }


}
