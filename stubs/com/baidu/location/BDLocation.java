// Stand-in for the Baidu location SDK (a device service, not served here): the position comes
// from the settings location.latitude, location.longitude, location.province, location.city and
// location.district (system properties), with defaults in Shenzhen.
package com.baidu.location;

/**
 * Holds only a position and address parts; the SDK's BDLocation also reports a location type,
 * accuracy radius and time.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;

    public BDLocation(double latitude, double longitude, String province, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    /** Whether the fix came with an address. */
    public boolean hasAddr() {
        return province != null && !province.isEmpty();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
