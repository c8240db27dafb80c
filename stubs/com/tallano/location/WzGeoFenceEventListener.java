// Stand-in for the tallano location SDK (not served): receives geofence events.
package com.tallano.location;

import java.util.List;

public interface WzGeoFenceEventListener {
    void onGeoFenceEventReceived(List<WzGeoFenceEvent> events);
}
