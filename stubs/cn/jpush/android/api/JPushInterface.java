// Stand-in for the JPush push SDK (its service cannot be had here): written from the app's
// calls. Aliases are kept on the device; their results reach the app's JPushMessageReceiver as
// the SDK's broadcast would.
package cn.jpush.android.api;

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

    public static void init(Context context) {
    }

    public static String getAlias() {
        return alias;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        sendResult(context, newAlias, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        sendResult(context, null, sequence);
    }

    private static void sendResult(Context context, String value, int sequence) {
        context.sendBroadcast(new Intent(ACTION_OPERATOR_RESULT).setPackage(context.getPackageName())
                .putExtra("alias", value).putExtra("sequence", sequence).putExtra("errorCode", 0));
    }
}
