/*
 * Uploads a batch of courier orders and keeps the local store in line with the result, starts
 * voice input, and opens the OCR scan screen once camera permission is granted. Orders that fail
 * to upload, or that the server rejects, are marked with up-status 10 and saved through
 * CourierOrderDao. An accepted batch is deleted from that store by express number and type. The
 * voice and scan methods cast the context to Activity and FragmentActivity, so the presenter needs
 * such a context for them.
 */
package com.brirafen.couriers.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.entity.CourierOrder;
import com.brirafen.couriers.expressscan.PackageInOcrActivity;
import com.brirafen.couriers.contract.CourierOrderModel;
import com.brirafen.couriers.contract.CourierOrderView;
import com.brirafen.couriers.contract.FormActionView;
import com.brirafen.couriers.model.CourierOrderUploadModel;
import com.brirafen.couriers.data.order.CourierOrderDao;
import com.brirafen.couriers.util.BooleanObserver;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.VoiceInput;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class OrderOcrPresenter extends BasePresenter<FormActionView, CourierOrderModel> implements CourierOrderView<FormActionView> {

    public OrderOcrPresenter(Context context) {
        super(context);
    }

    @Override
    public void showOrderList(final List<CourierOrder> orders) {
        // resetForm runs before the request starts; clearInput follows in both callbacks.
        getView().resetForm();
        getModel().requestUploadCourierOrders(orders, new TypedCallback<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String msg) {
                // A transport failure marks every order with up-status 10 and saves the whole
                // batch, the same as a rejected upload below.
                for (int i = 0; i < orders.size(); i++) {
                    orders.get(i).setUpStatus(10);
                }
                CourierOrderDao.saveOrders(orders);
                if (getView() != null) {
                    getView().clearInput();
                    getView().setButtonState(false, msg);
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean response) {
                // A response whose result is false is handled like a failure; only a true result
                // deletes the orders, each by its express number and type.
                if (!response.isExcuteResult()) {
                    for (CourierOrder o : orders) {
                        o.setUpStatus(10);
                    }
                    CourierOrderDao.saveOrders(orders);
                } else {
                    for (CourierOrder o : orders) {
                        CourierOrderDao.deleteOrder(o.getExpressNo(), o.getType());
                    }
                }
                if (getView() != null) {
                    getView().clearInput();
                    // The button state takes the server's result flag and message, so a rejected
                    // upload shows the server's own message.
                    getView().setButtonState(response.isExcuteResult(), response.getExcuteMsg());
                }
            }
        });

    }

    @Override
    public CourierOrderModel createModel() {
        return new CourierOrderUploadModel(context);
    }


    @Override
    public void showOrderEmpty() {
        // Casting to Activity throws ClassCastException if the presenter was built with another
        // kind of Context.
        VoiceInput.getInstance().start((Activity) context, new VoiceInput.ResultCallback() {
            @Override
            public void onResult(String result) {
                if (isViewAttached()) getView().showMessage(result);
            }

            @Override
            public void onError2(String error) {
                // The error toast is shown even if the view has detached, since it needs only the
                // context.
                ToastUtils.showToastIfNotNull(context, error);
            }
        });
    }

    @Override
    public void showOrderStatus(final String company, final int companyId) {
        // RxPermissions is constructed from a FragmentActivity, so the context is cast to one.
        RxPermissions permissions = new RxPermissions((androidx.fragment.app.FragmentActivity) context);
        permissions.request(Manifest.permission.CAMERA)
        .subscribe(new BooleanObserver() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = new Intent(context, PackageInOcrActivity.class);
                    // Entrance 100, the company name and the company id travel as extras; the
                    // result returns to the activity under request code 500.
                    intent.putExtra("Entrance", 100);
                    intent.putExtra("Company", company);
                    intent.putExtra("CompanyID", companyId);
                    ((Activity) context).startActivityForResult(intent, 500);
                } else {
                    // A denied camera permission only shows a toast; the scan screen is not
                    // opened.
                    ToastUtils.showSingleToast(context, "权限被禁止");
                }
            }
        });
    }
}
