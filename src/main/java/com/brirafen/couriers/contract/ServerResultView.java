/*
 * View contract for server results. Seven show methods take a ServerResultParent: cabinet info,
 * login, exit, deliver reset, open box, box status and deliver success. Others handle progress,
 * messages, codes, errors, verification and express data, and buildServerParams supplies the
 * request map.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.mqttbean.ServerResultParent;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

import java.util.Map;

/**
 * 服务器结果处理的视图
 */
public interface ServerResultView extends IBaseView {
    Map<String, String> buildServerParams();

    void showServerProgress();

    void hideServerProgress();

    void showServerMessage(String message);

    void showServerVerification(VerificationBean data);

    void showServerExpressPhone(ExpressAndPhoneBean data);

    void showCabinetInfo(ServerResultParent result);

    void showLoginResult(ServerResultParent result);

    void showExitResult(ServerResultParent result);

    void showDeliverReset(ServerResultParent result);

    void showOpenBoxResult(ServerResultParent result);

    void showBoxStatus(ServerResultParent result);

    void showDeliverSuccess(ServerResultParent result);

    void showServerCode(int code);

    void showServerError(int code, String message);

    /**
     * A failure carries an int optType, an overPage string and userMobilOrCode.
     */
    void showServerFailure(int optType, String overPage, String userMobilOrCode);
}
