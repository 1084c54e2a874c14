package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.IBasePresenter;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

import java.io.File;

/**
 * Presenter contract; reset returns it to the state before any upload.
 */
public interface FileView<V extends IBaseView> extends IBasePresenter<V> {
    void uploadFile(File file);

    void showFileError();

    void showFileLoading();

    void hideFileLoading();

    void reset();
}
