package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.io.File;

/**
 * Presenter for picking, cropping and uploading an avatar.
 */
public interface AvatarPresenter<V extends BaseView> extends BasePresenter<V> {
    void takePhoto();

    /**
     * Uploads a file that the caller has already prepared.
     */
    void uploadAvatar(File file);

    void selectAlbum();

    void cropImage();
}
