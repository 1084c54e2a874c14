/*
 * Looks up package and phone details by tracking number through one shared requester that drops
 * repeated queries while one is in flight. getInstance creates that single instance on first use
 * with double-checked locking. queryExpressInfo records the number and sets a loading flag. It
 * then builds authenticated parameters plus the package fields, encrypts them with the user's
 * token and posts them on the long-timeout API. Either observer outcome clears the flag before
 * calling back.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.lwb.framelibrary.avtivity.contract.BaseView;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 查询快递信息接口请求类
 */
public class ExpressInfoRequester {

    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * read it in the first, unsynchronized check.
     */
    private static volatile ExpressInfoRequester instance;

    /**
     * loading and lastExpressNo are shared by every call on the singleton and together describe
     * the query now in flight.
     */
    private boolean loading = false;
    private String lastExpressNo = "";

    private ExpressInfoRequester() {
    }

    public static ExpressInfoRequester getInstance() {
        if (instance == null) {
            synchronized (ExpressInfoRequester.class) {
                if (instance == null) {
                    instance = new ExpressInfoRequester();
                }
            }
        }

        return instance;
    }


    public void queryExpressInfo(final Context context, final BaseView actView, final String boxSettingId, final String expressNo, final String expressInType, final TypedCallback<ExpressAndPhoneBean> callback) {
        // Ignore a repeated query for the same number while one is still running
        if (loading && expressNo.equals(lastExpressNo)) return;
        // Only an equal number is suppressed. With "A" loading, a second "A" returns with no
        // callback at all. "B" is still sent and replaces lastExpressNo, and whichever reply
        // arrives first clears loading for both.
        lastExpressNo = expressNo;
        loading = true;
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo == null) return;
        Map<String, String> commonMap = AccountHelper.buildAuthRequestParams(actView);
        commonMap.put("ExpressNo", expressNo);
        commonMap.put("ExpressInType", expressInType);
        // ExpressId comes from a second getUserInfo call, not from the userInfo checked above.
        commonMap.put("ExpressId", String.valueOf(MyApplication.getInstance().getUserInfo().getExpressId()));
        commonMap.put("DeviceSn", boxSettingId);
        ParamEncryptor.encryptParams(commonMap, userInfo.getToken());
        RequestBody body = JsonUtils.toRequestBody(JsonUtils.toJson(commonMap));
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // This class does not extend BaseNetPresenter, so it reaches the long-timeout API through
        // the HttpApiHelper companion and wraps the call with unwrapResponse.
        companion.unwrapResponse(companion.getInstance().getLongTimeoutApi().getExpressAndPhone(body)).subscribe(new ErrorHandlingObserver<ExpressAndPhoneBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // loading is cleared before the callback runs, so a callback that starts a new
                // query for the same number is not dropped.
                loading = false;
                callback.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(ExpressAndPhoneBean expressAndPhoneBean) {
                loading = false;
                callback.onSuccess(expressAndPhoneBean);
            }
        });
    }
}
