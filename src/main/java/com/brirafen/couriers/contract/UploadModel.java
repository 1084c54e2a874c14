/*
 * Declares upload-related requests: an upload token for a purpose, an authentication status by
 * type, and a head-image update. All three take a parameter map and answer through TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.UpdateHeadImgResult;
import com.brirafen.couriers.db.bean.UserIsAuthenticationBean;
import com.lwb.framelibrary.avtivity.mvp.IBaseModel;

import java.util.Map;

/**
 * 文件上传相关网络请求
 */
public interface UploadModel extends IBaseModel {
    void requestUploadToken(Map<String, String> params, String purpose, TypedCallback<QiniuBean> callback);

    void requestAuthentication(Map<String, String> params, String type, TypedCallback<UserIsAuthenticationBean> callback);

    /**
     * Takes a headMd5 string with the map and answers with UpdateHeadImgResult.
     */
    void requestUpdateHeadImg(Map<String, String> params, String headMd5, TypedCallback<UpdateHeadImgResult> callback);
}
