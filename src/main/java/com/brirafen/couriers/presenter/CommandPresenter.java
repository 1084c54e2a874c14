/*
 * Sends commands to a server over EventBus and routes the server's replies back to the view. Each
 * send method builds a parameter map, wraps it in a CmdToServerContent with a method name, and
 * posts it as a CmdToServerParent. Replies arrive as ServerResultParent events, handled on the
 * main thread. Every send method except showContactForm first asks the view to reconnect and
 * starts a 15-second countdown through clearForm. A reply cancels that countdown; if none arrives,
 * the view gets onMqttClosed. The disposable field is the state shared by the send methods, the
 * timer and the reply handler. The constructor registers with EventBus and hideForm unregisters.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.CompanyBean;
import com.brirafen.couriers.bean.mqttbean.CmdToServerContent;
import com.brirafen.couriers.bean.mqttbean.CmdToServerParent;
import com.brirafen.couriers.bean.mqttbean.ServerResultParent;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.contract.CompanyModel;
import com.brirafen.couriers.contract.FormView;
import com.brirafen.couriers.contract.MqttView;
import com.brirafen.couriers.model.CompanyApi;
import com.brirafen.couriers.model.ExpressApi;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.request.ExpressRequestParams;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.StringUtils;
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

public class CommandPresenter extends BasePresenter<MqttView, CompanyModel> implements FormView<MqttView> {

    /**
     * Subscription of the running countdown from clearForm. It is null when no countdown is
     * active, so disposeTimer can be called at any time.
     */
    private Disposable disposable;
    /**
     * Shown by isFormValid when non-empty. showStatus resets it to null, and no shown code gives
     * it another value.
     */
    private String errorMessage = null;

    public CommandPresenter(Context context) {
        super(context);
        // Registration here is what lets onEvent receive server replies; hideForm undoes it.
        EventBus.getDefault().register(this);
    }


    private void disposeTimer() {
        // Disposing stops any pending ticks, so an old countdown cannot call onMqttClosed after a
        // newer one starts or after a reply arrives.
        if (disposable != null) disposable.dispose();
        disposable = null;
    }

    @Override
    public void showRegisterForm(String deviceId, String mqttPassWord, String mqttTopic, String stationId
            , String userType, String accountId, String accountType) {

        // The reconnect request and the countdown both come before the post, so the 15-second
        // window covers the whole round trip of the ConfirmSend command.
        getView().reconnectMqtt();

        clearForm();

        Map<String, String> maps = ExpressRequestParams.buildOrderParams(
                "8",
                deviceId,
                mqttPassWord,
                mqttTopic,
                stationId,
                userType,
                accountId,
                accountType);
        // The method name set here decides which view callback onEvent uses for the reply;
        // ConfirmSend replies go to onMqttResult.
        CmdToServerContent con = new CmdToServerContent(maps, "ConfirmSend");
        EventBus.getDefault().post(new CmdToServerParent(con));

    }

    @Override
    public CompanyModel createModel() {
        return new CompanyApi(context);
    }

    @Override
    public void showEditForm(String cabinetId
            , String stationId, String accountId, String accountType, String mqttTopic, String mqttPassword, String statusCode) {

        getView().reconnectMqtt();

        clearForm();

        Map<String, String> maps = ExpressRequestParams.buildExpressParams(
                "8",
                cabinetId,
                stationId,
                accountId,
                accountType,
                mqttTopic,
                mqttPassword,
                statusCode);

        // onEvent routes CancelSend replies to onMqttNotice.
        CmdToServerContent con = new CmdToServerContent(maps, "CancelSend");
        EventBus.getDefault().post(new CmdToServerParent(con));

    }

    @Override
    public void showSearchKeyword(String key) {
        Map<String, String> maps = AccountHelper.buildStationParams(context);
        maps.put("DeviceSn", key);
        // Failures are ignored, so the view keeps whatever company list it already had.
        getModel().requestCompanyList(maps, AccountHelper.getToken(), new Callback<List<CompanyBean>>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(List<CompanyBean> data) {
                if (isViewAttached()) getView().showCompanies(data);

            }
        });

    }

    @Override
    public void showStatus(int deviceId, String phone, String company) {
        // Cleared before each lookup, so isFormValid reports no message unless one is set
        // afterwards.
        errorMessage = null;
        getView().showLoadingMessage("加载中");
        ExpressApi.getInstance().queryExpressByNoForCurrentExpress(context, getView(), phone, company, new TypedCallback<ExpressAndPhoneBean>() {
            @Override
            public void onFailure(int code, String msg) {
                // Both callbacks hide the loading message before reporting, and both check
                // getView() rather than isViewAttached.
                if (getView() != null) {
                    getView().hideLoadingMessage();
                    getView().onMqttWarning(code, msg);
                }
            }

            @Override
            public void onSuccess(ExpressAndPhoneBean response) {
                if (getView() != null) {
                    getView().hideLoadingMessage();
                    getView().onExpressPhone(response);
                }
            }
        });

    }

    @Override
    public void showBindForm(String cabinetId
            , String stationId, String accountId, String accountType, String pwd, String topic, String expressNo, String phone) {

        getView().reconnectMqtt();
        clearForm();

        Map<String, String> maps = ExpressRequestParams.buildCellParams(
                "8",
                cabinetId,
                stationId,
                accountId,
                accountType,
                pwd,
                topic,
                expressNo,
                phone);
        // onEvent routes SendPackage replies to onMqttLogin.
        CmdToServerContent con = new CmdToServerContent(maps, "SendPackage");
        EventBus.getDefault().post(new CmdToServerParent(con));

    }

    // Restarts a 15-second countdown; the view is notified when it reaches zero.
    @Override
    public void clearForm() {

        // Cancelling first means repeated calls never leave two timers running, so only the newest
        // countdown can close the connection.
        disposeTimer();

        // interval emits 0 at once and then one value per second. take(16L) keeps ticks 0 to 15,
        // and the map turns them into 15 down to 0, so the value 0 arrives about 15 seconds after
        // subscription.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(16L)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 15L - aLong;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so that disposeTimer, called from onEvent, hideForm or a later clearForm,
                // can cancel this countdown.
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Only the final tick acts. Tick 15 maps to 15 - 15 = 0 and triggers onMqttClosed;
                // earlier values such as 15 or 7 are ignored.
                if (aLong <= 0L) {
                    if (isViewAttached()) getView().onMqttClosed();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Clears the field after the last tick, so a later disposeTimer has nothing stale
                // to dispose.
                disposeTimer();
            }
        });


    }

    @Override
    public void hideForm() {
        disposeTimer();
        // Pairs with the registration in the constructor; after this, replies no longer reach
        // onEvent.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean isFormValid() {
        // Returns false when there is no message; when one is set, it toasts the message and
        // returns true.
        if (StringUtils.isEmpty(errorMessage)) {
            return false;
        } else {
            ToastUtils.showSingleToast(context.getApplicationContext(), errorMessage);
            return true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerResultParent event) {
        // With no view the reply is dropped before disposeTimer, so the countdown keeps running.
        if (event == null || getView() == null) return;

        // Any reply, even an error, stops the timeout, so onMqttClosed is not called for this
        // exchange.
        disposeTimer();

        // onConnected is reported for every reply that gets this far, including replies that then
        // fail the checks below.
        getView().onConnected();

        // Checks run in order: missing content, then a non-200 code (passed through with the
        // server's own code and message), then missing data. Each failure reports onMqttError and
        // returns before dispatch.
        if (event.getCon() == null) {
            getView().onMqttError(0, "服务器返回内容为空");
            return;
        }

        if (event.getCon().getCode() != 200) {//服务器返回没有成功
            getView().onMqttError(event.getCon().getCode(), event.getCon().getMsg());
            return;
        }

        if (event.getCon().getData() == null) {
            getView().onMqttError(0, "服务器返回内容为空");
            return;
        }

        // The reply's method name picks the view callback; a name not listed here is ignored after
        // onConnected.
        switch (event.getMet()) {
            case "Connect":
                getView().onMqttMessage(event);
                break;
            case "SendPackage":
                getView().onMqttLogin(event);
                break;
            case "CancelSend":
                getView().onMqttNotice(event);
                break;
            case "ConfirmSend":
                getView().onMqttResult(event);
                break;
            case "ReturnPackage":
                getView().onMqttAck(event);
                break;
            // Only this lowercase disconnect name makes the view disconnect.
            case "disconnect":
                getView().disconnect();
                break;
        }

    }

    @Override
    public void showAddressForm(String mqttTerminal, String accountId, String accountType, String smallId) {
        getView().reconnectMqtt();

        clearForm();

        Map<String, String> maps = ExpressRequestParams.buildLoginParams("8"
                , mqttTerminal, accountId, accountType, smallId);
        // onEvent routes Connect replies to onMqttMessage.
        CmdToServerContent con = new CmdToServerContent(maps, "Connect");
        EventBus.getDefault().post(new CmdToServerParent(con));

    }

    @Override
    public void showContactForm(String accountId, String accountType, String mqttHisIn, String situation) {
        // Unlike the other send methods, this one neither reconnects nor starts a countdown, so an
        // Exit with no reply never triggers onMqttClosed.
        Map<String, String> maps = ExpressRequestParams.buildHeartbeatParams("8"
                , accountId, accountType, mqttHisIn, situation);
        CmdToServerContent con = new CmdToServerContent(maps, "Exit");
        EventBus.getDefault().post(new CmdToServerParent(con));
    }

}
