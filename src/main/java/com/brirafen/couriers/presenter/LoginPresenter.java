/*
 * Drives login in two steps: a verification-code request, then a credential login whose result is
 * cached. requestVerifyCode sends the encrypted phone with terminal parameters and shows either a
 * lock message or the code. login first checks the entered account and password through the model.
 * It then posts the encrypted phone, the encrypted password and an optional code, and for an
 * accepted account it replaces the cached user and station data. requestVerifyCode uses the view's
 * loading indicator, while login uses its own LoadingDialog, which is dismissed in both of its
 * callbacks.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;
import android.util.Log;

import com.brirafen.couriers.bean.VerifyCodeBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.data.cache.StationCacheManager;
import com.brirafen.couriers.data.cache.UserCacheManager;
import com.brirafen.couriers.contract.LoginView2;
import com.brirafen.couriers.contract.NoDataView;
import com.brirafen.couriers.contract.UserModel;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView2, UserModel> implements NoDataView<LoginView2> {

    public LoginPresenter(Context context) {
        super(context);
    }

    @Override
    public UserModel createModel() {
        return new com.brirafen.couriers.model.UserModel(mContext);
    }

    @Override
    public void requestVerifyCode() {
        // The view's loading indicator is dismissed in both callbacks, but only while the view is
        // still attached.
        getView().showLoading();
        Map<String, String> params = AccountHelper.buildTerminalParams(mContext);
        // The account is a phone number; it is encrypted before sending.
        params.put("Phone", ParamEncryptor.encryptPhone(getView().getAccount()));

        getModel().requestVerifyCode(params, new TypedCallback<VerifyCodeBean>() {
            @Override
            public void onSuccess(VerifyCodeBean data) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    // For a locked account the lock message is shown instead of a code.
                    if (data.isLock()) {
                        getView().showLockMessage(data.getLockMessage());
                    } else {
                        getView().showVerifyCode(data);
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    ToastUtils.showSingleToast(mContext,error);
                }
            }
        });
    }

    @Override
    public void login(final String verifyCode) {
        // the model answers "1" when the entered account and password pass its check
        if("1".equals(getModel().encryptPassword(getView().getAccount(),getView().getPassword()))) {
            // The dialog is built on mContext rather than on the view, and is final so both
            // callbacks can dismiss it even after the view has gone.
            final LoadingDialog loadingDialog = new LoadingDialog(mContext);
            loadingDialog.show();
            final String phone = getView().getAccount();
            // The password is encrypted with the phone as an extra input; this same encrypted
            // value is later stored on the cached UserInfo.
            final String password = ParamEncryptor.encryptPassword(phone,getView().getPassword());
            Map<String, String> params = AccountHelper.buildTerminalParams(mContext);
            params.put("Phone", ParamEncryptor.encryptPhone(phone));
            params.put("Password", password);
            // VerifyCode is optional: the key is sent only when the caller passes a non-empty
            // code, so a plain account-and-password login omits it.
            if (StringUtils.isNotEmpty(verifyCode)) {
                params.put("VerifyCode", verifyCode);
            }
            getModel().requestUserInfo(params, new TypedCallback<UserInfo>() {


                @Override
                public void onSuccess(UserInfo data) {
                    // only account type 30 may log in here
                    if (data.getAccountType() == 30) {
                        // Both caches are cleared before saving, so nothing from a previously
                        // logged-in account stays alongside the new user's data.
                        UserCacheManager.clear();
                        StationCacheManager.clear();
                        data.setPassword(password);
                        // The first station is stamped with the account id before it is cached;
                        // when there is no station, StationCacheManager.save receives null.
                        if(data.getStationFirst() != null) {
                            data.getStationFirst().setAccountId(data.getAccountId());
                        }
                        UserCacheManager.saveUserInfo(data);
                        StationCacheManager.save(data.getStationFirst());
                        if (getView() != null) getView().showUserInfo(data);
                    } else {
                        // Any other account type gets only a toast and nothing is cached; the
                        // dialog is still dismissed below.
                        ToastUtils.showToastIfNotNull(mContext, "该账号无权限登录");
                    }
                    loadingDialog.dismiss();
                }

                @Override
                public void onFailure(int code, String error) {
                    // On failure the view shows the error and its password field is cleared, so
                    // the user has to type the password again.
                    Log.e("TGA",code+"-------"+error);
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showError(0, error);
                        getView().setPassword("");
                    }
                    loadingDialog.dismiss();
                }
            });
        }else {
            // When the model's check fails, no request is made and no dialog is shown; only an
            // error message reaches the view.
            if (getView() != null) getView().showError(0, "请输入正确的账号和密码");
        }
    }
}
