/*
 * Queries messages and sends a message-read update built from a message list, with cancel able to
 * stop both. Each request stores its observer in a field when it subscribes so cancel can dispose
 * it. The update wraps the list in a SmsSendAgainUpBean, adds its data string to the parameter
 * map, signs the map with the user's token and posts the bean as Gson JSON.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.MessageModel2;
import com.brirafen.couriers.db.bean.MessageBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.SmsSendAgainUpBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SmsRetryModel extends BaseNetPresenter implements MessageModel2 {
    /**
     * Observer of the latest resend request; cancel disposes it.
     */
    private ErrorHandlingObserver<ResponseBooleanBean> pendingRequest;
    /**
     * Observer of the latest message query, kept for cancel.
     */
    private ErrorHandlingObserver<List<MessageBean>> pendingQuery;

    public SmsRetryModel(Context context) {
        super(context);
    }

    @Override
    public void cancel() {
        // Only the newest observer of each kind is disposed; earlier requests started by this
        // model keep running, and the null checks make cancel harmless before any request.
        if (pendingRequest != null) pendingRequest.dispose();
        if (pendingQuery != null) pendingQuery.dispose();
    }

    @Override
    public void queryMessages(Map<String, String> params, String deviceNo, final TypedCallback<List<MessageBean>> callback) {
        RequestBody body = TgaLogger.buildBody(params, deviceNo);
        // Unlike SmsMessageModel, the message query here goes to the data API's listMessages call.
        applyHttpResponse(getDataApi().listMessages(body)).subscribe(pendingQuery = new ErrorHandlingObserver<List<MessageBean>>() {
            @Override
            public void onSuccess(List<MessageBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    @Override
    public void markMessagesRead(Map<String, String> params, List<MessageBean> dataList, final TypedCallback<ResponseBooleanBean> callback){
        // Dereferenced without a check, so a signed-in user is needed.
        UserInfo myInfo = MyApplication.getInstance().getUserInfo();

        SmsSendAgainUpBean baseBean = new SmsSendAgainUpBean(params);
        baseBean.setDataToString(dataList);
        // "Data" is added after the bean is built and before getSignature, so the signature covers
        // the list payload.
        params.put("Data", baseBean.getDataToString2());
        String signature = ParamEncryptor.getSignature(params, myInfo.getToken());
        baseBean.setSignature(signature);
        RequestBody requestBody = JsonUtils.toRequestBody(new Gson().toJson(baseBean));
        // The update is posted to smsSendAgain; the assignment replaces any earlier
        // pendingRequest.
        applyHttpResponse(getCommonApi().smsSendAgain(requestBody)).subscribe(pendingRequest = new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String errMessage) {
                callback.onFailure(code, errMessage);
            }
        });
    }

}
