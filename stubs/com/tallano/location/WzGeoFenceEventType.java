// Stand-in for the tallano location SDK (not served): kinds of geofence event.
package com.tallano.location;

public enum WzGeoFenceEventType { ENTER, STAY, OUT, CREATED, CREATE_ERR }
