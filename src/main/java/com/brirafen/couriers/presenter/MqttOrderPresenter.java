/*
 * Sends courier commands to a server over EventBus, runs a ten-second countdown per command, and
 * routes each reply back to a ServerResultView. Most command methods call selectType to restart
 * the countdown, then post a CmdToServerParent whose method name picks the action. Replies arrive
 * as ServerResultParent events in onEvent, which switches on the method name, and usually passes
 * through checkResult. checkResult stops the countdown and filters out non-200 codes before the
 * view sees the result. applyDiscount and clearOrder instead call ExpressApi and the model
 * directly with callbacks. onOrderLoaded ends the cycle by stopping the timer and unregistering
 * from EventBus.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.mqttbean.CmdToServerContent;
import com.brirafen.couriers.bean.mqttbean.CmdToServerParent;
import com.brirafen.couriers.bean.mqttbean.ServerResultParent;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.OrderCreatePresenter;
import com.brirafen.couriers.contract.ServerResultView;
import com.brirafen.couriers.contract.VerificationModel2;
import com.brirafen.couriers.model.ExpressApi;
import com.brirafen.couriers.model.VerificationModel;
import com.brirafen.couriers.request.ServiceRequestParams;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.StringUtils;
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

public class MqttOrderPresenter extends BasePresenter<ServerResultView, VerificationModel2> implements OrderCreatePresenter<ServerResultView> {

    private String errorMessage = null;
    /**
     * Sent as the first argument to every ServiceRequestParams builder in this class.
     */
    private String clientType = "2";
    /**
     * Set by saveDraft from flowMark and shown by checkResult when a CreateOrder reply carries
     * code 403.
     */
    String orderNo;
    /**
     * Handle for the running countdown; selectType disposes the old one before starting another,
     * so at most one countdown is live per presenter.
     */
    private Disposable disposable;
    /**
     * Set to true by both applyDiscount callbacks once the lookup returns, whether it succeeded or
     * failed.
     */
    private boolean dataLoaded;

    public MqttOrderPresenter(Context context) {
        super(context);
        // The guard keeps a second registration of the same instance from happening, since
        // EventBus rejects a subscriber that is already registered; registration is what lets
        // onEvent receive replies until onOrderLoaded unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Stops the countdown and hides progress, then returns true only when the reply content exists
     * and its code is 200. Null content shows failure -3 with the reply's method name. Code 403 on
     * CreateOrder shows orderNo through showServerMessage instead of a failure. For example, a
     * "CancelOrder" reply with code 500 calls showServerFailure(500, msg, "CancelOrder") and
     * returns false.
     */
    private boolean checkResult(ServerResultParent resultParent) {
        //断开计时
        disposeTimer();
        getView().hideServerProgress();
        if (resultParent.getCon() == null) {
            getView().showServerFailure(-3, "服务器返回内容为空", resultParent.getMet());
            return false;
        } else if (resultParent.getCon().getCode() != 200) {
            if (resultParent.getCon().getCode() == 403 && "CreateOrder".equals(resultParent.getMet())) {
                getView().showServerMessage(orderNo);
            } else {
                getView().showServerFailure(resultParent.getCon().getCode(), resultParent.getCon().getMsg(), resultParent.getMet());
            }
            return false;
        }
        return true;
    }

    /**
     * Nulling the field after dispose lets this run repeatedly without effect and marks that no
     * countdown is active.
     */
    private void disposeTimer() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
    }

    @Override
    public VerificationModel2 createModel() {
        return new VerificationModel(mContext);
    }

    @Override
    public void validateOrder(String deviceSn, String boxNo, String mobile) {
        // Unlike the other command methods, this one does not show progress before posting
        // "AppInit".
        selectType(0);
        // Each command carries a timestamp derived from the second account id through
        // appendTimestamp.
        String timestamp = ServiceRequestParams.appendTimestamp(AccountHelper.getAccountId2());
        Map<String, String> checkParams = ServiceRequestParams.buildAccountLoginParams(clientType, deviceSn, boxNo, mobile, timestamp);
        CmdToServerContent content = new CmdToServerContent(checkParams, "AppInit");
        // The command leaves through EventBus. Its reply is expected back as a ServerResultParent
        // handled in onEvent, where the "AppInit" branch calls showLoginResult.
        EventBus.getDefault().post(new CmdToServerParent(content));
    }

    @Override
    public void createOrder(String deviceSn, String mailNo, String boxNo, String mobile) {
        getView().showServerProgress();
        // Countdown type 2 is what showServerCode receives if the timer reaches zero before an
        // "ExitStorage" reply stops it.
        selectType(2);
        String timestamp = ServiceRequestParams.appendTimestamp(AccountHelper.getAccountId2());
        Map<String, String> bindDeviceParams = ServiceRequestParams.buildDeviceBindParams(clientType, deviceSn, mailNo, boxNo, timestamp, mobile);
        // The "ExitStorage" reply bypasses checkResult in onEvent, so non-200 codes reach
        // showExitResult as they are.
        CmdToServerContent content = new CmdToServerContent(bindDeviceParams, "ExitStorage");
        EventBus.getDefault().post(new CmdToServerParent(content));
    }

    @Override
    public void createOrderWithDetails(String deviceSn, String mailNo, String boxNo, String mobile, String displayType, String placeValue) {
        getView().showServerProgress();
        // Countdown type 1 belongs to this "GetDevInfos" request, whose reply goes to
        // showCabinetInfo.
        selectType(1);
        String timestamp = ServiceRequestParams.appendTimestamp(AccountHelper.getAccountId2());
        Map<String, String> resetPwdParams = ServiceRequestParams.buildPasswordResetParams(clientType, deviceSn, mailNo, boxNo, mobile, timestamp, displayType, placeValue);
        CmdToServerContent content = new CmdToServerContent(resetPwdParams, "GetDevInfos");
        EventBus.getDefault().post(new CmdToServerParent(content));
    }

    @Override
    public void updateOrder(String deviceSn, String mailNo, String boxNo, String mobile, String seqNo) {
        getView().showServerProgress();
        selectType(0);
        String timestamp = ServiceRequestParams.appendTimestamp(AccountHelper.getAccountId2());
        Map<String, String> checkParams = ServiceRequestParams.buildExpressUploadParams(clientType, deviceSn, mailNo, boxNo, mobile, timestamp, seqNo);
        // A successful "CancelOrder" reply is shown through showDeliverReset.
        CmdToServerContent content = new CmdToServerContent(checkParams, "CancelOrder");
        EventBus.getDefault().post(new CmdToServerParent(content));
    }

    @Override
    public void submitOrder(String deviceSn, String mailNo, int expressType, String mobile, String paywayType, String displayType, int cancelFlag, String seqNo) {
        getView().showServerProgress();
        selectType(0);
        String timestamp = ServiceRequestParams.appendTimestamp(AccountHelper.getAccountId2());
        Map<String, String> params = ServiceRequestParams.buildExpressCompanyParams(clientType, deviceSn, mailNo, expressType + "", mobile, paywayType, displayType, cancelFlag + "", timestamp, seqNo);
        // expressType and cancelFlag are turned into strings for the parameter map; a successful
        // "InputOrder" reply goes to showOpenBoxResult.
        CmdToServerContent content = new CmdToServerContent(params, "InputOrder");
        EventBus.getDefault().post(new CmdToServerParent(content));
    }


    @Override
    public void applyDiscount(int discountId, String mobile, String deviceSn) {
        // Cleared at the start of every attempt, so isValid only reports a message from the
        // current attempt.
        errorMessage = null;
        // A missing device number toasts and stops. A missing mobile number returns silently, with
        // no progress shown and no request made.
        if (StringUtils.isEmpty(deviceSn)) {
            ToastUtils.showSingleToast(mContext, "设备号获取异常,请重新扫描");
            return;
        }
        if (StringUtils.isEmpty(mobile)) return;
        getView().showServerProgress();
        // This lookup goes through ExpressApi with its own callback instead of EventBus, and
        // starts no countdown.
        ExpressApi.getInstance().queryExpressByNo(mContext, getView(), mobile, deviceSn, discountId, new TypedCallback<ExpressAndPhoneBean>() {
            @Override
            public void onFailure(int code, String msg) {
                dataLoaded = true;
                if (getView() != null) {
                    getView().hideServerProgress();
                    getView().showServerError(code, msg);
                }
            }

            @Override
            public void onSuccess(ExpressAndPhoneBean bean) {
                dataLoaded = true;
                if (getView() != null) {
                    getView().hideServerProgress();
                    getView().showServerExpressPhone(bean);
                }
            }
        });

    }

    @Override
    public void saveDraft(String deviceSn, String mailNo, String boxNo, String flowMark, String seqNo) {
        getView().showServerProgress();
        selectType(0);
        // Remembered so that a 403 reply to this "CreateOrder" command can show the flow mark
        // through showServerMessage.
        this.orderNo = flowMark;
        String timestamp = ServiceRequestParams.appendTimestamp(AccountHelper.getAccountId2());
        Map<String, String> checkParams = ServiceRequestParams.buildDeviceUploadParams(clientType, deviceSn, mailNo, boxNo, flowMark, timestamp, seqNo);
        CmdToServerContent content = new CmdToServerContent(checkParams, "CreateOrder");
        EventBus.getDefault().post(new CmdToServerParent(content));
    }


    @Override
    public void clearOrder() {
        // A null map from the view means nothing is sent and no progress is shown. The request
        // then uses a second call to buildServerParams rather than this checked map.
        Map<String, String> headers = getView().buildServerParams();
        if (headers == null) return;
        getView().showServerProgress();
        getModel().requestVerificationCode(getView().buildServerParams(), AccountHelper.getToken(), new TypedCallback<VerificationBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideServerProgress();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(VerificationBean verificationCode) {
                if (isViewAttached()) {
                    getView().hideServerProgress();
                    getView().showServerVerification(verificationCode);
                }
            }
        });

    }

    @Override
    public void onOrderLoaded() {
        // After unregistering, onEvent no longer receives server replies for this presenter.
        disposeTimer();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void selectType(final int cmdType) {
        // Cancels any running countdown first, so a new command replaces the previous one's timer.
        disposeTimer();
        // interval emits 0, 1, 2, … once per second starting immediately, take(11) keeps ticks 0
        // through 10, and the map turns them into 10 down to 0. The zero arrives about ten seconds
        // after the command was sent.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(11)  //倒数10秒
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 10 - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the handle here is what lets disposeTimer, and so checkResult,
                        // cancel the countdown when a reply arrives.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Only the final tick, value 0, reaches the view, calling showServerCode
                        // with the command's type. A reply that arrives earlier cancels the
                        // countdown before this point.
                        if (aLong <= 0 && isViewAttached()) {
                            getView().showServerCode(cmdType);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Clears the handle after the last tick so a later disposeTimer has
                        // nothing left to cancel.
                        disposeTimer();
                    }
                });
    }

    @Override
    public boolean isValid() {
        // Returns true and toasts through the application context when errorMessage is non-empty;
        // otherwise returns false without any UI.
        if (!StringUtils.isEmpty(errorMessage)) {
            ToastUtils.showSingleToast(mContext.getApplicationContext(), errorMessage);
            return true;
        }
        return false;
    }


    /**
     * ThreadMode.MAIN makes EventBus deliver replies on the main thread, so the view calls below
     * run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerResultParent resultParent) {
        if (resultParent == null || getView() == null) return;
        // Progress is hidden for every reply, including method names that no case below handles.
        getView().hideServerProgress();
        String met = resultParent.getMet();
        switch (met) {
            case "AppInit":
                if (checkResult(resultParent)) {
                    getView().showLoginResult(resultParent);
                }
                break;
            case "GetDevInfos":
                if (checkResult(resultParent)) {
                    getView().showCabinetInfo(resultParent);
                }
                break;
            case "InputOrder":
                if (checkResult(resultParent)) {
                    getView().showOpenBoxResult(resultParent);
                }
                break;
            case "ReSelectBox":
                if (checkResult(resultParent)) {
                    getView().showBoxStatus(resultParent);
                }
                break;
            case "CancelOrder":
                if (checkResult(resultParent)) {
                    getView().showDeliverReset(resultParent);
                }
                break;
            case "CreateOrder":
                if (checkResult(resultParent)) {
                    getView().showDeliverSuccess(resultParent);
                }
                break;
            // ExitStorage skips checkResult, so its timer is stopped here and any error codes reach
            // the view unfiltered.
            case "ExitStorage":
                disposeTimer();
                getView().showExitResult(resultParent);
                break;

            // For "disconnect", a reply that passes checkResult is still reported to the view as
            // failure -2 under the name "ConnectField".
            case "disconnect":
                if (checkResult(resultParent)) {
                    getView().showServerFailure(-2, "连接服务器失败，是否重新连接?", "ConnectField");
                }
                break;
        }


    }


    @Override
    public void printOrder(String deviceSn, String mailNo, int expressType, String mobile, String paywayType, String displayType, int cancelFlag, String seqNo) {
        getView().showServerProgress();
        // Builds the same parameters as submitOrder but sends "ReSelectBox", whose successful
        // reply goes to showBoxStatus.
        selectType(0);
        String timestamp = ServiceRequestParams.appendTimestamp(AccountHelper.getAccountId2());
        Map<String, String> params = ServiceRequestParams.buildExpressCompanyParams(clientType, deviceSn, mailNo, expressType + "", mobile, paywayType, displayType, cancelFlag + "", timestamp, seqNo);
        CmdToServerContent content = new CmdToServerContent(params, "ReSelectBox");
        EventBus.getDefault().post(new CmdToServerParent(content));
    }
}
