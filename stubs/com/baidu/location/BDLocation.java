// Stand-in for the Baidu location SDK's BDLocation: one fix as LocationClient reports it.
package com.baidu.location;

/**
 * Values are fixed through a package-private constructor, unlike Baidu's BDLocation, which has a
 * public constructor and setters.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;

    BDLocation(int locType, double latitude, double longitude, String city, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public boolean hasAddr() {
        return city != null || addrStr != null;
    }
}
