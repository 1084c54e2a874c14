/*
 * Runs the smart-box login flow for a GridView over two channels: command objects posted on
 * EventBus and answered by ServerResultParent events, and direct requests through UserApiImpl. The
 * two login methods call hideRegister before posting a command; hideRegister registers this
 * presenter on EventBus and starts a ten-second countdown that clears the grid when it runs out.
 * onEvent dispatches each reply by its method name, and checkResult stops the countdown and hides
 * loading. showSuccess stops the countdown and unregisters, ending event delivery. The other
 * methods show loading, send one request and hide loading in both callbacks.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.BoxLoginBean;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2;
import com.brirafen.couriers.bean.mqttbean.CmdToServerContent;
import com.brirafen.couriers.bean.mqttbean.CmdToServerParent;
import com.brirafen.couriers.bean.mqttbean.ServerResultParent;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.request.ServiceRequestParams;
import com.brirafen.couriers.contract.GridModel;
import com.brirafen.couriers.contract.GridView;
import com.brirafen.couriers.contract.RegisterView2;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.model.UserApiImpl;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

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

public class SmartBoxPresenter extends BasePresenter<GridView, GridModel>
        implements RegisterView2<GridView> {

    /**
     * This device type is sent in every login command, and no method of this class changes it.
     */
    private String deviceType = "2";
    /**
     * Holds the running countdown so that disposeTimer can stop it. It is replaced on each
     * subscribe and set to null after disposal.
     */
    private Disposable timerDisposable;

    public SmartBoxPresenter(Context context) {
        super(context);
    }

    @Override
    public GridModel createModel() {
        return new UserApiImpl(mContext);
    }

    @Override
    public void showRegisterInfo(String deviceId, String userName, String passWord, String phoneNo) {
        getView().showGridLoading();
        // hideRegister runs before the post, so the presenter is registered for the reply and the
        // countdown is running when the command goes out.
        hideRegister();
        // The account id from AccountHelper gets a timestamp appended before it goes into the
        // login params.
        String accountId = ServiceRequestParams.appendTimestamp(AccountHelper.getAccountId2());
        Map<String, String> params = ServiceRequestParams.buildUserLoginParams(deviceType, deviceId, passWord, userName, accountId, phoneNo);
        CmdToServerContent mContent = new CmdToServerContent(params, "Login");
        CmdToServerParent mParent = new CmdToServerParent(mContent);
        // Only the Login command sets a topic; the AppInit command is posted without one.
        mParent.setTopic("SweepCode");
        EventBus.getDefault().post(mParent);
    }

    @Override
    public void showPasswordInfo(String deviceId, String userName, String passWord) {
        getView().showGridLoading();
        hideRegister();
        String accountId = ServiceRequestParams.appendTimestamp(AccountHelper.getAccountId2());
        Map<String, String> params = ServiceRequestParams.buildAccountLoginParams(deviceType, deviceId, userName, passWord, accountId);
        CmdToServerContent mContent = new CmdToServerContent(params, "AppInit");
        CmdToServerParent mParent = new CmdToServerParent(mContent);
        EventBus.getDefault().post(mParent);
    }

    @Override
    public void clearRegisterInfo() {
        if (getView() != null) {
            getView().showGridLoading();
        }

        // The view's grid keys are sent for a verification code, and the result goes to
        // showVerifyCode.
        getModel().requestVerificationCode(getView().getGridKeys(), AccountHelper.getToken(), new TypedCallback<VerificationBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideGridLoading();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(VerificationBean bean) {
                if (isViewAttached()) {
                    getView().hideGridLoading();
                    getView().showVerifyCode(bean);
                }
            }
        });
    }

    @Override
    public void hideRegister() {
        // Registration happens only when not already registered, so both login methods can call
        // this repeatedly without EventBus rejecting a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Any earlier countdown is disposed first, so only one timer can reach clearGrid.
        disposeTimer();
        // 10 秒倒计时，计到 0 时通知界面
        Observable.interval(0L, 1L, TimeUnit.SECONDS).take(11L).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return 10 - aLong;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onNext(Long aLong) {
                // Only the final value triggers clearGrid; the values 10 to 1 do nothing.
                if (aLong <= 0) {
                    if (isViewAttached()) {
                        getView().clearGrid();
                    }
                }
            }


            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // After the eleventh value the stored disposable is released and cleared.
                disposeTimer();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The disposable is stored so that a reply handled by checkResult can stop the
                // countdown before clearGrid fires.
                timerDisposable = disposable;
            }
        });
    }

    /**
     * 处理服务器返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerResultParent serverData) {
        if (serverData != null && getView() != null) {
            // Dispatch depends on getMet, and any other name is ignored. Login does not go through
            // checkResult, so its reply neither stops the countdown nor hides loading here.
            switch (serverData.getMet()) {
                case "Login":
                    if (serverData.getCon() == null) {
                        getView().showRequestError(-3, "服务器返回内容为空");
                        return;
                    }
                    getView().onGridResult(serverData);
                    break;
                case "disconnect":
                    if (checkResult(serverData)) {
                        getView().onGridResult(serverData);
                    }
                    break;
                case "AppInit":
                    if (checkResult(serverData)) {
                        getView().onGridMessage(serverData);
                    }
                    break;
            }
        }
    }

    /**
     * Stops the countdown and hides loading in every case. The reply is accepted only when it has
     * content with code 200. Empty content sends -3 to showRequestError, and any other code is
     * sent with its message.
     */
    private boolean checkResult(ServerResultParent serverData) {
        disposeTimer();
        getView().hideGridLoading();
        if (serverData.getCon() == null) {
            getView().showRequestError(-3, "服务器返回内容为空");
            return false;
        } else {
            if (serverData.getCon().getCode() != 200) {
                getView().showRequestError(serverData.getCon().getCode(), serverData.getCon().getMsg());
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void showSuccess() {
        disposeTimer();
        // Unregisters only if registered, so calling this twice is harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showError(String msg) {
        // Returns before building params or showing loading if the view has detached.
        if (!isViewAttached()) {
            return;
        }
        Map<String, String> tasks = AccountHelper.buildStationParams(mContext);
        // The argument is sent as SmartBoxSn alongside the station params.
        tasks.put("SmartBoxSn", msg);

        getView().showGridLoading();
        // This request uses a plain Callback and passes no token, unlike the other requests in
        // this class.
        getModel().requestGridList(tasks, new Callback<GridOutBean2>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideGridLoading();
                    getView().showServerError(code, msg);
                }
            }

            @Override
            public void onSuccess(GridOutBean2 bean) {
                if (isViewAttached()) {
                    getView().hideGridLoading();
                    getView().showGridList(bean);
                }
            }
        });
    }

    @Override
    public void showCountdown() {
        getView().showGridLoading();
        getModel().requestBoxLogin(getView().getGridParams(), AccountHelper.getToken(), new TypedCallback<BoxLoginBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    ToastUtils.showToastIfNotNull(mContext, msg);
                    getView().hideGridLoading();
                }
            }

            @Override
            public void onSuccess(BoxLoginBean bean) {
                if (getView() != null) {
                    getView().hideGridLoading();
                    getView().showBoxLogin(bean);
                }
            }
        });
    }

    @Override
    public void resetCountdown() {
        getView().showGridLoading();
        getModel().requestGridInfo(getView().getGridFilters(), AccountHelper.getToken(), new TypedCallback<GridOutBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().hideGridLoading();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(GridOutBean outBean) {
                if (getView() != null) {
                    getView().hideGridLoading();
                    // Every GridOutBean shown through this path is marked overdue before display.
                    outBean.setOverdue(true);
                    getView().showGridInfo(outBean);
                }
            }
        });
    }

    @Override
    public void showTimeout() {
        getView().showGridLoading();
        // The view's sort params are sent, and the boolean result goes to showGridResult.
        getModel().requestBooleanResult(getView().getGridSort(), AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    ToastUtils.showToastIfNotNull(mContext, msg);
                    getView().hideGridLoading();
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean bean) {
                if (getView() != null) {
                    getView().hideGridLoading();
                    getView().showGridResult(bean);
                }
            }
        });
    }


    private void disposeTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }

        // The field is reset even when it was already null, so repeated calls are no-ops.
        timerDisposable = null;
    }
}
