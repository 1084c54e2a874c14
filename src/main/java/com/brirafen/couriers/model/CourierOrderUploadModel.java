/*
 * Uploads a list of courier orders for the signed-in user and reports the server's reply. It reads
 * the current UserInfo from MyApplication, builds station parameters, wraps them with the account
 * id and first station id in a CourierComeDataUpBean, adds the serialised order list to the
 * parameters under "Data", signs those parameters with the user's token, and posts the whole bean
 * as Gson JSON through the data API.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.CourierComeDataUpBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.CourierOrderModel;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.entity.CourierOrder;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 用途描述：上报快递员运单数据
 */
public class CourierOrderUploadModel extends BaseNetPresenter implements CourierOrderModel {

    public CourierOrderUploadModel(Context context) {
        super(context);
    }

    @Override
    public void requestUploadCourierOrders(List<CourierOrder> orderList, final TypedCallback<ResponseBooleanBean> callback) {
        // A logged-in user is required: myInfo and its first station are used without checks, so a
        // null UserInfo or station throws before any request is sent.
        UserInfo myInfo = MyApplication.getInstance().getUserInfo();
        Map<String, String> beanParams = AccountHelper.buildStationParams(context);
        CourierComeDataUpBean baseUpBean = new CourierComeDataUpBean(beanParams, myInfo.getAccountId(), myInfo.getStationFirst().getStationId());
        baseUpBean.setDataToString(orderList);
        // "Data" has to be in the map before getSignature runs so that the order payload is
        // covered by the signature; the bean carries the same string.
        beanParams.put("Data", baseUpBean.getDataToString());
        String signature = ParamEncryptor.getSignature(beanParams, myInfo.getToken());
        baseUpBean.setSignature(signature);

        // The bean, not the parameter map, is what gets serialised, so the signature must be set
        // on it before this line.
        RequestBody requestBody = JsonUtils.toRequestBody(new Gson().toJson(baseUpBean));
        applyHttpResponse(getDataApi().uploadCourierOrders(requestBody)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean result) {
                // Unlike the other models, callback may be null here, in which case the outcome is
                // dropped.
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String message) {
                if (callback != null) callback.onFailure(code, message);
            }
        });
    }

    @Override
    public void cancel() {
    }
}
