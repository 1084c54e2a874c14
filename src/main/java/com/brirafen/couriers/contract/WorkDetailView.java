/*
 * View contract for work-order details: it shows a WorkOrderDetails list behind a progress
 * indicator, reports cancel, confirm and delete results, and supplies a count and status.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.WorkOrderDetails;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;

public interface WorkDetailView extends BaseView {
    int getWorkCount();

    String getWorkStatus();

    void hideWorkProgress();

    void showCancelResult(ResponseBooleanBean bean);

    void showConfirmResult(ResponseBooleanBean bean);

    void showDeleteResult(ResponseBooleanBean bean);

    void showWorkDetails(List<WorkOrderDetails> list);

    void showWorkProgress();
}
