// Stand-in for the JPush push SDK (its service cannot be had here): written from the app's
// calls. Aliases are kept on the device; their results reach the app's JPushMessageReceiver as
// the SDK's broadcast would. A pushed message (push(), called by the start's "push" or a test)
// reaches the app's receiver and is shown as a notification; tapping it tells the receiver.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    /** Action of the broadcast that carries an operation's result to JPushMessageReceiver. */
    public static final String ACTION_OPERATOR_RESULT = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static boolean debugMode;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Does nothing in this stub, where the SDK's init starts its push service and registration.
     */
    public static void init(Context context) {
    }

    public static String getAlias() {
        return alias;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        // The result is broadcast at once with errorCode 0, whereas the SDK sets aliases through
        // its server asynchronously and can report failures.
        alias = newAlias;
        sendResult(context, newAlias, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        sendResult(context, null, sequence);
    }

    /** A custom message pushed to the alias this device holds; false when it holds none (logged out). */
    public static boolean push(Context context, String json) {
        if (alias == null) {
            return false;
        }
        int id = ++notificationId;
        context.sendBroadcast(message(context, "cn.jpush.android.intent.MESSAGE_RECEIVED", json, id));
        context.sendBroadcast(message(context, "cn.jpush.android.intent.NOTIFICATION_RECEIVED", json, id));
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("jpush", "push", NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent opened = PendingIntent.getBroadcast(context, id,
                message(context, "cn.jpush.android.intent.NOTIFICATION_OPENED", json, id),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(id, new Notification.Builder(context, "jpush").setSmallIcon(context.getApplicationInfo().icon)
                .setContentText(json).setContentIntent(opened).setAutoCancel(true).build());
        return true;
    }

    private static int notificationId;

    private static Intent message(Context context, String action, String json, int id) {
        return new Intent(action).setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", json).putExtra("cn.jpush.android.NOTIFICATION_ID", id);
    }

    private static void sendResult(Context context, String value, int sequence) {
        context.sendBroadcast(new Intent(ACTION_OPERATOR_RESULT).setPackage(context.getPackageName())
                .putExtra("alias", value).putExtra("sequence", sequence).putExtra("errorCode", 0));
    }
}
