/*
 * View contract for the profile screen. It shows user info, icons, authentication state and an
 * updated head image, and toggles loading. Its QiniuBean, UserIsAuthenticationBean and
 * UpdateHeadImgResult types match UploadModel's callbacks.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.db.bean.IconItem;
import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.UpdateHeadImgResult;
import com.brirafen.couriers.db.bean.UserIsAuthenticationBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

import java.io.File;
import java.util.List;

/**
 * 个人信息/照片更新等视图
 */
public interface UserProfileView extends IBaseView {
    void showProfileLoading();

    void hideProfileLoading();

    void showUserInfo(UserInfo info);

    /**
     * Takes the file with a QiniuBean token and key, just as StationView.uploadStationImage does.
     */
    void uploadHeadImgFile(File file, QiniuBean token, String key);

    void showHeadImgUpdated(UpdateHeadImgResult result);

    void showAuthenticationStatus(boolean show, UserIsAuthenticationBean data);

    void showProfileIcons(List<IconItem> icons);
}
