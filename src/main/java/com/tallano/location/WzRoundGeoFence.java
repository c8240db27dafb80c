/*
 * Models a circular geofence as a centre point plus an integer radius inside the inherited
 * geoFence. The centre is converted with toGcj02 and kept as a single Point2 geometry, and the
 * radius is kept in pointRadius. getCenter and getRadius read these values back, and getBundle
 * serializes the whole fence under "BUNDLE_ADDFENCE".
 */
package com.tallano.location;

import android.os.Bundle;

import com.tallano.location.toolkit.util.SerializationUtil;
import com.tallano.location.toolkit.model.Geometry;
import com.tallano.location.toolkit.model.Point2;
import com.tallano.location.toolkit.model.GeoFence;
import com.tallano.location.toolkit.model.Coordinates;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class WzRoundGeoFence extends WzGeoFence {

    public WzRoundGeoFence() {
        super();
    }

    /**
     * The superclass constructor runs implicitly before putIntoGeometry, so geoFence must already
     * exist by then. The radius is stored without any check, so zero or negative values are kept
     * as given.
     */
    public WzRoundGeoFence(WzLatLng center, int radius) {
        this.putIntoGeometry(center);
        geoFence.pointRadius = radius;
    }

    /**
     * Each call replaces the whole geometry list with one point, so setCenter drops any earlier
     * geometry. A null centre throws NullPointerException at toGcj02.
     */
    private void putIntoGeometry(WzLatLng latLng) {
        geoFence.geometries = new ArrayList<Geometry>();
        @SuppressWarnings("unchecked")
        Geometry<Coordinates> geometry = new Point2();
        geometry.setCoordinates(latLng.toGcj02());
        geoFence.geometries.add(geometry);
    }

    public WzRoundGeoFence(GeoFence fence) {
        this.geoFence = fence;
    }
    /**
     * 获取当前地理围栏中心的经纬度
     */
    public WzLatLng getCenter() {
        // Null is returned when there is no geometry, when the first geometry is not a Point2, or
        // when it has no coordinates; the returned values are the stored GCJ-02 ones.
        if (geoFence.geometries != null && geoFence.geometries.size() > 0) {
            Geometry geometry = geoFence.geometries.get(0);
            if (geometry instanceof Point2) {
                Coordinates coordinates = ((Point2)geometry).getCoordinates();
                if (coordinates != null) {
                    return new WzLatLng(coordinates.latitude, coordinates.longitude);
                }
            }
        }
        return null;
    }

    /**
     * 获取当前地理围栏的半径
     *
     * @return 半径
     */
    public int getRadius() {
        return geoFence.pointRadius;
    }

    /**
     * 设置当前地理围栏的中心点的经纬度
     */
    public void setCenter(WzLatLng center) {
        this.putIntoGeometry(center);
    }

    /**
     * 设置当前地理围栏的半径
     *
     * @param radius 半径
     */
    public void setRadius(int radius) {
        geoFence.pointRadius = radius;
    }

    Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putByteArray("BUNDLE_ADDFENCE", SerializationUtil.toSerializable(geoFence));
        return bundle;
    }
}
