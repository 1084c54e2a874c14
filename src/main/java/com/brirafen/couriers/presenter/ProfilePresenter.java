/*
 * Drives a UserProfileView through the ProfileApi model from createModel. It covers the avatar
 * upload token, authentication status, the head image update and the profile menu.
 * uploadAvatarFile builds a file key, asks for an upload token, and hands the file, the token bean
 * and the key to the view's uploadHeadImgFile. showAvatarUrl separately submits a head image URL
 * for update. Network callbacks touch the view only while isViewAttached is true. A loading
 * indicator shown before a request is hidden on both success and failure.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.AvatarView;
import com.brirafen.couriers.contract.UploadModel;
import com.brirafen.couriers.contract.UserProfileView;
import com.brirafen.couriers.db.bean.IconItem;
import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.UpdateHeadImgResult;
import com.brirafen.couriers.db.bean.UserIsAuthenticationBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.model.ProfileApi;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProfilePresenter extends BasePresenter<UserProfileView, UploadModel>
        implements AvatarView<UserProfileView> {
    public ProfilePresenter(Context context) {
        super(context);
    }

    @Override
    public UploadModel createModel() {
        return new ProfileApi(context);
    }

    @Override
    public void uploadAvatarFile(final File imgFile) {
        if (isViewAttached()) {
            getView().showProfileLoading();
        }

        //头像信息
        int random = (int) (Math.random() * 1000 + 1);
        // The + operator works left to right, so the millisecond time and the random value are
        // added as numbers before any text is joined. For example, time 5000 and random 7 give
        // 5007 ahead of the account id and ".jpg". getUserInfo() must not be null here. fileKey is
        // final so the callback passes the same key to the view.
        final String fileKey = System.currentTimeMillis() + random + MyApplication.getInstance().getUserInfo().getAccountId() + ".jpg";
        Map<String, String> map = AccountHelper.buildStationParams(context);
        map.put("FileKey", fileKey);
        map.put("Type", "1");
        getModel().requestUploadToken(map, AccountHelper.getToken(), new TypedCallback<QiniuBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideProfileLoading();
                    ToastUtils.showToastIfNotNull(context, msg);
                }

            }

            @Override
            public void onSuccess(QiniuBean qiniuBean) {
                if (isViewAttached()) {
                    // Loading is hidden before uploadHeadImgFile runs, so the indicator does not
                    // stay up while the view handles the upload.
                    getView().hideProfileLoading();
                    getView().uploadHeadImgFile(imgFile, qiniuBean, fileKey);
                }
            }
        });
    }

    @Override
    public void setAvatarLoading(final boolean isShowLoading) {
        // isShowLoading drives no indicator here; it is only passed on to showAuthenticationStatus
        // together with the result.
        Map<String, String> map = AccountHelper.buildDefaultParams(context);
        map.put("AccountID", AccountHelper.getAccountId2());
        getModel().requestAuthentication(map, AccountHelper.getToken(), new TypedCallback<UserIsAuthenticationBean>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(UserIsAuthenticationBean userIsAuthenticationBean) {
                if (isViewAttached()) {
                    getView().showAuthenticationStatus(isShowLoading, userIsAuthenticationBean);
                }
            }
        });
    }

    @Override
    public void showAvatarUrl(String headUrl) {
        if (isViewAttached()) {
            getView().showProfileLoading();
        }
        // Uses the base parameters plus AccountID from getAccountId2 and the new HeadImg URL. The
        // other methods start from the station or default parameter builders instead.
        Map<String, String> map = AccountHelper.buildBaseParams(context);
        map.put("AccountID", AccountHelper.getAccountId2());
        map.put("HeadImg", headUrl);
        getModel().requestUpdateHeadImg(map, AccountHelper.getToken(), new TypedCallback<UpdateHeadImgResult>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideProfileLoading();
                    ToastUtils.showToastIfNotNull(context, msg);
                }

            }

            @Override
            public void onSuccess(UpdateHeadImgResult updateHeadImgResult) {
                if (isViewAttached()) {
                    getView().hideProfileLoading();
                    getView().showHeadImgUpdated(updateHeadImgResult);
                }
            }
        });
    }

    @Override
    public void clearAvatar() {
        // Builds six fixed profile rows in this order. The city and user-type rows have no arrow,
        // and the password row carries fixed value text.
        List<IconItem> list = new ArrayList<>();

        IconItem item = new IconItem();
        item.setIcon(R.drawable.ssicon09);
        item.setArrow(true);
        item.setKey("身份信息");
        list.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.icon_company_one);
        item.setArrow(true);
        item.setKey("快递公司");
        list.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.my_city);
        item.setArrow(false);
        item.setKey("所属城市");
        list.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.icon_user_type);
        item.setArrow(false);
        item.setKey("用户类型");
        list.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.icon_phone_yellow);
        item.setArrow(true);
        item.setKey("手机号码");
        list.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.icon_password);
        item.setArrow(true);
        item.setKey("密码修改");
        item.setValue("修改");
        list.add(item);

        // Unlike the other methods, this calls getView() without a check, so a view must be
        // attached.
        getView().showProfileIcons(list);
    }

    @Override
    public void showAvatarPicker() {
        // User info may be null; it is passed to showUserInfo as it is whenever a view exists.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (getView() != null) {
            getView().showUserInfo(userInfo);
        }
    }
}
