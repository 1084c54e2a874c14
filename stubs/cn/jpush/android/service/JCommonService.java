// Stand-in for the JPush push SDK (its service cannot be had here): written from the app's
// calls. Aliases are kept on the device; their results reach the app's JPushMessageReceiver as
// the SDK's broadcast would.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The SDK's background service, which the app declares; it has nothing to do here. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
