// Stand-in for the altania wear SDK: LocationManagerUtils, the phone's GPS locations for the watch's workouts:
// each registered callback hears every new location of Android's LocationManager.
package com.altania.tdlocationmgr.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.altania.tdlocationmgr.model.ILoactionCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocationManagerUtils implements LocationListener {
    private static LocationManagerUtils sInstance;
    private final LocationManager locationManager;
    private final Map<String, ILoactionCallback> callbacks = new ConcurrentHashMap<>();

    private LocationManagerUtils(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationManagerUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocationManagerUtils(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Hands the last known GPS location to every callback again. */
    @SuppressLint("MissingPermission")
    public void refreshData() {
        try {
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                onLocationChanged(last);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no location permission or no GPS provider: nothing to hand on
        }
    }

    @SuppressLint("MissingPermission")
    public void regLocationListener(ILoactionCallback callback, String description) {
        boolean first = callbacks.isEmpty();
        callbacks.put(description, callback);
        if (first) {
            try {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, this, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // no location permission or no GPS provider: the callback hears nothing
            }
        }
    }

    public int unregLocationListener(String description) {
        callbacks.remove(description);
        if (callbacks.isEmpty()) {
            locationManager.removeUpdates(this);
        }
        return 0;
    }

    @Override
    public void onLocationChanged(Location location) {
        for (ILoactionCallback callback : callbacks.values()) {
            callback.dispatchLocationChanged(location);
        }
    }
}
