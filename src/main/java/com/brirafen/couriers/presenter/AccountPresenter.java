/*
 * Drives three account requests for an AddressView through a BooleanResultModel, each sent
 * asynchronously with a TypedCallback that reports to the view or to a toast. showLoadingMore
 * merges the auth params with the view's own params and sends an open-box request. hideLoadingMore
 * checks a mobile number from the view, encrypts it and sends a close-box request. onRefreshDone
 * checks the old, new and confirm passwords and the logged-in UserInfo, then sends the passwords
 * encrypted with the stored account as key. The callbacks check getView() for null before touching
 * the view.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.AddressView;
import com.brirafen.couriers.contract.BoxOperationModel2;
import com.brirafen.couriers.contract.RefreshView;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.model.BooleanResultModel;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.Map;

public class AccountPresenter extends BasePresenter<AddressView, BoxOperationModel2>
        implements RefreshView<AddressView> {
    public AccountPresenter(Context context) {
        super(context);
    }

    @Override
    public BoxOperationModel2 createModel() {
        return new BooleanResultModel(mContext);
    }

    @Override
    public void showLoadingMore() {
        // The auth params are built first and the view's params are merged over them with putAll,
        // so a view key with the same name replaces the auth value.
        Map<String, String> boxParams = AccountHelper.buildAuthRequestParams(getView());
        boxParams.putAll(getView().getRequestParams());
        getModel().requestOpenBox(boxParams, AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean bean) {
                if (getView() != null && bean != null) {
                    // A true result writes the message into the view's remark. A false result only
                    // toasts it, so a failed request never reaches the remark.
                    if (bean.isExcuteResult()) {
                        getView().showRemark(bean.getExcuteMsg());
                    } else {
                        ToastUtils.showToastIfNotNull(mContext, bean.getExcuteMsg());
                    }
                }
            }
        });
    }

    @Override
    public void hideLoadingMore() {
        // The number is read from getAddress and must be non-empty and pass isMobile. Otherwise
        // nothing is sent and a toast asks for a valid number.
        String phoneNo = getView().getAddress();
        if (StringUtils.isNotEmpty(phoneNo) && StringUtils.isMobile(phoneNo)) {
            // The field is cleared before the request goes out, so it is cleared whether the
            // request later succeeds or fails.
            getView().clearAddress();
            Map<String, String> boxParams = AccountHelper.buildAuthRequestParams(getView());
            // Only the new number is sent, encrypted with the keyless encrypt call, under the key
            // NewMoblie.
            boxParams.put("NewMoblie", ParamEncryptor.encrypt(phoneNo));
            getModel().requestCloseBox(boxParams, AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {
                @Override
                public void onFailure(int code, String msg) {
                    if (getView() != null) {
                        // A failure always passes false to setRefreshing.
                        getView().setRefreshing(false);
                        ToastUtils.showToastIfNotNull(mContext, msg);
                    }
                }

                @Override
                public void onSuccess(ResponseBooleanBean bean) {
                    if (getView() != null && bean != null) {
                        // setRefreshing receives the server's success flag, so it is true only
                        // when the server reports success, and the message is toasted in both
                        // cases.
                        getView().setRefreshing(bean.isExcuteResult());
                        ToastUtils.showToastIfNotNull(mContext, bean.getExcuteMsg());
                    }
                }
            });
        } else {
            ToastUtils.showToastIfNotNull(mContext, "请输入合法的手机号");
        }
    }

    @Override
    public void onRefreshDone() {
        // The old, new and confirm passwords come from getPostCode, getCityName and getRemarkText,
        // in that order.
        String oldPass = getView().getPostCode();
        String newPass = getView().getCityName();
        String comPasss = getView().getRemarkText();
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // The checks run in order and stop at the first failure with its own toast: no user, empty
        // old, empty new, empty confirm, new differing from confirm, then no station. For example
        // old "a", new "b" and confirm "c" stop at the mismatch check.
        if (userInfo == null) {
            ToastUtils.showToastIfNotNull(mContext, "登录已过期，请重新登录");
        } else if (StringUtils.isEmpty(oldPass)) {
            ToastUtils.showToastIfNotNull(mContext, "请输入正确的旧密码");
        } else if (StringUtils.isEmpty(newPass)) {
            ToastUtils.showToastIfNotNull(mContext, "请输入正确的新密码");
        } else if (StringUtils.isEmpty(comPasss)) {
            ToastUtils.showToastIfNotNull(mContext, "请输入正确的确认密码");
        } else if (!newPass.equals(comPasss)) {
            ToastUtils.showToastIfNotNull(mContext, "新密码和确认密码不一致");
        } else if (userInfo.getStationFirst() == null) {
            ToastUtils.showToastIfNotNull(mContext, "登录时未获取到站点信息，请联系工作人员");
        } else {
            // The saved USER_ACCOUNT value, or an empty default, is the key passed to
            // encryptWithKey for all three passwords.
            String account = SpUtils.getString(mContext, "USER_ACCOUNT", "");
            Map<String, String> boxParams = AccountHelper.buildRequestBaseParams(getView());
            boxParams.put("OldPassword", ParamEncryptor.encryptWithKey(account, oldPass));
            boxParams.put("Password", ParamEncryptor.encryptWithKey(account, newPass));
            boxParams.put("Password2", ParamEncryptor.encryptWithKey(account, comPasss));
            boxParams.put("AccountID", userInfo.getAccountId());
            // Unlike the other two requests, the token here comes from the UserInfo checked above,
            // not from AccountHelper.
            getModel().requestReportBox(boxParams, userInfo.getToken(), new TypedCallback<ResponseBooleanBean>() {
                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }

                @Override
                public void onSuccess(ResponseBooleanBean bean) {
                    if (bean != null) {
                        // On success the user is told to log in again and showAddressPicker is
                        // called. A false result is ignored without a toast.
                        if (bean.isExcuteResult()) {
                            ToastUtils.showToastIfNotNull(mContext, "密码修改成功，请重新登录");
                            if (getView() != null) {
                                getView().showAddressPicker();
                            }
                        }
                    }
                }
            });
        }
    }
}
