/*
 * Static helpers build the common request header maps and expose the logged-in user's token and
 * account id, all read from the MyApplication singleton. Header builders fill ReqTime, AppID,
 * TerminalType, TerminalVersion and a 20-character Nonce from ParamEncryptor.randomString, and add
 * TenantID, AccountID or StationId only when user info, and for StationId its first station,
 * exist. checkAccountStatus gates an action on the account status and otherwise opens an
 * authentication prompt whose confirm button starts AuthenticationActivity. The prompt and its
 * context live in static fields, so each call replaces the previous ones.
 */
package com.brirafen.couriers.util;

import android.content.Context;
import android.content.Intent;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.view.mine.activity.AuthenticationActivity;
import com.brirafen.couriers.widget.dialog.MessageDialog;
import com.lwb.framelibrary.avtivity.contract.RequestInfoProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class AccountHelper {

    /**
     * Gives the same map as buildDefaultParams: AppID 1004 and TerminalType Android are fixed,
     * ReqTime is the millisecond clock and TerminalVersion is the app's version code as text.
     */
    public static Map<String, String> buildBaseParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("ReqTime", String.valueOf(System.currentTimeMillis()));
        params.put("AppID", "1004");
        if (MyApplication.getInstance().getUserInfo() != null) {
            params.put("TenantID", MyApplication.getInstance().getUserInfo().getTenantId());
        }
        params.put("TerminalType", "Android");
        params.put("TerminalVersion", String.valueOf(VersionUtils.getVersionCode(context)));
        params.put("Nonce", ParamEncryptor.randomString(20));
        return params;
    }

    /**
     * ReqTime, AppID, TerminalType and TerminalVersion are copied from the provider as given, so a
     * null from it lands in the map; only Nonce and TenantID are produced here.
     */
    public static Map<String, String> buildRequestBaseParams(RequestInfoProvider request) {
        Map<String, String> params = new HashMap<>();
        params.put("ReqTime", request.getReqTime());
        params.put("AppID", request.getAppId());
        if (MyApplication.getInstance().getUserInfo() != null) {
            params.put("TenantID", MyApplication.getInstance().getUserInfo().getTenantId());
        }
        params.put("TerminalType", request.getTerminalType());
        params.put("TerminalVersion", request.getTerminalVersion());
        params.put("Nonce", ParamEncryptor.randomString(20));
        return params;
    }

    /**
     * Starts from buildDefaultParams and adds AccountID whenever user info exists; StationId needs
     * a first station as well.
     */
    public static Map<String, String> buildStationParams(Context context) {
        Map<String, String> params = buildDefaultParams(context);
        if (MyApplication.getInstance().getUserInfo() != null) {
            params.put("AccountID", MyApplication.getInstance().getUserInfo().getAccountId());
            if (MyApplication.getInstance().getUserInfo().getStationFirst() != null) {
                params.put("StationId", MyApplication.getInstance().getUserInfo().getStationFirst().getStationId());
            }
        }
        return params;
    }

    public static Map<String, String> buildAuthRequestParams(RequestInfoProvider request) {
        Map<String, String> params = new HashMap<>();
        // Falls back to the current millisecond clock when StringUtils.isNotEmpty rejects the
        // provider's ReqTime.
        params.put("ReqTime", StringUtils.isNotEmpty(request.getReqTime()) ? request.getReqTime() : String.valueOf(System.currentTimeMillis()));
        params.put("AppID", request.getAppId());
        params.put("TerminalType", request.getTerminalType());
        params.put("TerminalVersion", request.getTerminalVersion());
        params.put("Nonce", ParamEncryptor.randomString(20));

        if (MyApplication.getInstance().getUserInfo() != null) {
            params.put("AccountID", MyApplication.getInstance().getUserInfo().getAccountId());
            params.put("TenantID", MyApplication.getInstance().getUserInfo().getTenantId());
        }

        // Without user info or a first station the StationId key is absent rather than empty.
        if (MyApplication.getInstance().getUserInfo() != null
                && MyApplication.getInstance().getUserInfo().getStationFirst() != null) {
            params.put("StationId", MyApplication.getInstance().getUserInfo().getStationFirst().getStationId());

        }

        return params;
    }

    public static Map<String, String> buildDefaultParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("ReqTime", String.valueOf(System.currentTimeMillis()));
        params.put("AppID", "1004");
        if (MyApplication.getInstance().getUserInfo() != null) {
            params.put("TenantID", MyApplication.getInstance().getUserInfo().getTenantId());
        }
        params.put("TerminalType", "Android");
        params.put("TerminalVersion", String.valueOf(VersionUtils.getVersionCode(context)));
        params.put("Nonce", ParamEncryptor.randomString(20));
        return params;
    }

    /**
     * Omits TenantID entirely, even when a user is logged in.
     */
    public static Map<String, String> buildTerminalParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("ReqTime", String.valueOf(System.currentTimeMillis()));
        params.put("AppID", "1004");
        params.put("TerminalType", "Android");
        params.put("TerminalVersion", String.valueOf(VersionUtils.getVersionCode(context)));
        params.put("Nonce", ParamEncryptor.randomString(20));
        return params;
    }

    /**
     * Same as buildStationParams without the AccountID entry.
     */
    public static Map<String, String> buildStationOnlyParams(Context context) {
        Map<String, String> params = buildDefaultParams(context);
        if (MyApplication.getInstance().getUserInfo() != null
                && MyApplication.getInstance().getUserInfo().getStationFirst() != null) {
            params.put("StationId", MyApplication.getInstance().getUserInfo().getStationFirst().getStationId());
        }
        return params;
    }

    /**
     * Returns an empty string rather than null while the application instance is unavailable.
     */
    public static String getToken() {
        if (MyApplication.getInstance() != null) {
            return MyApplication.getInstance().getToken();
        } else {
            return "";
        }
    }

    /**
     * An empty string here is what the request builders then send as AccountId or OperatorId.
     */
    public static String getAccountId2() {
        if (MyApplication.getInstance().getUserInfo() != null) {
            return MyApplication.getInstance().getUserInfo().getAccountId();
        } else {
            return "";
        }
    }

    /**
     * True only when user info exists and its status equals 1; any other case shows the type 1
     * prompt and returns false, so a false result means the prompt is already on screen.
     */
    public static boolean checkAccountStatus(Context context) {
        if (MyApplication.getInstance().getUserInfo() != null
                && MyApplication.getInstance().getUserInfo().getAccountStatus().equals("1")) {
            return true;
        }
        showAuthDialog(context, 1);
        return false;
    }

    /**
     * Static holders for the last prompt and its context; each showAuthDialog call overwrites
     * both.
     */
    private static WeakReference<Context> contextRef;
    private static MessageDialog dialog;

    private static void showAuthDialog(Context context, final int type) {
        contextRef = new WeakReference<>(context);
        if (contextRef.get() == null) {
            return;
        }
        // The dialog is shown before its texts are set; the switch then fills title, content and
        // button labels for the given type.
        dialog = new MessageDialog(contextRef.get());
        dialog.show();
        switch (type) {
            case 1:
                dialog.setTitleText("温馨提示");
                dialog.setContent("您好，根据国家邮管局相关要求，您需要实名认证后开展相关业务！");
                dialog.setConfirmText("立即认证");
                dialog.setCancelText("稍后认证");
                break;
            case 2:
                dialog.setTitleText("站点新建");
                dialog.setContent("请根据提示内容完成站点新建，即可正常使用！");
                dialog.setConfirmText("立即绑定");
                dialog.setCancelText("下次查看");
                break;
            case 3:
                dialog.setTitleText("站点新建");
                dialog.setContent("站点审核中，请耐心等待");
                dialog.setConfirmText("查看结果");
                dialog.setCancelText("下次查看");
                break;
        }
        dialog.setOnConfirmListener(new MessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Only type 1 starts an activity on confirm, launched from the context passed into
                // this call.
                if (type == 1) {
                    context.startActivity(new Intent(context, AuthenticationActivity.class));
                }
            }
        });
    }
}
