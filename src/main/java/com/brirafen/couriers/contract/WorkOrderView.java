/*
 * View contract that supplies work-order params and filters, shows a WorkOrderBean list or an
 * error message, and can clear or reset the list.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.WorkOrderBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;
import java.util.Map;

public interface WorkOrderView extends BaseView {
    void clearWorkOrders();

    Map<String, String> getWorkOrderFilters();

    Map<String, String> getWorkOrderParams();

    void resetWorkOrders();

    void showWorkOrderError(String errorMessage);

    void showWorkOrders(List<WorkOrderBean> workOrders);
}
