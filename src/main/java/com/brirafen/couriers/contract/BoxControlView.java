/*
 * View contract for a box-control screen that displays command replies: CmdResponse,
 * RecyclePackageVO, ViceBoxInfo and OpenOverRsp. A caller pushes state into it through the show,
 * reset and clear methods. It reads the current code, name, status and count back through the
 * getters, and brackets loading between showBoxControlLoading and hideBoxControlLoading.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.CmdResponse;
import com.brirafen.couriers.bean.RecyclePackageVO;
import com.brirafen.couriers.bean.boxbean.OpenOverRsp;
import com.brirafen.couriers.bean.boxbean.ViceBoxInfo;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

/**
 * 箱体控制视图抽象（回收/关箱等）
 */
public interface BoxControlView extends IBaseView {
    void setBoxControlEnabled(boolean enabled);

    void showBoxControlInfo(String name, String time, String value, int count);

    void showBoxControlLoading();

    void hideBoxControlLoading();

    void showRecyclePackage(RecyclePackageVO vo);

    void showBoxControlSlots(int used, int total);

    void showViceBox(ViceBoxInfo info);

    /**
     * Besides the message and hint, it carries otherCode and a count.
     */
    void showBoxControlError(int otherCode, String message, String hint, int count);

    void showBoxControlExpress(ExpressAndPhoneBean bean);

    void showBoxControlMessage(String message);

    void showBoxControlDetail(String code, String userMobile, String status, int boxCode);

    void resetBoxControl();

    void showCmdResponse(CmdResponse response);

    void showBoxControlResult(boolean success, String message);

    String getBoxControlCode();

    String getBoxControlName();

    String getBoxControlStatus();

    void clearBoxControl();

    int getBoxControlCount();

    /**
     * Takes the whole CmdResponse for the failure case, with the same type as showCmdResponse.
     */
    void showCmdError(CmdResponse response);

    void showOpenOver(OpenOverRsp response);
}
