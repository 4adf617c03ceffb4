/*
 * Stand-in for the Baidu location SDK (not served by any registry): one location result.
 */
package com.baidu.location;

import java.util.List;

/**
 * These location-type codes are 1 to 6 in this stub, unlike the Baidu SDK, which uses other
 * numbers, so compare against the constants only.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeOffLineLocation = 3;
    public static final int TypeServerError = 4;
    public static final int TypeNetWorkException = 5;
    public static final int TypeCriteriaException = 6;

    int locType = TypeCriteriaException;
    String time;
    double latitude;
    double longitude;
    String province;
    String city;
    String district;
    String street;

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Always 0 in this stub, unlike the Baidu SDK, which reports the fix's accuracy radius.
     */
    public float getRadius() {
        return 0;
    }

    public float getSpeed() {
        return 0;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public double getAltitude() {
        return 0;
    }

    public float getDirection() {
        return 0;
    }

    public String getAddrStr() {
        return province + city + district + street;
    }

    public String getOperators() {
        return "";
    }

    public String getLocationDescribe() {
        return street;
    }

    public List<Poi> getPoiList() {
        return null;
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

    public String getStreet() {
        return street;
    }
}
