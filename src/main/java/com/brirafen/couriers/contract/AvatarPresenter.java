package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.io.File;

/**
 * Presenter of the feedback screen: uploading its pictures and sending a new feedback or a reply.
 */
public interface AvatarPresenter<V extends BaseView> extends BasePresenter<V> {
    void sendReply();

    /**
     * Uploads a file that the caller has already prepared.
     */
    void uploadPicture(File file);

    void loadTotalCount();

    void sendFeedback();
}
