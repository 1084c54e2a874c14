/*
 * Sends numbered commands to a parcel locker at a given URL and turns its JSON replies into
 * callback results. Each request method encodes a command bean with JsonEncoder and hands it to an
 * HttpCmdTask. Most beans also carry the machine type. In the task's onSuccess, the handler clears
 * the shared busy flag, reads Code and Msg through parseResponse, and calls the ResultCallback. A
 * Code of 200 is success; any other code, including the -1 that parseResponse makes from an
 * unreadable reply, goes to onFailure with the command number that was sent. isBoxConnected also
 * reads and sets the busy flag, and acts as a test-and-set guard between requests.
 */
package com.brirafen.couriers.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.CmdResponse;
import com.brirafen.couriers.bean.RecyclePackageVO;
import com.brirafen.couriers.bean.boxbean.BoxC;
import com.brirafen.couriers.bean.boxbean.BoxCD;
import com.brirafen.couriers.bean.boxbean.BoxCDU;
import com.brirafen.couriers.bean.boxbean.BoxCU;
import com.brirafen.couriers.bean.boxbean.BoxInputOrder;
import com.brirafen.couriers.bean.boxbean.BoxOverRsp;
import com.brirafen.couriers.bean.boxbean.CloseBoxRsp;
import com.brirafen.couriers.bean.boxbean.OpenOverRsp;
import com.brirafen.couriers.bean.boxbean.ViceBoxInfo;
import com.brirafen.couriers.callback.ResultCallback;
import com.brirafen.couriers.contract.BoxCommandModel;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.util.HttpCmdTask;
import com.brirafen.couriers.util.JsonEncoder;
import com.brirafen.couriers.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮箱请求实现层
 */

public class BoxApiImpl extends BaseNetPresenter implements BoxCommandModel {

    /**
     * Shared by every request method and by isBoxConnected. isBoxConnected sets it to true when it
     * finds it clear, and every reply handler in this class sets it back to false as its first
     * step.
     */
    private boolean busy = false;
    public BoxApiImpl(Context pContext) {
        super(pContext);
    }

