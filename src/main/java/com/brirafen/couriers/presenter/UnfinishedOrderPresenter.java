/*
 * Presenter for a courier home screen that works with a smart box in two ways: HTTP queries
 * through OrderApiImpl for grid info and unfinished orders, and commands posted on the default
 * EventBus as CmdToServerParent, whose replies arrive in onEvent as ServerResultParent. Sending a
 * command shows loading and starts a ten-second countdown. A reply stops the countdown, while
 * reaching zero without one calls onRefreshComplete on the view. The instance registers on
 * EventBus in its constructor, and hideHint must be called to stop the timer and unregister it.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.NoFinsihOrderBean;
import com.brirafen.couriers.bean.mqttbean.CmdToServerContent;
import com.brirafen.couriers.bean.mqttbean.CmdToServerParent;
import com.brirafen.couriers.bean.mqttbean.ServerResultContent;
import com.brirafen.couriers.bean.mqttbean.ServerResultParent;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.data.express.ExpressCompanyUtils;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.contract.CourierHomeView;
import com.brirafen.couriers.contract.GridModel2;
import com.brirafen.couriers.contract.HintView;
import com.brirafen.couriers.model.OrderApiImpl;
import com.brirafen.couriers.request.ExpressRequestParams;
import com.brirafen.couriers.request.ServiceRequestParams;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnfinishedOrderPresenter extends BasePresenter<CourierHomeView, GridModel2>
        implements HintView<CourierHomeView> {
    /**
     * The single handle to the running countdown, or null when none runs; it is set in onSubscribe
     * and released by clearDisposable.
     */
    private Disposable disposable;

    public UnfinishedOrderPresenter(Context context) {
        super(context);
        // Because registration happens here, each instance receives ServerResultParent events from
        // creation until hideHint unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public GridModel2 createModel() {
        return new OrderApiImpl(mContext);
    }

    /**
     * 10 秒倒计时，结束时通知界面
     */
    @Override
    public void clearHint() {
        // Any running countdown is disposed first, so repeated calls restart from 10 instead of
        // running two timers.
        clearDisposable();
        // interval emits 0, 1, 2 and so on, starting at once; take(11) keeps 0 to 10 and the map
        // turns these into 10, 9 down to 0, so the last tick comes about 10 seconds after the
        // start.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(11L)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 10L - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Only the final value 0 notifies the view; earlier ticks do nothing.
                        if (aLong <= 0) {
                            if (isViewAttached()) {
                                getView().onRefreshComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // On normal completion the handle is disposed and set to null.
                        clearDisposable();
                    }
                });


    }

    /**
     * 发送 ReturnPackage 指令
     */
    @Override
    public void showUpdateForm(String boxSn, String agent, String mobile, String orderCode, String express, String remark) {
        getView().showLoading();
        // The countdown starts before the command is posted, so onEvent has a timer to cancel when
        // the reply arrives.
        clearHint();
        Map<String, String> params = ExpressRequestParams.buildOperateParams("8", boxSn, agent, mobile, orderCode, express, remark);
        // onEvent sends replies whose method is "ReturnPackage" to showServerDetail.
        CmdToServerContent content = new CmdToServerContent(params, "ReturnPackage");
        EventBus.getDefault().post(new CmdToServerParent(content));
    }

    /**
     * 查询格口信息
     */
    @Override
    public void resetForm2() {
        getView().showLoading();
        Map<String, String> taskMap = AccountHelper.buildStationParams(mContext);
        // The view's getToken value goes out as SmartBoxSn and its getStatus value as Page.
        taskMap.put("SmartBoxSn", getView().getToken());
        taskMap.put("DeviceType", "8");
        taskMap.put("Page", String.valueOf(getView().getStatus()));

        String token = AccountHelper.getToken();
        getModel().requestGridInfo2(taskMap, token, new TypedCallback<GridOutBean>() {


            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (isViewAttached()) {
                    getView().dismissDialog();
                    ToastUtils.showToastIfNotNull(mContext, errorMsg);
                }
            }

            @Override
            public void onSuccess(GridOutBean output) {
                if (isViewAttached()) {
                    getView().dismissDialog();
                    getView().showGridData(output);
                }
            }

        });
    }

    /**
     * 发送 Connect 指令
     */
    @Override
    public void showInputForm(String boxSn, String agent, String mobile, String tips) {
        getView().showLoading();
        clearHint();
        Map<String, String> params = ServiceRequestParams.buildAccountLoginParams("8", boxSn, agent, mobile, tips);
        // onEvent sends replies whose method is "Connect" to showServerResult.
        CmdToServerContent content = new CmdToServerContent(params, "Connect");
        EventBus.getDefault().post(new CmdToServerParent(content));
    }

    /**
     * 显示快递公司列表
     */
    @Override
    public void showFormError() {
        // The company list is loaded locally with argument 0; no request is made and no loading
        // state is shown.
        List<ExpressCompany> companies = ExpressCompanyUtils.getExpressCompanies(0);
        if (getView() != null) {
            getView().showCompanies(companies);
        }
    }

    /**
     * 查询未处理包裹列表
     */
    @Override
    public void showHint(String type) {
        getView().showLoading();
        Map<String, String> taskMap = AccountHelper.buildStationParams(mContext);
        taskMap.put("SmartBoxSn", getView().getToken());
        // The params are the same as in resetForm2 plus Key, which carries the type filter.
        taskMap.put("Key", type);
        taskMap.put("DeviceType", "8");
        taskMap.put("Page", String.valueOf(getView().getStatus()));
        String token = AccountHelper.getToken();

        getModel().requestNoFinishOrders(taskMap, token, new TypedCallback<NoFinsihOrderBean>() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (isViewAttached()) {
                    getView().dismissDialog();
                    ToastUtils.showToastIfNotNull(mContext, errorMsg);
                }
            }

            @Override
            public void onSuccess(NoFinsihOrderBean output) {
                if (isViewAttached()) {
                    getView().dismissDialog();
                    getView().showUnfinishedOrders(output);
                }
            }

        });
    }

    /**
     * When no countdown is running, this only resets the field to null.
     */
    private void clearDisposable() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
    }

    /**
     * 停止倒计时并注销 EventBus
     */
    @Override
    public void hideHint() {
        clearDisposable();
        // After this the instance no longer receives server replies through onEvent.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerResultParent action) {
        // Replies that arrive while no view is attached are ignored, and any countdown keeps
        // running.
        if (action == null || getView() == null) return;
        // Stopping the countdown means onRefreshComplete will not fire for the command just
        // answered.
        clearDisposable();
        getView().dismissDialog();
        ServerResultContent con = action.getCon();
        // Null content, and a 200 reply with null data, both show code 0 with a fixed message; any
        // other non-200 code is shown with the server's own message.
        if (con == null) {
            getView().showResult(0, "服务器返回内容为空");
        } else {
            if (action.getCon().getCode() != 200) {
                getView().showResult(action.getCon().getCode(), action.getCon().getMsg());
            } else {
                if (action.getCon().getData() == null) {
                    getView().showResult(0, "服务器返回内容为空");
                } else {
                    // Only "Connect" and "ReturnPackage" are routed; a reply with any other method
                    // only dismisses the dialog.
                    switch (action.getMet()) {
                        case "Connect":
                            getView().showServerResult(action.getCon().getData());
                            break;
                        case "ReturnPackage":
                            getView().showServerDetail(action.getCon().getData());
                            break;
                    }
                }
            }
        }
    }

}
