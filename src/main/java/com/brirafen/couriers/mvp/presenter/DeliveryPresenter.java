/*
 * Runs one delivery as a chain of asynchronous model calls against a cabinet's LAN address, each
 * step started from the previous step's onSuccess. A failure at any step goes through
 * Step.onFailure and ends the chain with onDeliveryFail. The cabinet address is found once by a
 * network scan and then reused by every later deliver().
 */
package com.brirafen.couriers.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brirafen.couriers.bean.CmdResponse;
import com.brirafen.couriers.bean.boxbean.CloseBoxRsp;
import com.brirafen.couriers.bean.boxbean.IPConnectVO;
import com.brirafen.couriers.callback.ResultCallback;
import com.brirafen.couriers.contract.BoxCommandModel;
import com.brirafen.couriers.model.BoxApiImpl;
import com.brirafen.couriers.mvp.contract.DeliveryContract;
import com.brirafen.couriers.util.BoxScanner;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;

/**
 * Puts the socket test's parcels, one a deliver(), into the first cabinet found on the phone's
 * Wi-Fi network, with the LAN commands: the order (1006), the desk's doors open (1004), a door
 * shuts on the parcel (1007) and the desk locks (1009).
 */
public class DeliveryPresenter extends BasePresenter<DeliveryContract.View, BoxCommandModel>
        implements DeliveryContract.Presenter<DeliveryContract.View> {
    private static final int DESK = 1;
    private BoxScanner scanner;
    /**
     * Null until a scan finds a cabinet. After that it is kept for the presenter's whole life, and
     * release() does not clear it.
     */
    private String boxIp;
    /**
     * Counts the scanner callbacks seen in the current scan. It is touched only on the main
     * thread, because every callback is posted there.
     */
    private int scanned;

    public DeliveryPresenter(Context context) {
        super(context);
    }

    @Override
    public BoxCommandModel createModel() {
        return new BoxApiImpl(mContext);
    }

    @Override
    public void deliver() {
        if (boxIp != null) {
            sendOrder();
            return;
        }
        // A scan left over from an earlier deliver() is stopped before a new one replaces it.
        if (scanner != null) {
            scanner.stop();
        }
        scanned = 0;
        Handler main = new Handler(Looper.getMainLooper());
        scanner = new BoxScanner(mContext, () -> main.post(() -> {
            // Each callback raises the count, and the device list is read only on the 256th; after
            // 255 callbacks nothing has happened yet.
            if (++scanned < 256) {
                return;
            }
            List<IPConnectVO> boxes = scanner.getDevices();
            if (boxes.isEmpty()) {
                getView().onDeliveryFail(getView().getExpressNumber(), "", "", 0);
            } else {
                // When several cabinets are found, the first one listed is taken.
                boxIp = boxes.get(0).getIp();
                sendOrder();
            }
        }));
        scanner.startScan();
    }

    private void sendOrder() {
        String expressNo = getView().getExpressNumber();
        getModel().requestBoxCommand(boxIp, DESK, expressNo, getView().getReceiverPhone(), getView().getCode(), "",
                getView().getDeliveryTime(), new Step<String>(expressNo) {
                    @Override
                    public void onSuccess(String ok) {
                        openDoors(expressNo);
                    }
                });
    }

    private void openDoors(String expressNo) {
        getModel().requestBoxStatus(boxIp, DESK, new Step<CmdResponse>(expressNo) {
            @Override
            public void onSuccess(CmdResponse opened) {
                if (getView() == null) {
                    return;
                }
                getView().onDoorOpened();
                shutDoor(expressNo);
            }
        });
    }

    private void shutDoor(String expressNo) {
        getModel().requestCloseBox(boxIp, DESK, new Step<CloseBoxRsp>(expressNo) {
            @Override
            public void onSuccess(CloseBoxRsp closed) {
                // A box number of 0 or less counts as a refusal and goes down the same failure
                // path, with 1007 as the flag.
                if (closed.getBoxNo() <= 0) {
                    onFailure(0, "", 1007);
                    return;
                }
                getView().onDoorClosed();
                lockDesk(expressNo);
            }
        });
    }

    private void lockDesk(String expressNo) {
        getModel().requestBoxLock(boxIp, DESK, new Step<String>(expressNo) {
            @Override
            public void onSuccess(String locked) {
                getView().onRequestFinished();
                getView().onDeliverySuccess(expressNo, "", "", 0);
            }
        });
    }

    /** One command of a delivery; a refusal ends the delivery as failed. */
    private abstract class Step<T> implements ResultCallback<T> {
        private final String expressNo;

        /**
         * The express number is captured when the step is created, so a failure reports the parcel
         * this chain started with, even if the view's field changes meanwhile.
         */
        Step(String expressNo) {
            this.expressNo = expressNo;
        }

        @Override
        public void onFailure(int code, String msg, int flag) {
            // The view may be gone by the time a reply arrives; in that case the failure is
            // dropped.
            if (getView() != null) {
                getView().onRequestFinished();
                getView().onDeliveryFail(expressNo, "", "", 0);
            }
        }
    }

    @Override
    public void release() {
        if (scanner != null) {
            scanner.stop();
        }
    }
}
