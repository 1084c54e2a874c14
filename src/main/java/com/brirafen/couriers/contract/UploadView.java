/*
 * View contract for an upload screen, supplying upload parameters and headers and receiving
 * counts, upload results, and loading or uploading state.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.TotalCountBean;
import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.io.File;
import java.util.Map;

public interface UploadView extends BaseView {
    void showTotalCount(TotalCountBean totalCountBean);

    Map<String, String> getUploadParams();

    void setUploading(boolean uploading);

    void showLoading();

    void hideLoading();

    void showUploadResult(ResponseBooleanBean responseBooleanBean);

    /**
     * Receives the file together with the QiniuBean and a URL, so sending the file itself is
     * handed to the view.
     */
    void uploadFile(File file, QiniuBean qiniuBean, String url);

    Map<String, String> getHeaders();
}
