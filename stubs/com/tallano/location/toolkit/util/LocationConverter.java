// Stand-in for the tallano location SDK (not served): a report's position as a filter record (seconds, degrees, metres); speed comes from the GNSS fix when there is one.
package com.tallano.location.toolkit.util;

import android.location.Location;

import com.tallano.location.toolkit.model.LocationRecord;
import com.tallano.location.toolkit.model.LocationSource;
import com.tallano.location.toolkit.model.Report2;

public final class LocationConverter {
    private LocationConverter() {
    }

    public static LocationRecord getLocation(Report2 report, Location gps) {
        LocationRecord r = new LocationRecord();
        LocationSource p = report.location.position;
        r.m_lat = p.point.latitude;
        r.m_lon = p.point.longitude;
        r.m_alt = p.point.altitude;
        r.m_pos_acc = (float) p.accuracy;
        r.m_time = (p.timestamp == 0 ? System.currentTimeMillis() : p.timestamp) / 1000.0;
        r.m_heading = (float) p.heading;
        r.m_speed = gps != null ? gps.getSpeed() : (float) p.velocity;
        r.m_src = "gnss".equals(p.source) ? 0x1 : "wifi".equals(p.source) ? 0x2 : "cell".equals(p.source) ? 0x4 : 0x8;
        r.m_validFields = 1 | 2 | 4 | 8 | 16 | 32 | 64 | 128;
        return r;
    }
}
