/*
 * Wraps a GeoFenceEvent for callers: it maps the event type to WzGeoFenceEventType, flags online
 * fences, and rebuilds the event's first geometry as a round or polygon WzGeoFence. parseEventList
 * is the entry point from a Bundle, decoding each Base64 string in a list into such a wrapper.
 * Fence id and name are read through the wrapped event's fence, while message, event type and the
 * online flag are kept in this object.
 */
package com.tallano.location;

import android.os.Bundle;

import com.tallano.location.toolkit.model.GeoFence;
import com.tallano.location.toolkit.model.GeoFenceEvent;
import com.tallano.location.toolkit.model.GeoFenceTag;
import com.tallano.location.toolkit.model.Geometry;
import com.tallano.location.toolkit.model.Point2;
import com.tallano.location.toolkit.model.PolygonGeometry;
import com.tallano.location.toolkit.model.Coordinates;

import java.util.ArrayList;
import java.util.List;

public class WzGeoFenceEvent {
    private GeoFenceEvent event;
    private String message;
    private WzGeoFenceEventType eventType;
    private boolean onlineGeoFence;
    private WzGeoFence geoFence;

    public WzGeoFenceEvent() {
        // A fresh GeoFence is attached so getFenceId, getName and setFenceId can dereference
        // event.fence on a default-built event.
        this.event = new GeoFenceEvent();
        this.event.fence = new GeoFence();
    }

    public WzGeoFenceEvent(String message, WzGeoFenceEventType eventType) {
        this();
        this.message = message;
        this.eventType = eventType;
    }

    public WzGeoFenceEvent(GeoFenceEvent event) {
        this.event = event;
        // Any type value other than the three handled leaves eventType null, and this constructor
        // never sets message.
        switch (event.type) {
            case ENTER:
                this.eventType = WzGeoFenceEventType.ENTER;
                break;
            case STAY:
                this.eventType = WzGeoFenceEventType.STAY;
                break;
            case OUT:
                this.eventType = WzGeoFenceEventType.OUT;
                break;
        }
        this.onlineGeoFence = event.tag == GeoFenceTag.ONLINE;
        // Only the first geometry is used; with no geometries, geoFence stays null.
        if (event.fence.geometries != null && event.fence.geometries.size() > 0) {
            Geometry geometry = event.fence.geometries.get(0);
            // A positive pointRadius selects a circle: with radius 200 the first geometry must be
            // a Point2 and becomes the centre of a WzRoundGeoFence of radius 200. Otherwise the
            // geometry is treated as a PolygonGeometry and its vertices are copied in order, with
            // a null vertex list giving an empty polygon.
            if (event.fence.pointRadius > 0) {
                Point2 point2 = (Point2) geometry;
                this.geoFence = new WzRoundGeoFence(new WzLatLng(point2.getCoordinates()), event.fence.pointRadius);
            } else {
                PolygonGeometry polygonGeometry = (PolygonGeometry) geometry;
                List<WzLatLng> list = new ArrayList<>();
                if (polygonGeometry.getCoordinates() != null) {
                    for (Coordinates point : polygonGeometry.getCoordinates()) {
                        list.add(new WzLatLng(point.latitude, point.longitude));
                    }
                }
                this.geoFence = new WzPolygonGeoFence(list);
            }
        }
    }

    static List<WzGeoFenceEvent> parseEventList(Bundle extra) {
        ArrayList<String> stringArray = extra.getStringArrayList("BUNDLE_GEOFENCE_EVENT_LIST");
        List<WzGeoFenceEvent> list = new ArrayList<>();
        // A missing or empty list yields an empty result, and strings that fromBase64 turns into
        // null are skipped, so the returned list can be shorter than the input.
        if (stringArray != null && stringArray.size() > 0) {
            for (String base64Str : stringArray) {
                GeoFenceEvent event = GeoFenceEvent.fromBase64(base64Str);
                WzGeoFenceEvent wzGeoFenceEvent;
                if (event != null) {
                    wzGeoFenceEvent = new WzGeoFenceEvent(event);
                    list.add(wzGeoFenceEvent);
                }
            }
        }
        return list;
    }

    public String getFenceId() {
        return event.fence.id;
    }

    void setFenceId(String fenceId) {
        this.event.fence.id = fenceId;
    }

    public String getMessage() {
        return message;
    }

    void setMessage(String message) {
        this.message = message;
    }

    public WzGeoFenceEventType getEventType() {
        return eventType;
    }

    void setEventType(WzGeoFenceEventType eventType) {
        this.eventType = eventType;
    }

    public boolean isOnlineGeoFence() {
        return onlineGeoFence;
    }

    public void setOnlineGeoFence(boolean onlineGeoFence) {
        this.onlineGeoFence = onlineGeoFence;
    }

    public WzGeoFence getGeoFence() {
        return geoFence;
    }

    public String getName() {
        return event.fence.name;
    }
}
