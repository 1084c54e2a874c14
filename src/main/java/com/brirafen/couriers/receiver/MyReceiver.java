/*
 * Handles JPush broadcast intents by their action string. Registration ids, rich-push callbacks,
 * connection changes and plain notification arrivals are only logged. A custom message's extra
 * JSON is stored under the preference key "MyReceiver". A tapped notification goes through
 * openNotification, which parses the same extra JSON and opens either a web page or the
 * system-message detail screen. Both the dispatcher and openNotification catch every exception, so
 * bad or missing extras end handling with no visible effect.
 */
package com.brirafen.couriers.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.db.bean.SystemMessageBean;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.view.message.activity.SystemMessageInfoActivity;
import com.brirafen.couriers.view.mine.activity.WebViewActivity;
import com.google.gson.Gson;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Holds the extra JSON of the latest custom message or opened notification; each such
     * broadcast overwrites it, and it is read only within that same call.
     */
    private String lastMessage;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Log.e("MyReceiver", "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                lastMessage = bundle.getString("cn.jpush.android.EXTRA");
                Log.e("MyReceiver", "[MyReceiver] 接收到推送下来的自定义消息: " + lastMessage);
                SpUtils.putString(context, "MyReceiver", lastMessage);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.e("MyReceiver", "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d("MyReceiver", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.e("MyReceiver", "[MyReceiver] 用户点击打开了通知");
                openNotification(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.e("MyReceiver", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.e("MyReceiver", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.e("MyReceiver", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
        }

    }

    /**
     * 打开通知
     */
    private void openNotification(Context context, Bundle bundle) {
        lastMessage = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject jsonObject = new JSONObject(lastMessage);
            // Only a Type of exactly 1 is parsed as an AnnouncementBean; a missing Type or any
            // other value falls to the system-message branch, since optInt defaults to 0.
            if(jsonObject.has("Type") && jsonObject.optInt("Type",0) == 1){
                AnnouncementBean bean = new Gson().fromJson(lastMessage, AnnouncementBean.class);
                // An announcement with a link opens WebViewActivity with web_type -1, the
                // announcement id and the link; NEW_TASK is needed because a receiver's context
                // has no activity task.
                if(StringUtils.isNotEmpty(bean.getLink())){
                    Intent webIntent = new Intent(context, WebViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("web_type",-1).putExtra("id",bean.getAnnouncementId()).putExtra("link",bean.getLink()) ;
                    context.startActivity(webIntent);
                }else{
                    // Without a link, an empty content is filled from the raw JSON's RemindContent
                    // field, or with an empty string, before the bean is shown with come_page 1.
                    if(StringUtils.isEmpty(bean.getContent())){
                        bean.setContent(jsonObject.optString("RemindContent",""));
                    }
                    context.startActivity(new Intent(context, SystemMessageInfoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("AnnouncementBean",bean).putExtra("come_page",1));
                }
            }else{
                SystemMessageBean bean =  new Gson().fromJson(lastMessage, SystemMessageBean.class);
                // Only account types 20, 21 and 30 open the detail screen, and all three open it
                // the same way; any other type ignores the tap. If getUserInfo returns null, this
                // call throws and the catch ends handling.
                int accountType = MyApplication.getInstance().getUserInfo().getAccountType() ;
                switch (accountType){
                    case 20:
                    case 21:
                        context.startActivity(new Intent(context, SystemMessageInfoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("SystemMessageBean",bean)) ;
                        break;
                    case 30:
                        context.startActivity(new Intent(context, SystemMessageInfoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("SystemMessageBean",bean)) ;
                        break ;
                }

            }
        } catch (Exception e) {
        }
    }

}
