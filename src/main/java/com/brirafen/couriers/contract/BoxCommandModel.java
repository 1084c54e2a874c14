/*
 * Declares commands sent to a box addressed by an IP and, in nine of the thirteen requests, a
 * port. Each request reports its reply through a ResultCallback, typed as CmdResponse, a specific
 * response bean or a raw string. isBoxConnected is the only member that returns a value directly.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.CmdResponse;
import com.brirafen.couriers.bean.RecyclePackageVO;
import com.brirafen.couriers.bean.boxbean.BoxOverRsp;
import com.brirafen.couriers.bean.boxbean.CloseBoxRsp;
import com.brirafen.couriers.bean.boxbean.OpenOverRsp;
import com.brirafen.couriers.bean.boxbean.ViceBoxInfo;
import com.brirafen.couriers.callback.ResultCallback;
import com.lwb.framelibrary.avtivity.mvp.IBaseModel;

/**
 * 箱体操作命令请求
 */
public interface BoxCommandModel extends IBaseModel {
    void requestBoxStatus(String ip, int port, ResultCallback<CmdResponse> callback);

    void requestBoxOpen(String ip, int port, ResultCallback<CmdResponse> callback);

    void requestBoxCheck(String ip, int port, ResultCallback<CmdResponse> callback);

    /**
     * Reset and requestBoxInfo take only the IP, with no port.
     */
    void requestBoxReset(String ip, ResultCallback<CmdResponse> callback);

    void requestCloseBox(String ip, int port, ResultCallback<CloseBoxRsp> callback);

    void requestRecyclePackage(String ip, int port, ResultCallback<RecyclePackageVO> callback);

    void requestBoxLock(String ip, int port, ResultCallback<String> callback);

    void requestBoxMessage(String ip, int port, ResultCallback<String> callback);

    /**
     * Addresses the box by IP together with an order id and user id instead of a port.
     */
    void requestOpenOver(String ip, String orderId, String userId, ResultCallback<OpenOverRsp> callback);

    void requestBoxOver(String ip, int port, ResultCallback<BoxOverRsp> callback);

    /**
     * Takes a customer id, a password and the reTimes count in place of a port. The reply is a
     * ViceBoxInfo.
     */
    void requestViceBox(String ip, String customerId, String customerPwd, int reTimes, ResultCallback<ViceBoxInfo> callback);

    void requestBoxInfo(String ip, ResultCallback<String> callback);

    /**
     * Generic command: it carries a command number, data and value strings, an order id and reTime
     * along with the address, and answers with a raw string.
     */
    void requestBoxCommand(String ip, int port, String commandNo, String commandData, String commandValue, String orderId, int reTime, ResultCallback<String> callback);

    /**
     * Reports the connection state as a plain boolean rather than through a callback.
     */
    boolean isBoxConnected();
}
