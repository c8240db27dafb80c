// Stand-in for the tallano location SDK (not served): the geofence mode's controller: fixes from the positioning service are checked against the fences and crossings sent to the client.
package com.tallano.location.toolkit.control;

import android.content.Context;
import android.os.Looper;

import com.tallano.location.toolkit.model.GeoFenceEvent;
import com.tallano.location.toolkit.model.Location2;
import com.tallano.location.toolkit.model.Report2;
import com.tallano.location.toolkit.util.LocationMessenger;
import com.tallano.location.toolkit.wifi.WifiNetwork;

import java.util.List;
import java.util.Vector;

public class GeoFenceServiceController extends BaseServiceController implements Controller {
    public GeoFenceServiceController(Context context, Looper looper) {
        super(context, looper);
    }

    @Override
    protected void handleObservations(Vector<WifiNetwork> wifis, Location2 observations) {
        requestPosition(observations);
    }

    @Override
    protected boolean handleResult(Report2 report) {
        List<GeoFenceEvent> events = GeoFenceManager.getInstance().update(report.location.position.point);
        if (!events.isEmpty()) {
            LocationMessenger.getInstance().sendGeoFenceEvent(events);
        }
        return true;
    }
}
