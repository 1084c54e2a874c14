/*
 * View contract for the box-opening and drop-off screens. It shows loading, slot counts, box I/O
 * replies, open results, verification, express and phone data, errors and success.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.boxbean.BoxIOResponse;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

import java.util.Map;

/**
 * 开箱/放件相关页面的视图
 */
public interface BoxOperationView extends IBaseView {
    void showBoxLoading();

    void hideBoxLoading();

    void showBoxSlots(int total, int current, int freeCount, int doorCount);

    void showBoxEmpty();

    void showBoxIoResponse(BoxIOResponse response);

    void showBoxOpenResult(int result, String pageTypeName, String pageType, String boxType);

    void resetBoxView();

    void showVerification(VerificationBean bean);

    void showBoxError(int code, String message);

    /**
     * The only member that returns data: a string-to-string map, built by the view.
     */
    Map<String, String> buildBoxParams();

    void showBoxSuccess();

    void showExpressAndPhone(ExpressAndPhoneBean data);

    void showBoxDetail(BoxIOResponse response);
}
