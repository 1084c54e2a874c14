// Stand-in for the Baidu location SDK (a device service, not served here): the position comes
// from the settings location.latitude, location.longitude, location.province, location.city and
// location.district (system properties), with defaults in Shenzhen.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    /**
     * Only needAddress is read by this stub's client; the SDK applies each setting.
     */
    boolean openGps;
    boolean needAddress;
    String coorType = "gcj02";
    LocationMode locationMode = LocationMode.Hight_Accuracy;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }
}
