// Stand-in for the tallano location SDK (not served): one tick's observations (GNSS fix, Wi-Fi, cells, beacons) sent to the positioning service.
package com.tallano.location.toolkit.model;

import android.location.Location;

import com.tallano.location.toolkit.wifi.WifiNetwork;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class Location2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class Gnss implements Serializable {
        private static final long serialVersionUID = 1L;
        public Coordinates lngLat;
        public double accuracy;
        public double velocity;
        public double heading;
        public long timestamp;
    }

    public Gnss gnss;
    public List<WifiObservation> wifiObservations;
    public List cellObservations;
    public List<SignalRecord> blueToothObservations;
    public LocationSource passive;
    public LocationSource position;
    public boolean isMocking;
    public long timestamp = System.currentTimeMillis();

    public Location2() {
    }

    /** The strongest maxWifi networks are kept; the connected one is marked. */
    public Location2(Location gps, Vector<WifiNetwork> wifis, List cells, int maxWifi, String connectedMac, boolean isMocking) {
        if (gps != null) {
            gnss = new Gnss();
            gnss.lngLat = new Coordinates(gps.getLongitude(), gps.getLatitude());
            gnss.lngLat.altitude = gps.getAltitude();
            gnss.accuracy = gps.getAccuracy();
            gnss.velocity = gps.getSpeed();
            gnss.heading = gps.getBearing();
            gnss.timestamp = gps.getTime();
        }
        if (wifis != null) {
            List<WifiNetwork> sorted = new ArrayList<>(wifis);
            Collections.sort(sorted, (a, b) -> Integer.compare(b.getSignalStrength(), a.getSignalStrength()));
            wifiObservations = new ArrayList<>();
            for (WifiNetwork w : sorted) {
                if (wifiObservations.size() >= maxWifi) break;
                WifiObservation o = new WifiObservation();
                o.macAddress = w.getMACAddress();
                o.signalStrength = w.getSignalStrength();
                o.connected = o.macAddress != null && o.macAddress.equalsIgnoreCase(connectedMac);
                wifiObservations.add(o);
            }
        }
        cellObservations = cells;
        this.isMocking = isMocking;
    }
}
