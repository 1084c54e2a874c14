/*
 * Drives a parcel locker deposit for a courier by sending box commands through the model and
 * polling box state on a Handler. setDeliveryState picks the query that cmdRunnable runs (open
 * status, closed box number or recycle packages), and each query reposts cmdRunnable 500 ms later,
 * so polling goes on until the state changes. Most commands pause polling before they send and
 * resume it in their callback. packageOrder holds the order between sending its details and
 * locking or releasing the box. requestDelivery sets the device, box and code used by every
 * request and starts a 30-second timer that keeps resetting the device's overtime;
 * releaseCmdHandler ends both polling and that timer.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.CmdResponse;
import com.brirafen.couriers.bean.PackageOrder;
import com.brirafen.couriers.bean.RecyclePackageVO;
import com.brirafen.couriers.bean.boxbean.BoxOverRsp;
import com.brirafen.couriers.bean.boxbean.CloseBoxRsp;
import com.brirafen.couriers.bean.boxbean.OpenOverRsp;
import com.brirafen.couriers.bean.boxbean.ViceBoxInfo;
import com.brirafen.couriers.callback.ResultCallback;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.BoxCommandModel;
import com.brirafen.couriers.contract.BoxControlView;
import com.brirafen.couriers.contract.DeliveryView;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.model.BoxApiImpl;
import com.brirafen.couriers.model.ExpressInfoRequester;
import com.google.gson.Gson;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * 投递柜控制
 */
public class DeliveryBoxPresenter extends BasePresenter<BoxControlView, BoxCommandModel> implements DeliveryView<BoxControlView> {

    /**
     * Device, box and code sent with every box request; they keep these defaults until
     * requestDelivery stores the caller's values.
     */
    private String deviceNo = "";
    private int boxNum = 1;
    private String codeNo = "";
    //超时设置：秒
    private int timeoutSeconds = 30;
    //订单
    private PackageOrder packageOrder;

    public DeliveryBoxPresenter(Context context) {
        super(context);
    }


    @Override
    public BoxCommandModel createModel() {
        return new BoxApiImpl(mContext);
    }

    /**
     * Stores the polling state directly, bypassing setDeliveryState, so no cmdRunnable is posted
     * here; the overtime countdown starts at once and the flag that gates startOpenStatusTimer is
     * cleared.
     */
    @Override
    public void requestDelivery(String deviceNo, int boxNum, String codeNo, int timeoutSeconds, int cmdState, boolean cmdRunning) {
        this.deviceNo = deviceNo;
        this.boxNum = boxNum;
        this.codeNo = codeNo;
        this.timeoutSeconds = timeoutSeconds;
        this.cmdState = cmdState;
        this.cmdRunning = cmdRunning;
        startOvertimeCountdown();

        polling=false;
    }

    /**
     * startOpenStatusTimer returns at once unless this is true.
     */
    private boolean polling = false;
    private Disposable openStatusDisposable;
    /**
     * When polling is set, counts countdownSeconds down to 0 once a second, delivering on the main
     * thread, and asks the view to show loading when 0 is reached; the subscription is kept so
     * onComplete can dispose it.
     */
    private void startOpenStatusTimer() {

        if (!polling) {
            return;
        }

        polling = true;
        //倒计时，结束时通知界面
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Turns the tick index into seconds left.
                        return countdownSeconds - aLong;
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                openStatusDisposable = d;
            }

