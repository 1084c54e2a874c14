/*
 * Pairs the delivery screen with its presenter. The presenter reads the parcel number, receiver
 * phone, code and delivery time from View, runs deliver(), and reports back through the door and
 * result callbacks. release() stops any cabinet scan still running.
 */
package com.brirafen.couriers.mvp.contract;

import com.brirafen.couriers.bean.RecyclePackageVO;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

/**
 * The socket test's deliveries: the view makes up each test parcel and hears how the cabinet
 * took it.
 */
public interface DeliveryContract {

    interface View extends IBaseView {
        String getExpressNumber();

        String getReceiverPhone();

        String getCode();

        int getDeliveryTime();

        void onDoorOpened();

        void onDoorStateChanged(boolean bol);

        void onDoorClosed();

        void onTimeout();

        void showPackage(int num, String number, String ccode, int type);

        void onRecyclePackage(RecyclePackageVO packageVO);

        void onPasswordReceived(String pwd);

        void onRequestFinished();

        void onCountResult(int count, int total);

        /**
         * DeliveryPresenter passes empty height and weight and 0 for customPhone in both outcomes,
         * so only number carries data.
         */
        void onDeliveryFail(String number, String height, String weight, int customPhone);

        void onDeliverySuccess(String number, String height, String weight, int customPhone);
    }

    interface Presenter<V> extends BasePresenter<V> {
        void deliver();

        void release();
    }
}
