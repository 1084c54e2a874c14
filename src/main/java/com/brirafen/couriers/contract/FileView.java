package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.IBasePresenter;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

import java.io.File;

/**
 * Presenter of the work-order screen: its pictures, the nearby stations, and a new work order, a
 * resubmitted one or a further message.
 */
public interface FileView<V extends IBaseView> extends IBasePresenter<V> {
    void uploadFile(File file);

    void addMessage();

    void loadNearbyStations();

    void submitWorkOrder();

    void resubmitWorkOrder();
}
