/*
 * Presenter contract over view type V for picking, uploading, showing or clearing an avatar, given
 * as a File or URL.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.IBasePresenter;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

import java.io.File;

public interface AvatarView<V extends IBaseView> extends IBasePresenter<V> {
    void showAvatarPicker();

    void uploadAvatarFile(File file);

    void setAvatarLoading(boolean loading);

    void showAvatarUrl(String url);

    void clearAvatar();
}
