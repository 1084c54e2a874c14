/*
 * Data-access contract for upload-related requests: submitting feedback, getting an upload token
 * as QiniuBean, submitting image info and querying a total count. Each takes a parameter map and a
 * token and answers through TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.TotalCountBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.Map;

public interface UploadModel2 extends BaseModel {
    void submitFeedback(Map<String, String> params, String token, TypedCallback<ResponseBooleanBean> callback);

    void requestUploadToken(Map<String, String> params, String token, TypedCallback<QiniuBean> callback);

    void submitImageInfo(Map<String, String> params, String token, TypedCallback<ResponseBooleanBean> callback);

    void queryTotalCount(Map<String, String> params, String token, TypedCallback<TotalCountBean> callback);
}
