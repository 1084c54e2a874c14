// Stand-in for the Baidu location SDK (a device service, not served here): the position comes
// from the settings location.latitude, location.longitude, location.province, location.city and
// location.district (system properties), with defaults in Shenzhen.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
