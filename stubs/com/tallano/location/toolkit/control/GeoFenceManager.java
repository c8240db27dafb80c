// Stand-in for the tallano location SDK (not served): the fences created on this device (at most 20), and which of them a position is inside: round fences by distance, polygons by ray casting.
package com.tallano.location.toolkit.control;

import android.content.Context;
import android.location.Location;

import com.tallano.location.toolkit.model.Coordinates;
import com.tallano.location.toolkit.model.GeoFence;
import com.tallano.location.toolkit.model.GeoFenceEvent;
import com.tallano.location.toolkit.model.GeoFenceTag;
import com.tallano.location.toolkit.model.Geometry;
import com.tallano.location.toolkit.model.Point2;
import com.tallano.location.toolkit.model.PolygonGeometry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GeoFenceManager {
    private static final int MAX_FENCES = 20;
    private static final GeoFenceManager INSTANCE = new GeoFenceManager();

    private final Map<String, GeoFence> fences = new ConcurrentHashMap<>();
    private final Map<String, Boolean> inside = new ConcurrentHashMap<>();
    private int mode;

    public static GeoFenceManager getInstance() {
        return INSTANCE;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void init(Context context) {
    }

    public void destroy() {
        inside.clear();
    }

    /** The new fence's id, or null when the device already holds the most fences it may. */
    public synchronized String tryOfflineCreateFence(GeoFence fence) {
        if (fences.size() >= MAX_FENCES) return null;
        if (fence.id == null || fence.id.isEmpty()) fence.id = UUID.randomUUID().toString();
        if (fence.createTime == 0) fence.createTime = System.currentTimeMillis();
        fences.put(fence.id, fence);
        return fence.id;
    }

    public void deleteFence(String fenceId) {
        if (fenceId == null) return;
        fences.remove(fenceId);
        inside.remove(fenceId);
    }

    public List<GeoFence> getAllFence() {
        return new ArrayList<>(fences.values());
    }

    /** ENTER for each fence the point has come into, OUT for each it has left since the last point. */
    public List<GeoFenceEvent> update(Coordinates point) {
        List<GeoFenceEvent> events = new ArrayList<>();
        if (point == null) return events;
        for (GeoFence fence : fences.values()) {
            boolean in = contains(fence, point);
            boolean was = Boolean.TRUE.equals(inside.put(fence.id, in));
            if (in != was) {
                GeoFenceEvent event = new GeoFenceEvent();
                event.type = in ? GeoFenceEvent.Type.ENTER : GeoFenceEvent.Type.OUT;
                event.tag = GeoFenceTag.OFFLINE;
                event.fence = fence;
                events.add(event);
            }
        }
        return events;
    }

    @SuppressWarnings("unchecked")
    static boolean contains(GeoFence fence, Coordinates p) {
        if (fence.geometries == null || fence.geometries.isEmpty()) return false;
        Geometry geometry = fence.geometries.get(0);
        if (geometry instanceof Point2) {
            Coordinates c = ((Point2) geometry).getCoordinates();
            if (c == null) return false;
            float[] d = new float[1];
            Location.distanceBetween(c.latitude, c.longitude, p.latitude, p.longitude, d);
            return d[0] <= fence.pointRadius;
        }
        List<Coordinates> ring = ((PolygonGeometry) geometry).getCoordinates();
        if (ring == null || ring.size() < 3) return false;
        boolean in = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            Coordinates a = ring.get(i), b = ring.get(j);
            if ((a.latitude > p.latitude) != (b.latitude > p.latitude)
                    && p.longitude < (b.longitude - a.longitude) * (p.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                in = !in;
            }
        }
        return in;
    }
}