    /**
     * Sends command 1006 with the order, phone, verification code, cabinet and timeout. The caller
     * learns of success only as the string "true"; no reply data is passed on.
     */
    @Override
    public void requestBoxCommand(String pBoxUrl, int pMachineType, String pOrderId, String pPhoneNum, String pVerificationCode,
                                  String pCabinet, int pTimeOutSec, ResultCallback<String> callback) {
        String jsonRequest = JsonEncoder.toEncodedJson(new BoxInputOrder("1006",
                pMachineType, pOrderId, pPhoneNum, pVerificationCode, pCabinet, pTimeOutSec));
        HttpCmdTask cmd = new HttpCmdTask(pBoxUrl, jsonRequest, new HttpCmdTask.TaskResultCallback() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onSuccess(String responseJson) {
                // Cleared before parsing, so that a reply with any code, even an unreadable one,
                // frees isBoxConnected for the next request.
                busy = false;
                // parseResponse never returns null: a body that is not JSON or lacks Code becomes
                // code -1, which falls to the failure branch below.
                CmdResponse response = parseResponse(responseJson);
                if (response.getCode() == 200) {
                    callback.onSuccess("true");
                } else {
                    // The third argument is the same command number that was sent, so a caller can
                    // tell which command failed.
                    callback.onFailure(response.getCode(), response.getMsg(), 1006);
                }
            }
        });
        // 执行
        cmd.execute("");
    }

    /**
     * 获取快递柜状态
     * @param pBoxUrl 快递柜URL
     * @param pMachineType 快递柜号
     *
     */
    @Override
    public void requestBoxStatus(String pBoxUrl, int pMachineType, ResultCallback<CmdResponse> callback) {
        // Command 1004 carries only the machine type. On success the whole CmdResponse (code 200
        // and its Msg) is handed back, not a flag string.
        String jsonRequest = JsonEncoder.toEncodedJson(new BoxCD("1004", pMachineType));
        HttpCmdTask cmd = new HttpCmdTask(pBoxUrl, jsonRequest, new HttpCmdTask.TaskResultCallback() {
            @Override
            public void onSuccess(String responseJson) {
                busy = false;
                CmdResponse response = parseResponse(responseJson);
                if (response.getCode() == 200) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getCode(), response.getMsg(), 1004);
                }
            }
        });
        // 执行
        cmd.execute(new String[0]);
    }

    /**
     * 锁定exBox
     */
    @Override
    public void requestBoxLock(String pBoxUrl, int pMachineType, ResultCallback<String> callback) {
        // Command 1009 carries only the machine type and reports success as the string "true".
        String jsonRequest = JsonEncoder.toEncodedJson(new BoxCD("1009", pMachineType));
        HttpCmdTask cmd = new HttpCmdTask(pBoxUrl, jsonRequest, new HttpCmdTask.TaskResultCallback() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onSuccess(String responseJson) {
                busy = false;
                CmdResponse response = parseResponse(responseJson);
                if (response.getCode() == 200) {
                    callback.onSuccess("true");
                } else {
                    callback.onFailure(response.getCode(), response.getMsg(), 1009);
                }
            }
        });
        // 执行
        cmd.execute("");
    }

    /**
     * 取件
     *
     */
    @Override
    public void requestRecyclePackage(String pBoxUrl, int pMachineType, ResultCallback<RecyclePackageVO> callback) {
        // Command 1013. The reply is read twice: once by parseResponse for Code and Msg, and again
        // below for the package fields.
        String jsonRequest = JsonEncoder.toEncodedJson(new BoxCD("1013", pMachineType));
        HttpCmdTask cmd = new HttpCmdTask(pBoxUrl, jsonRequest, new HttpCmdTask.TaskResultCallback() {
            @Override
            public void onSuccess(String responseJson) {
                busy = false;
                CmdResponse response = parseResponse(responseJson);
                if (response.getCode() == 200) {
                    JSONObject jsonObject = null;
                    try {
                        // getString and getInt throw when OrderId, Phone, UnBackNum or
                        // BackFaileNum is missing or not convertible, unlike the opt* reads used
                        // elsewhere. For example, {"Code":200,"Msg":"ok"} with no OrderId ends in
                        // onFailure(200, "ok", 1013).
                        jsonObject = new JSONObject(responseJson);
                        String orderId = jsonObject.getString("OrderId");
                        String phone = jsonObject.getString("Phone");
                        int unBackNum = jsonObject.getInt("UnBackNum");
                        int backFailNum = jsonObject.getInt("BackFaileNum");
                        callback.onSuccess(new RecyclePackageVO(phone, orderId, unBackNum, backFailNum));
                    } catch (JSONException e) {
                        callback.onFailure(response.getCode(), response.getMsg(), 1013);
                    }
                } else {
                    callback.onFailure(response.getCode(), response.getMsg(), 1013);
                }
            }
        });
        // 执行
        cmd.execute(new String[0]);
    }


    /**
     * 发送check命令，以确保快递进取柜连接正常
     */
    @Override
    public void requestBoxInfo(String pBoxUrl, ResultCallback<String> callback) {
        // With an empty URL nothing is sent and neither callback method is called.
        if (StringUtils.isEmpty(pBoxUrl))
            return;
        // Command 1001 is built from BoxC, which takes no machine type, unlike the BoxCD commands.
        String jsonRequest = JsonEncoder.toEncodedJson(new BoxC("1001"));
        HttpCmdTask cmd = new HttpCmdTask(pBoxUrl, jsonRequest, new HttpCmdTask.TaskResultCallback() {
            @Override
            public void onSuccess(String responseJson) {
                busy = false;
                CmdResponse response = parseResponse(responseJson);
                if (response.getCode() == 200) {
                    callback.onSuccess("true");
                } else {
                    callback.onFailure(response.getCode(), response.getMsg(), 1001);
                }
            }
        });
        // 执行
        cmd.execute(new String[0]);
    }


    /**
     * 获取快递柜是否开启完成，以确定是否可关闭快递柜
     * @param pBoxUrl socket地址
     * @param pMachineType 快递柜型号
     * @param callback  回调
     */
    @Override
    public void requestBoxOver(String pBoxUrl, int pMachineType, ResultCallback<BoxOverRsp> callback) {
        // Command 1005 asks whether opening has finished; the reply fields OpenedNum and IsOpened
        // are packed into a BoxOverRsp.
        String jsonRequest = JsonEncoder.toEncodedJson(new BoxCD("1005", pMachineType));
        HttpCmdTask cmd = new HttpCmdTask(pBoxUrl, jsonRequest, new HttpCmdTask.TaskResultCallback() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onSuccess(String responseJson) {
                busy = false;
                CmdResponse response = parseResponse(responseJson);
                if (response.getCode() == 200) {
                    try {
                        Log.e("TGA",responseJson + "------------->sendCmdForGetOpenStatus");
                        JSONObject openedJson = new JSONObject(responseJson);
                        int openedNum = 0;
                        // Left at 0 when the reply has no OpenedNum key.
                        if (openedJson.has("OpenedNum")) {
                            openedNum = openedJson.optInt("OpenedNum");
                        }
                        // optInt yields 0 when IsOpened is missing or not numeric, so such a reply
                        // still succeeds with isOpened 0.
                        int isOpened = openedJson.optInt("IsOpened");
                        callback.onSuccess(new BoxOverRsp(openedNum, isOpened));
                    } catch (JSONException e) {
                        // Here a parse error is reported with code -1 and a fixed message instead
                        // of the reply's own code, unlike requestRecyclePackage.
                        callback.onFailure(-1, "数据解析错误", 1005);
                    }
                } else {
                    callback.onFailure(response.getCode(), response.getMsg(), 1005);
                }
            }
        });
        // 执行
        cmd.execute("");
    }

    /**
     * 发送快递柜OverEx命令
     *
     */
    @Override
    public void requestOpenOver(String pBoxUrl, String pCabinet, String pBoxNum, ResultCallback<OpenOverRsp> callback) {
        // Command 1010 sends the cabinet, the box number and the account mobile of the user held
        // by MyApplication. That user info must be loaded before this call, because a null user
        // info throws here on the calling thread.
        String jsonRequest = JsonEncoder.toEncodedJson(new BoxCU("1010", pCabinet, pBoxNum, MyApplication.getInstance().getUserInfo().getAccountMobile()));
        HttpCmdTask cmd = new HttpCmdTask(pBoxUrl, jsonRequest, new HttpCmdTask.TaskResultCallback() {
            @Override
            public void onSuccess(String responseJson) {
                busy = false;
                CmdResponse response = parseResponse(responseJson);
                if (response.getCode() == 200) {
                    try {
                        Log.e("TGA",responseJson + "---------------->");
                        JSONObject jsonObject = new JSONObject(responseJson);
                        OpenOverRsp openOverRsp = new OpenOverRsp(response.getCode(), response.getMsg());
                        // OverNum and BackOverTimeUnit default to 0 and OverTime to optString's
                        // default when missing, so a code-200 reply without these fields still
                        // succeeds.
                        int overNum = jsonObject.optInt("OverNum", 0);
                        String overTime = jsonObject.optString("OverTime");
                        int timeUnit = jsonObject.optInt("BackOverTimeUnit");
                        openOverRsp.setOverNum(overNum);
                        openOverRsp.setOverTime(overTime);
                        openOverRsp.setBackOverTimeUnit(timeUnit);
                        callback.onSuccess(openOverRsp);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(response.getCode(), response.getMsg(), 1010);
                    }
                } else {
                    callback.onFailure(response.getCode(), response.getMsg(), 1010);
                }
            }
        });
        // 执行
        cmd.execute(new String[0]);
    }

    //获取快递柜辅箱的信息
    @Override
    public void requestViceBox(String pBoxUrl, String pOrderId, String pPhoneNum, int pMachineType, ResultCallback<ViceBoxInfo> callback) {
        // Command 1003 sends the order id and phone, an empty string as the bean's third argument,
        // and the machine type last.
        String jsonRequest = JsonEncoder.toEncodedJson(new BoxCDU("1003", pOrderId, pPhoneNum, "", pMachineType));
        HttpCmdTask cmd = new HttpCmdTask(pBoxUrl, jsonRequest, new HttpCmdTask.TaskResultCallback() {
            @Override
            public void onSuccess(String responseJson) {
                busy = false;
                CmdResponse response = parseResponse(responseJson);
                if (response.getCode() == 200) {
                    try {
                        JSONObject largeBoxsNum = new JSONObject(responseJson);
                        ViceBoxInfo viceBox = new ViceBoxInfo(response.getCode(), response.getMsg());
                        // Boxs, DeskBoxs and Desks are copied as raw strings; a missing key gives
                        // optString's default instead of an error.
                        viceBox.setBoxs(largeBoxsNum.optString("Boxs"));
                        viceBox.setDeskBoxs(largeBoxsNum.optString("DeskBoxs"));
                        viceBox.setDesks(largeBoxsNum.optString("Desks"));
                        callback.onSuccess(viceBox);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.onFailure(response.getCode(), response.getMsg(), 1003);
                }
            }
        });
        // 执行
        cmd.execute(new String[0]);
    }

    //快递柜ShipReset命令
    @Override
    public void requestBoxReset(String pBoxUrl, ResultCallback<CmdResponse> callback) {
        // Command 1002 uses BoxC with no machine type and returns the whole CmdResponse on
        // success.
        String jsonRequest = JsonEncoder.toEncodedJson(new BoxC("1002"));
        HttpCmdTask cmd = new HttpCmdTask(pBoxUrl, jsonRequest, new HttpCmdTask.TaskResultCallback() {
            @Override
            public void onSuccess(String responseJson) {
                busy = false;
                CmdResponse response = parseResponse(responseJson);
                if (response.getCode() == 200) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getCode(), response.getMsg(), 1002);
                }
            }
        });
        // 执行
        cmd.execute(new String[0]);
    }

    @Override
    public void requestBoxOpen(String pBoxUrl, int pMachineType, ResultCallback<CmdResponse> callback) {
        // Command 1012 carries the machine type and returns the whole CmdResponse on success.
        String jsonRequest = JsonEncoder.toEncodedJson(new BoxCD("1012", pMachineType));
        HttpCmdTask cmd = new HttpCmdTask(pBoxUrl, jsonRequest, new HttpCmdTask.TaskResultCallback() {
            @Override
            public void onSuccess(String responseJson) {
                busy = false;
                CmdResponse response = parseResponse(responseJson);
                if (response.getCode() == 200) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getCode(), response.getMsg(), 1012);
                }
            }
        });
        // 执行
        cmd.execute(new String[0]);
    }

    /**
     * Shared by every reply handler: it reads the required Code as an int and the optional Msg,
     * and wraps them in a CmdResponse. Being public, it lets other code parse a locker reply the
     * same way.
     */
    public CmdResponse parseResponse(String pResponse) {
        CmdResponse response = null;
        try {
            JSONObject jsonResponse = new JSONObject(pResponse);
            // 提取Code
            int code = jsonResponse.getInt("Code");
            String msg = jsonResponse.optString("Msg");
            response = new CmdResponse(code, msg);
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON failure, including a missing or non-numeric Code, becomes code -1 with a
            // timeout message. Callers therefore see a failed request rather than an exception.
            response = new CmdResponse(-1, "网络连接超时");
        }
        return response;
    }

    /**
     *
     * @param pBoxUrl socket地址
     * @param pMachineType 快递柜型号
     * @param callback  回调
     */
    @Override
    public void requestCloseBox(String pBoxUrl, int pMachineType, ResultCallback<CloseBoxRsp> callback) {
        // Command 1007 returns the box number, order id and phone. They are read with opt*, so
        // missing keys give defaults instead of a failure.
        String jsonRequest = JsonEncoder.toEncodedJson(new BoxCD("1007", pMachineType));
        HttpCmdTask cmd = new HttpCmdTask(pBoxUrl, jsonRequest, new HttpCmdTask.TaskResultCallback() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onSuccess(String responseJson) {
                busy = false;
                CmdResponse response = parseResponse(responseJson);
                if (response.getCode() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseJson);
                        int boxNo = jsonObject.optInt("BoxNo");
                        String orderId = jsonObject.optString("OrderId");
                        String phone = jsonObject.optString("Phone");
                        int openedNum = 0;
                        if (jsonObject.has("OpenedNum")) {
                            openedNum = jsonObject.optInt("OpenedNum");
                        }
                        // The last argument records whether OpenedNum was present, so a real 0 can
                        // be told apart from the default 0 of a reply without the key.
                        callback.onSuccess(new CloseBoxRsp(boxNo, orderId, phone, openedNum, jsonObject.has("OpenedNum")));
                    } catch (JSONException e) {
                        callback.onFailure(-1, "数据解析错误", 1007);
                    }
                } else {
                    callback.onFailure(response.getCode(), response.getMsg(), 1007);
                }
            }
        });
        // 执行
        cmd.execute("");
    }

    @Override
    public void requestBoxMessage(String pBoxUrl, int pMachineType, ResultCallback<String> callback) {
        // Command 1008 carries the machine type and reports success only as the string "true".
        String jsonRequest = JsonEncoder.toEncodedJson(new BoxCD("1008", pMachineType));
        HttpCmdTask cmd = new HttpCmdTask(pBoxUrl, jsonRequest, new HttpCmdTask.TaskResultCallback() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onSuccess(String responseJson) {
                busy = false;
                CmdResponse response = parseResponse(responseJson);
                if (response.getCode() == 200) {
                    callback.onSuccess("true");
                } else {
                    callback.onFailure(response.getCode(), response.getMsg(), 1008);
                }
            }
        });
        // 执行
        cmd.execute("");
    }

    @Override
    public void requestBoxCheck(String pBoxUrl, int pMachineType, ResultCallback<CmdResponse> callback) {
        // Command 1011 carries the machine type and returns the whole CmdResponse on success.
        String jsonRequest = JsonEncoder.toEncodedJson(new BoxCD("1011",pMachineType));
        HttpCmdTask cmd = new HttpCmdTask(pBoxUrl, jsonRequest, new HttpCmdTask.TaskResultCallback() {
            @Override
            public void onSuccess(String responseJson) {
                busy = false;
                CmdResponse response = parseResponse(responseJson);
                if (response.getCode() == 200) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getCode(), response.getMsg(), 1011);
                }
            }
        });
        // 执行
        cmd.execute(new String[0]);
    }

    /**
     * Test-and-set on busy. The first call after a reply returns false and marks the class busy;
     * later calls return true until a reply handler clears the flag. For example, two calls in a
     * row give false, then true.
     */
    @Override
    public boolean isBoxConnected() {
        if (busy) {
            return true;
        } else {
            busy = true;
            return false;
        }
    }

    /**
     * No HttpCmdTask is kept between calls, so there is nothing here to free.
     */
    @Override
    public void release() {

    }
}
