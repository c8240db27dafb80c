/*
 * Builds a polygon geofence from a list of WzLatLng vertices and serializes it into a Bundle. Each
 * vertex is converted with toGcj02 and stored as one PolygonGeometry, replacing whatever
 * geometries the inherited geoFence held. getLatLngList reads that first geometry back, and
 * getBundle serializes the whole geoFence.
 */
package com.tallano.location;

import android.os.Bundle;

import com.tallano.location.toolkit.util.SerializationUtil;
import com.tallano.location.toolkit.model.Geometry;
import com.tallano.location.toolkit.model.GeoFence;
import com.tallano.location.toolkit.model.PolygonGeometry;
import com.tallano.location.toolkit.model.Coordinates;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class WzPolygonGeoFence extends WzGeoFence {

    public WzPolygonGeoFence() {
        super();
    }

    /**
     * Wraps an existing GeoFence directly and does not build geometry, so getLatLngList depends on
     * what that fence already holds.
     */
    public WzPolygonGeoFence(GeoFence geoFence) {
        this.geoFence = geoFence;
    }

    public WzPolygonGeoFence (List<WzLatLng> latLngList) {
        this();
        this.putIntoGeometry(latLngList);
    }

    /**
     * Replaces the geometry list with a new one holding a single polygon; vertex order is kept as
     * given. An empty list gives a polygon with no coordinates, and a null list throws
     * NullPointerException in the loop.
     */
    private void putIntoGeometry(List<WzLatLng> latLngList) {
        geoFence.geometries = new ArrayList<Geometry>();

        List<Coordinates> coordinateList = new ArrayList<Coordinates>();
        for (WzLatLng nextLatLng : latLngList) {
            coordinateList.add(nextLatLng.toGcj02());
        }

        @SuppressWarnings("unchecked")
        Geometry<List<Coordinates>> geometry = new PolygonGeometry();
        geometry.setCoordinates(coordinateList);

        geoFence.geometries.add(geometry);
    }

    /**
     * 获取当前多边形地理围栏顶点的经纬度列表
     */
    public List<WzLatLng> getLatLngList() {
        // Only the first geometry is looked at; null is returned when there is none or when it is
        // not a PolygonGeometry.
        if (geoFence.geometries != null && geoFence.geometries.size() > 0) {
            Geometry geometry = geoFence.geometries.get(0);
            if (geometry instanceof PolygonGeometry) {
                List<Coordinates> coordinateList = ((PolygonGeometry) geometry).getCoordinates();

                List<WzLatLng> latLngList = new ArrayList<WzLatLng>();
                for (Coordinates nextCoordinate : coordinateList) {
                    // The values are rebuilt straight from the stored coordinates, which are the
                    // toGcj02 results, and are not converted back.
                    latLngList.add(new WzLatLng(nextCoordinate.latitude, nextCoordinate.longitude));
                }
                return latLngList;
            }
        }

        return null;
    }

    /**
     * 设置当前多边形地理围栏顶点的经纬度列表
     */
    public void setLatLngList(List<WzLatLng> latLngList) {
        this.putIntoGeometry(latLngList);
    }

    Bundle getBundle() {
        Bundle bundle = new Bundle();
        // Uses the key "BUNDLE_ADDFENCE", the same key the round fence uses, so a reader cannot
        // tell the fence shape from the key alone.
        bundle.putByteArray("BUNDLE_ADDFENCE", SerializationUtil.toSerializable(geoFence));
        return bundle;
    }
}
