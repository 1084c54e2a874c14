/*
 * Loads messages and submits a message-read update built from a message list, and lets cancel stop
 * both kinds of request. Each request stores its observer in a field as it subscribes so cancel
 * can dispose it. The read update is a SmsSendAgainUpBean whose data string is added to the
 * parameter map, signed with the user's token and posted as Gson JSON.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.MessageModel;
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

public class SmsMessageModel extends BaseNetPresenter implements MessageModel {
    /**
     * Holds the observer of the latest read request so that cancel can dispose it.
     */
    private ErrorHandlingObserver<ResponseBooleanBean> pendingRequest;
    /**
     * Observer of the latest message-list request, kept for cancel.
     */
    private ErrorHandlingObserver<List<MessageBean>> pendingMessagesRequest;

    public SmsMessageModel(Context context) {
        super(context);
    }

    @Override
    public void cancel() {
        // Each field holds only the most recent observer of its kind, so an earlier request that
        // is still running is not disposed; the null checks cover cancel before any request has
        // been made.
        if (pendingRequest != null) pendingRequest.dispose();
        if (pendingMessagesRequest != null) pendingMessagesRequest.dispose();
    }

    @Override
    public void requestMessages(Map<String, String> params, String deviceNo, final TypedCallback< List<MessageBean> > callback) {
        RequestBody requestBody = TgaLogger.buildBody(params, deviceNo);
        // Assigning the observer inside the subscribe argument stores it in the same step that
        // starts the request.
        applyHttpResponse(getCommonApi().getMessages(requestBody)).subscribe(pendingMessagesRequest = new ErrorHandlingObserver<List<MessageBean> >() {
            @Override
            public void onSuccess(List<MessageBean>  result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String errMessage) {
                callback.onFailure(code, errMessage);
            }
        });
    }

    @Override
    public void requestMessageRead(Map<String, String> params, List<MessageBean> dataList, final TypedCallback<ResponseBooleanBean> callback){
        // UserInfo is used without a null check, so this needs a logged-in user.
        UserInfo myInfo = MyApplication.getInstance().getUserInfo();

        SmsSendAgainUpBean baseBean = new SmsSendAgainUpBean(params);
        baseBean.setDataToString(dataList);
        // The data string is put into params after the bean was built from them and before
        // signing, so the signature covers the message list.
        params.put("Data", baseBean.getDataToString2());
        String signature = ParamEncryptor.getSignature(params, myInfo.getToken());
        baseBean.setSignature(signature);
        RequestBody requestBody =JsonUtils.toRequestBody(new Gson().toJson(baseBean));
        // The read update goes to the common API's smsSendAgain call; pendingRequest is replaced
        // on every call.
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
