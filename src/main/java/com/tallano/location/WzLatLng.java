/*
 * Holds a latitude/longitude pair with an optional coordinate-system name, and converts the pair
 * to GCJ-02 through CoordinateTransform when another system was set.
 */
package com.tallano.location;

import android.text.TextUtils;

import com.tallano.location.toolkit.util.CoordinateTransform;
import com.tallano.location.toolkit.model.Coordinates;

public class WzLatLng {
    private double latitude;
    private double longitude;
    private String coordinateType;

    public WzLatLng() {
        this.latitude = 0;
        this.longitude = 0;
    }


    public WzLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public WzLatLng(Coordinates coordinates) {
        // Values taken from Coordinates are narrowed to float before being stored as double.
        this.latitude = (float) coordinates.latitude;
        this.longitude = (float) coordinates.longitude;
    }

    /**
     * 设置坐标系，bd09 或 wgs84 或 gcj02，不设置表示默认为 gcj02
     *
     * @param coordinateType 坐标系
     */
    public void setCoordinateType(String coordinateType) {
        // Names are compared exactly, so "BD09" is rejected; an accepted value is stored as given.
        if (coordinateType.equals("bd09") || coordinateType.equals("gcj02") || coordinateType.equals("wgs84")) {
            this.coordinateType = coordinateType;
        } else {
            throw new IllegalArgumentException("不支持的坐标系" + coordinateType + ",目前仅支持bd09,gcj02,wgs84");
        }
    }

    public String getCoordinateType() {
        return coordinateType;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    /**
     * A null or empty type returns the stored values unchanged. For "bd09" or "wgs84" the matching
     * transform is called with longitude first, and both elements of the returned pair are
     * narrowed to float before the Coordinates are built. Since setCoordinateType admits only
     * three names, the final branch is reached only for "gcj02".
     */
    Coordinates toGcj02() {
        if (coordinateType == null || TextUtils.isEmpty(coordinateType)) {
            return new Coordinates(longitude, latitude);
        } else if (coordinateType.equals("bd09")) {
            Double[] transform = CoordinateTransform.bd09ToGcj02(longitude, latitude);
            return new Coordinates(transform[0].floatValue(), transform[1].floatValue());
        } else if (coordinateType.equals("wgs84")) {
            Double[] transform = CoordinateTransform.wgs84ToGcj02(longitude, latitude);
            return new Coordinates(transform[0].floatValue(), transform[1].floatValue());
        } else {
            return new Coordinates(longitude, latitude);
        }
    }

    @Override
    public String toString() {
        // For latitude 30.5 and longitude 120.0 this yields "lat:30.5lon:120.0", with no separator
        // between the two parts.
        return "lat:" + latitude + "lon:" + longitude;
    }
}
