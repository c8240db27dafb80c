/*
 * Keeps one shared listener on the passive provider, which passes on fixes requested by other
 * clients, and remembers the latest fix with its arrival time so it can be read back for up to 20
 * seconds.
 */
package com.tallano.location.toolkit.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Used to listen for passive location updates.
 */
public class PassiveLocationListener implements LocationListener {

    private static PassiveLocationListener instance = new PassiveLocationListener();
    private LocationManager locationManager;

    private long lastFixTime=0;
    private Location lastLocation;

    public static PassiveLocationListener getInstance() {
        return instance;
    }

    /**
     * This overload has no Looper argument, so callbacks arrive on the calling thread's Looper;
     * call it from a thread that has one, such as the main thread.
     */
    public void startListening(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000, 0, this);
        }
    }

    public void stopListening() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    public Location getPassiveLastLocation(){
        long diff=System.currentTimeMillis()-lastFixTime;
        // Age counts from arrival: a fix received 20,000 ms ago is still returned, one 20,001 ms
        // ago is not, and before any fix lastFixTime is 0, so the result is null.
        if(diff>20*1000){
            return null;
        }
        return lastLocation;
    }

    public void destroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }
    @Override
    public void onLocationChanged(Location location) {
        lastFixTime=System.currentTimeMillis();
        lastLocation=location;
    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
    @Override
    public void onProviderEnabled(String provider) {

    }
    @Override
    public void onProviderDisabled(String provider) {

    }
}
