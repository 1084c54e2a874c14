// Stand-in for the Baidu location SDK (a device service, not served here): the position comes
// from the settings location.latitude, location.longitude, location.province, location.city and
// location.district (system properties), with defaults in Shenzhen.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Delivers the set position to its listeners on the main thread, once per start or request. */
public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void restart() {
        start();
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        // Posts one fix per call and reads only needAddress from the option, while the SDK's
        // client can repeat fixes at a scan interval and honours GPS, coordinate type and mode.
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation(
                    Double.parseDouble(System.getProperty("location.latitude", "22.5431")),
                    Double.parseDouble(System.getProperty("location.longitude", "113.9298")),
                    option.needAddress ? System.getProperty("location.province", "广东省") : "",
                    option.needAddress ? System.getProperty("location.city", "深圳市") : "",
                    option.needAddress ? System.getProperty("location.district", "南山区") : "");
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }
}
