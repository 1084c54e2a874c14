/*
 * Submits feedback and image info, gets an upload token for a picture, and fetches a total count,
 * each as one asynchronous model call carrying the account token. Each method shows the view's
 * loading state first, and each callback checks isViewAttached before touching the view.
 * Submission failures are wrapped as ResponseBooleanBean(false, msg), so the view handles success
 * and failure through the one showUploadResult method. The picture upload is split: this presenter
 * only obtains the token, then hands the file, the token response and the key to the view's
 * uploadFile.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.TotalCountBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.AvatarPresenter;
import com.brirafen.couriers.contract.UploadModel2;
import com.brirafen.couriers.contract.UploadView;
import com.brirafen.couriers.model.StatisticsModel;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.io.File;
import java.util.Map;

public class FileUploadPresenter extends BasePresenter<UploadView, UploadModel2> implements AvatarPresenter<UploadView> {

    public FileUploadPresenter(Context context) {
        super(context);
    }

    @Override
    public UploadModel2 createModel() {
        return new StatisticsModel(context);
    }

    @Override
    public void sendReply() {
        getView().showLoading();

        // The body comes from the view's getUploadParams and goes to submitFeedback; sendFeedback
        // instead sends getHeaders to submitImageInfo.
        getModel().submitFeedback(getView().getUploadParams(), AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showUploadResult(new ResponseBooleanBean(false, msg));
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showUploadResult(data);
                }
            }
        });
    }


    @Override
    public void uploadPicture(final File file) {

        // Java evaluates left to right, so the clock value and the random number (1 to 1000) are
        // summed as a long rather than joined as text; for example, 1000 and 7 give 1007. The
        // ".jpg" suffix makes the whole key a string.
        final String key = System.currentTimeMillis() + (int) (Math.random() * 1000 + 1) + MyApplication.getInstance().getUserInfo().getAccountId() + ".jpg";
        Map<String, String> params = AccountHelper.buildStationParams(context);
        // The same key goes into the token request and to uploadFile, so the uploaded file and the
        // token refer to one name.
        params.put("FileKey", key);
        params.put("Type", "4");

        getView().showLoading();
        getModel().requestUploadToken(params, AccountHelper.getToken(), new TypedCallback<QiniuBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    ToastUtils.showToastIfNotNull(context, msg);
                    // Failure clears the view's uploading flag; success changes neither that flag
                    // nor the loading indicator here.
                    getView().setUploading(false);
                }
            }

            @Override
            public void onSuccess(QiniuBean response) {
                if (isViewAttached()) getView().uploadFile(file, response, key);

            }
        });

    }

    @Override
    public void loadTotalCount() {

        getView().showLoading();
        Map<String, String> maps = AccountHelper.buildAuthRequestParams(getView());

        // These params are built from the view through buildAuthRequestParams, unlike the station
        // params used elsewhere, and then Status -1 is added.
        maps.put("Status", "-1");
        getModel().queryTotalCount(maps, AccountHelper.getToken(), new TypedCallback<TotalCountBean>() {
            @Override
            public void onFailure(int code, String msg) {

                if (isViewAttached()) {
                    getView().hideLoading();
                    ToastUtils.showToastIfNotNull(context, msg);
                }
            }

            @Override
            public void onSuccess(TotalCountBean response) {

                if (isViewAttached()) {
                    // The count is shown before loading is hidden; a failure only shows a toast
                    // with no count.
                    getView().showTotalCount(response);
                    getView().hideLoading();
                }
            }
        });

    }

    @Override
    public void sendFeedback() {

        getView().showLoading();

        getModel().submitImageInfo(getView().getHeaders(), AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showUploadResult(new ResponseBooleanBean(false, msg));
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showUploadResult(data);
                }
            }
        });
    }
}