            @Override
            public void onNext(Long time) {
                if (time <= 0) {
                    //超时自动完成
                    getView().showBoxControlLoading();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                openStatusDisposable.dispose();
                openStatusDisposable = null;
            }
        });

    }

    /**
     * 查询快递信息
     */
    @Override
    public void showDeliveryInfo(String expressNo, String number, String deviceSn) {
        // Delegates to the shared ExpressInfoRequester together with the view; failure reaches
        // showBoxControlResult(false, errorDesc) and data reaches showBoxControlExpress, each only
        // while the view is attached.
        ExpressInfoRequester.getInstance()
                .queryExpressInfo(mContext, getView(), deviceSn, expressNo, number, new TypedCallback<ExpressAndPhoneBean>() {
                    @Override
                    public void onFailure(int errorCode, String errorDesc) {
                        if (isViewAttached()) {
                            getView().showBoxControlResult(false, errorDesc);
                        }
                    }

                    @Override
                    public void onSuccess(ExpressAndPhoneBean data) {
                        if (isViewAttached()) {
                            getView().showBoxControlExpress(data);
                        }
                    }
                });
    }

    //倒计时秒数
    private int countdownSeconds = 30;
    /**
     * Handle of the running overtime countdown, or null when none runs.
     */
    private Disposable overtimeDisposable;

    /**
     * Can be called with no timer running; it then only leaves the field null.
     */
    private void disposeOvertimeTimer() {
        if (overtimeDisposable != null) {
            overtimeDisposable.dispose();
        }
        overtimeDisposable = null;
    }


    private void startOvertimeCountdown() {
        // Disposes any earlier countdown first, so restarting from onNext replaces the timer
        // instead of adding a second one.
        disposeOvertimeTimer();
        //倒计时结束后重置超时并重新计时
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // With countdownSeconds 30, take(31) emits ticks 0..30, which map to
                        // 30..0, so onNext sees 0 on the 31st tick, 30 seconds after subscribing.
                        return countdownSeconds - aLong;
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                overtimeDisposable = d;
            }

            @Override
            public void onNext(Long time) {
                // At 0 the device reset is sent and a new cycle starts, so the reset repeats about
                // every 30 seconds until disposed or the view is detached.
                if (time <= 0 && isViewAttached()) {
                    // Restores 30 before restarting, so each new cycle runs the full 30 seconds.
                    countdownSeconds = 30;
                    resetOvertime();
                    startOvertimeCountdown();

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                disposeOvertimeTimer();
            }
        });

    }

    /**
     * 开始加载快递柜
     */
    @Override
    public void showDeliveryLoading() {

        // Only a successful box check goes on to load recycle packages; a failure reaches the view
        // tagged startOvertime.
        getModel().requestBoxCheck(deviceNo, boxNum, new ResultCallback<CmdResponse>() {
            @Override
            public void onSuccess(CmdResponse data) {
                if (isViewAttached()) {
                    loadRecyclePackages();
                }
            }

            @Override
            public void onFailure(int errorCode, String message, int type) {
                if (isViewAttached()) {
                    getView().showBoxControlError(errorCode, message, "startOvertime",type);
                }
            }
        });
    }


    /**
     * Skipped while the model reports the box connected. Otherwise polling is paused for the
     * request, and success and failure alike restart RECYCLE polling 500 ms later, so through
     * cmdRunnable this call repeats until the state changes.
     */
    public void loadRecyclePackages() {
        if (getModel().isBoxConnected()) {
            return;
        }

        setDeliveryState(false, NONE, DELAY_N);
        getModel().requestRecyclePackage(deviceNo, boxNum, new ResultCallback<RecyclePackageVO>() {
            @Override
            public void onSuccess(RecyclePackageVO data) {
                if (isViewAttached()) {
                    getView().showRecyclePackage(data);
                    setDeliveryState(true, RECYCLE, DELAY_A);
                }
            }

            @Override
            public void onFailure(int errorCode, String message, int type) {
                if (isViewAttached()) {
                    // Resuming on failure means a failing request is tried again every 500 ms; the
                    // view is given code 400 whatever errorCode was.
                    setDeliveryState(true, RECYCLE, DELAY_A);
                    //显示加载失败
                    getView().showBoxControlError(400, message, "getOvertimeSpeed",type);
                }
            }
        });
    }

    /**
     * 加载快递柜结束
     */
    @Override
    public void hideDeliveryLoading() {
        if (getModel() == null) {
            return;
        }

        // The account type from the application's user info is sent as a string; on failure
        // errorCode is passed through to the view unchanged.
        getModel().requestOpenOver(deviceNo, codeNo, String.valueOf(MyApplication.getInstance().getUserInfo().getAccountType()), new ResultCallback<OpenOverRsp>() {
            @Override
            public void onSuccess(OpenOverRsp data) {
                if (isViewAttached()) {
                    getView().showOpenOver(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String message, int type) {
                if (isViewAttached()) {
                    //显示加载失败
                    getView().showBoxControlError(errorCode, message, "getOvertimeCount",type);
                }
            }
        });
    }

    /**
     * 重置超时时间
     */
    public void resetOvertime() {
        // Both callbacks are empty, so a failed reset is not reported and the countdown restarts
        // regardless.
        if (getModel() == null) {
            return;
        }
        getModel().requestBoxReset(deviceNo, new ResultCallback<CmdResponse>() {
            @Override
            public void onSuccess(CmdResponse data) {
            }

            @Override
            public void onFailure(int errorCode, String message, int type) {

            }
        });
    }

    /**
     * Clears every queued cmdRunnable and drops the handler; no shown code assigns cmdHandler
     * again, so afterwards setDeliveryState and the queries cannot schedule polls on this
     * presenter. The overtime countdown is disposed as well.
     */
    public void releaseCmdHandler() {
        if (cmdHandler != null) {
            cmdHandler.removeCallbacksAndMessages(null);
        }
        cmdHandler = null;

        cmdRunning = false;
        cmdState = 0;
        disposeOvertimeTimer();
    }


    /**
     * 轮询状态
     */
    private static final int NONE = 0;
    /**
     * cmdRunnable dispatches only OPEN_BOX, INFO and RECYCLE; OPEN and INFO also tag
     * showBoxControlSlots calls, and NONE doubles as an empty box number for showBoxControlDetail.
     */
    private static final int OPEN_BOX = 1;
    private static final int INFO = 2;
    private static final int RECYCLE = 3;
    private static final int OPEN = 4;

    /**
     * Milliseconds before the first cmdRunnable run after setDeliveryState: 0, 100 and 500.
     */
    private static final int DELAY_N = 0;
    private static final int DELAY_D = 100;
    private static final int DELAY_A = 500;

    /**
     * CMD_TIME_GAP spaces successive polls; a -1 failure counts toward MAX_RETRY only if it
     * arrives within CMD_LAST_GAP of the previous one, otherwise the count restarts at 0.
     */
    private static final long CMD_TIME_GAP = 500L;
    private static final long CMD_LAST_GAP = 2500L;
    private static final int MAX_RETRY = 15;
    /**
     * A closed box number not above UN_OPEN_BOX_NO means no box was closed; a finish status equal
     * to TIME_FINISH makes queryOpenStatus clear the control and show loading.
     */
    private static final int UN_OPEN_BOX_NO = 0;
    private static final int TIME_FINISH = 1;

    /**
     * 查询开始
     */
    private boolean cmdRunning = false;
    /**
     * cmdRunnable reads both on each run; change them through setDeliveryState when a queued post
     * must be rescheduled or cancelled.
     */
    private int cmdState = NONE;

    /**
     * Shared by queryOpenStatus and queryCloseBoxNo; because lastRetryTime starts at 0, the first
     * failure always sets the count to 0.
     */
    private int retryCount;
    private long lastRetryTime = 0;


    /**
     * Created without a Looper argument, so it binds to the Looper of the thread constructing the
     * presenter, and cmdRunnable runs on that thread.
     */
    private Handler cmdHandler = new Handler();
    /**
     * Does nothing when cmdRunning is false, so a post left over after a pause is harmless; each
     * query it starts queues the next run.
     */
    private Runnable cmdRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("BOX",cmdRunning + "----cmdRunnable----->" + cmdState);
            //刷新状态并轮询
            if (!cmdRunning) {
                return;
            }

            if (cmdState == OPEN_BOX) {
                queryOpenStatus();

            } else if (cmdState == INFO) {
                queryCloseBoxNo();

            } else if (cmdState == RECYCLE) {
                loadRecyclePackages();
            }
        }
    };

    /**
     * Removes any queued cmdRunnable before posting, so exactly one run is queued afterwards; does
     * nothing once releaseCmdHandler has run.
     */
    private void postNextCmd() {
        if (cmdHandler != null) {
            cmdHandler.removeCallbacks(cmdRunnable);
            cmdHandler.postDelayed(cmdRunnable, CMD_TIME_GAP);
        }
    }

    /**
     * With an order pending and a box number above 0, the number is stored on the order and shown
     * as detail with slots tagged INFO; with an order but box 0, the order's info is shown with
     * RECYCLE slots; with no order, blank info and OPEN slots. Slots are shown only when
     * openBoxNum is above 0 or isNewVision is true, and every branch queues the next poll.
     */
    public void queryCloseBoxNo() {

        if (getModel() == null) {
            return;
        }

        getModel().requestCloseBox(deviceNo, boxNum, new ResultCallback<CloseBoxRsp>() {
            @Override
            public void onSuccess(CloseBoxRsp data) {
                if (!isViewAttached()) {
                    return;
                }
                // Any successful answer clears the retry count.
                retryCount = 0;

                if (packageOrder != null) {

                    if (data.getBoxNo() > UN_OPEN_BOX_NO) {
                        packageOrder.setBoxNo(data.getBoxNo());

                        if (data.getOpenBoxNum() > 0 || data.isNewVision()) {
                            getView().showBoxControlSlots( data.getOpenBoxNum(), INFO);
                        }
                        getView().showBoxControlDetail(data.getOrderId(), data.getPhone(), getView().getBoxControlStatus(), data.getBoxNo());

                        // Posted here without checking cmdRunning; cmdRunnable checks
                        // cmdRunning when it runs, and a released handler skips the post.
                        postNextCmd();

                    } else {
                        getView().showBoxControlInfo( packageOrder.getOrderId(), packageOrder.getPhone(), packageOrder.getCode(),
                                packageOrder.getBoxNo());

                        if (data.getOpenBoxNum() > 0 || data.isNewVision()) {
                            getView().showBoxControlSlots( data.getOpenBoxNum(), RECYCLE);
                        }

                        postNextCmd();
                    }

                } else {
                    getView().showBoxControlInfo("", "", "", 0);

                    if (data.getOpenBoxNum()> 0|| data.isNewVision()) {
                        getView().showBoxControlSlots(data.getOpenBoxNum(), OPEN);
                    }
                    postNextCmd();
                }
            }

            @Override
            public void onFailure(int ret, String message, int type) {
                // Only code -1 while in INFO is retried; other failures queue no poll and show
                // nothing. Example: failures 500 ms apart take the count 0, 1, 2 and on; once it
                // is 15, the next failure resets it and shows error 400 tagged
                // sendCmdForGetCloseBoxNo, while a gap of 2.5 s or more restarts the count at 0.
                if (isViewAttached() && ret == -1) {
                    if (cmdState == INFO && cmdHandler != null) {
                        if (retryCount < MAX_RETRY) {
                            if (System.currentTimeMillis() - lastRetryTime < CMD_LAST_GAP) {
                                retryCount++;
                            } else {
                                retryCount = 0;
                            }

                            lastRetryTime = System.currentTimeMillis();
                            cmdHandler.postDelayed(cmdRunnable, CMD_TIME_GAP);
                        } else {
                            retryCount = 0;
                            getView().showBoxControlError(400, message, "sendCmdForGetCloseBoxNo",type);
                        }
                    }
                }
            }
        });
    }


    /**
     * Clears the order and restarts open-status polling after 100 ms; the first call removes any
     * queued run and makes the second differ from the stored state, so the second is never
     * skipped, even when OPEN_BOX polling was already on.
     */
    @Override
    public void resetDeliveryForm() {
        packageOrder = null;

        setDeliveryState(false, NONE, DELAY_N);
        setDeliveryState(true, OPEN_BOX, DELAY_D);
    }


    /**
     * On success the next poll is queued first, and only while cmdRunning and OPEN_BOX hold; then
     * TIME_FINISH clears the control and shows loading, while any other status, and any failure
     * while attached, calls startOpenStatusTimer.
     */
    public void queryOpenStatus() {
        if (getModel() == null) {
            return;
        }
        getModel().requestBoxOver(deviceNo, boxNum, new ResultCallback<BoxOverRsp>() {
            @Override
            public void onSuccess(BoxOverRsp data) {
                if (!isViewAttached()) {
                    return;
                }
                retryCount = 0;
                if (cmdRunning && cmdState == OPEN_BOX && cmdHandler != null) {
                    cmdHandler.postDelayed(cmdRunnable, CMD_TIME_GAP);
                }

                getView().showBoxControlSlots(data.getOpenedBoxNum(), OPEN_BOX);
                if (data.getFinishStatus() == TIME_FINISH) {
                    getView().clearBoxControl();
                    getView().showBoxControlLoading();

                } else {
                    //轮询倒计时
                    startOpenStatusTimer();
                }
            }

            @Override
            public void onFailure(int errorCode, String message, int type) {
                if (isViewAttached()) {
                    //轮询倒计时
                    startOpenStatusTimer();

                    // Same retry rule as queryCloseBoxNo, applied in OPEN_BOX and reported with
                    // the tag sendCmdForGetOpenStatus.
                    if (errorCode == -1 && cmdState == OPEN_BOX) {
                        if (cmdHandler != null) {
                            if (retryCount < MAX_RETRY) {
                                if (System.currentTimeMillis() - lastRetryTime < CMD_LAST_GAP) {
                                    retryCount++;
                                } else {
                                    retryCount = 0;
                                }

                                lastRetryTime = System.currentTimeMillis();
                                cmdHandler.postDelayed(cmdRunnable, CMD_TIME_GAP);
                            } else {
                                retryCount = 0;
                                getView().showBoxControlError(400, message, "sendCmdForGetOpenStatus",type);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the account's mobile number and type from the application user info; a failure reaches
     * neither the view nor a log.
     */
    @Override
    public void showDeliveryEmpty() {
        //发送副柜任务
        if (getModel() == null) {
            return;
        }

        getModel().requestViceBox(deviceNo, MyApplication.getInstance().getUserInfo().getAccountMobile(), String.valueOf(MyApplication.getInstance().getUserInfo().getAccountType()), boxNum, new ResultCallback<ViceBoxInfo>() {
            @Override
            public void onSuccess(ViceBoxInfo data) {
                if (isViewAttached()) {
                    getView().showViceBox(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String message, int type) {

            }
        });
    }

    /**
     * With an order pending, the box is locked, the order cleared and the detail blanked; if the
     * view's count is 1 the method calls itself, now with no order, to send the next order, and if
     * it is 2 the loading is hidden. With no order, order id, phone and express id are read from
     * the view and sent with the code and timeout. Both branches stop if the model reports the box
     * connected, and both pause polling for the request.
     */
    @Override
    public void showDeliveryOk() {
        if (getModel() == null) {
            return;
        }

        if (packageOrder != null) {
            if (getModel().isBoxConnected() || getModel() == null) {
                return;
            }
            setDeliveryState(false, NONE, DELAY_N);


            getModel().requestBoxLock(deviceNo, boxNum, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (isViewAttached()) {
                        packageOrder = null;

                        getView().setBoxControlEnabled(true);
                        getView().showBoxControlDetail("", "", "", NONE);

                        if (getView().getBoxControlCount() == 1) {
                            showDeliveryOk();
                        } else if (getView().getBoxControlCount() == 2) {
                            getView().hideBoxControlLoading();
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String message, int type) {
                    if (isViewAttached()) {
                        // On failure the order stays pending and INFO polling resumes after 100
                        // ms.
                        setDeliveryState(true, INFO, DELAY_D);
                        getView().showBoxControlError(errorCode, message, "onClickInputOrderInfo1",type);
                    }
                }
            });
        } else {
            String orderId = getView().getBoxControlName();
            String phoneNo = getView().getBoxControlCode();
            String expId = getView().getBoxControlStatus();

            if (getModel().isBoxConnected()) {
                return;
            }
            setDeliveryState(false, NONE, DELAY_N);

            getModel().requestBoxCommand(deviceNo, boxNum, orderId, phoneNo, expId, codeNo, timeoutSeconds, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (isViewAttached()) {
                        packageOrder = null;
                        // queryCloseBoxNo later stores the closed box number on this order through
                        // setBoxNo.
                        packageOrder = new PackageOrder(orderId, phoneNo, expId);
                        Log.e("BOX",data + "------------->" + new Gson().toJson(packageOrder));

                        // INFO polling starts 100 ms later and asks which box the courier closed.
                        setDeliveryState(true, INFO, DELAY_D);

                        //显示数据
                        getView().showBoxControlInfo( packageOrder.getOrderId(), packageOrder.getPhone(), packageOrder.getCode(),
                                packageOrder.getBoxNo());

                    }
                }

                @Override
                public void onFailure(int errorCode, String message, int type) {
                    Log.e("BOX",isViewAttached() + "------------->");
                    if (isViewAttached()) {
                        setDeliveryState(true, INFO, DELAY_D);
                        getView().showBoxControlError(errorCode, message, "onClickInputOrderInfo2",type);
                    }
                }
            });
        }
    }

    /**
     * With an order pending, locks the box, clears the order and calls itself again, which then
     * takes the no-order branch; there a view count of 3 cancels the whole task and any other
     * count resets the control.
     */
    @Override
    public void showDeliveryError() {
        if (getModel() == null) {
            return;
        }
        if (packageOrder != null) {
            setDeliveryState(false, NONE, DELAY_N);

            //上锁
            getModel().requestBoxLock(deviceNo, boxNum, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (isViewAttached()) {
                        packageOrder = null;
                        getView().showBoxControlDetail("", "", "", NONE);
                        showDeliveryError();
                    }
                }

                @Override
                public void onFailure(int errorCode, String message, int type) {
                    if (isViewAttached()) {
                        // A failed lock keeps packageOrder and resumes INFO polling.
                        setDeliveryState(true, INFO, DELAY_D);
                        getView().showBoxControlError(errorCode, message, "onClickFinishDeliver",type);
                    }
                }
            });

        } else {
            if (!isViewAttached()) {
                return;
            }
            if (getView().getBoxControlCount() == 3) {
                cancelDelivery();
            } else {
                getView().resetBoxControl();
            }
        }
    }

    /**
     * For a pending order, success drops the order and resumes INFO polling after 100 ms, while
     * failure resumes polling but keeps the order; with no order only the detail is blanked.
     */
    @Override
    public void showDeliveryRetry() {
        if (getModel() == null) {
            return;
        }

        if (packageOrder != null) {
            if (getModel().isBoxConnected()) {
                return;
            }

            setDeliveryState(false, NONE, DELAY_N);
            getModel().requestBoxMessage(deviceNo, boxNum, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (isViewAttached()) {
                        packageOrder = null;
                        getView().showBoxControlDetail("", "", "", NONE);
                        setDeliveryState(true, INFO, DELAY_D);

                    }
                }

                @Override
                public void onFailure(int errorCode, String message, int type) {
                    if (isViewAttached()) {
                        setDeliveryState(true, INFO, DELAY_D);
                        getView().showBoxControlError(errorCode, message, "onClickCancelDeliver",type);
                    }
                }
            });
        } else {
            getView().showBoxControlDetail("", "", "", NONE);
        }
    }

    /**
     * Does nothing when both values match the stored ones, so a repeated call does not delay a
     * queued poll. Otherwise the state is stored and any queued cmdRunnable removed, and running
     * states repost it after delay ms. Example: from (false, NONE), setDeliveryState(true, INFO,
     * DELAY_D) runs queryCloseBoxNo 100 ms later.
     */
    @Override
    public void setDeliveryState(boolean cmdRunning, int cmdState, int delay) {
        Log.e("TGA",this.cmdRunning + "----------->" + cmdRunning + "---------->" + this.cmdState + "----------->" + cmdState);
        if (this.cmdRunning == cmdRunning && this.cmdState == cmdState) {
            return;
        }
        this.cmdState = cmdState;
        this.cmdRunning = cmdRunning;
        if (cmdRunning) {
            if (cmdHandler != null) {
                cmdHandler.removeCallbacks(cmdRunnable);
                cmdHandler.postDelayed(cmdRunnable, delay);
            }
        } else {
            if (cmdHandler != null) {
                cmdHandler.removeCallbacks(cmdRunnable);
            }
        }
    }

    @Override
    public void submitDelivery() {

        if (getModel() == null) {
            return;
        }

        // Both outcomes call showBoxControlLoading after this message; errors carry the tag
        // openViceBox.
        getView().showBoxControlMessage("正在开箱");
        getModel().requestBoxStatus(deviceNo, boxNum, new ResultCallback<CmdResponse>() {
            @Override
            public void onSuccess(CmdResponse data) {
                if (isViewAttached()) {
                    getView().showBoxControlLoading();
                    getView().showCmdResponse(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDesc, int type) {
                if (isViewAttached()) {
                    getView().showBoxControlLoading();
                    getView().showBoxControlError(errorCode, errorDesc, "openViceBox",type);
                }
            }
        });
    }

    /**
     * 取消任务
     */
    @Override
    public void cancelDelivery() {

        if (getModel() == null) {
            return;
        }
        // Whichever way the request ends, releases polling and the overtime timer and resets the
        // control, but only while the view is attached.
        getModel().requestBoxInfo(deviceNo, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (isViewAttached()) {
                    releaseCmdHandler();
                    getView().resetBoxControl();
                }
            }

            @Override
            public void onFailure(int errorCode, String message, int type) {
                if (isViewAttached()) {
                    releaseCmdHandler();
                    getView().resetBoxControl();
                }
            }
        });
    }

    @Override
    public void closeDelivery() {
        // Set directly rather than through setDeliveryState: cmdRunning and any queued post
        // remain, but cmdRunnable matches no branch for NONE, so polling ends at its next run.
        cmdState = NONE;

        // A successful CmdResponse goes to showCmdError; a failure is reported with the tag
        // stopOvertime.
        getModel().requestBoxOpen(deviceNo, boxNum, new ResultCallback<CmdResponse>() {
            @Override
            public void onSuccess(CmdResponse data) {
                if (isViewAttached()) {
                    getView().showCmdError(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String Message, int type) {
                if (isViewAttached()) {
                    getView().showBoxControlError(errorCode, Message, "stopOvertime",type);
                }
            }
        });
    }
}
