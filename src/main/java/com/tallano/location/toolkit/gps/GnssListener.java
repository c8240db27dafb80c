/*
 * Receives GPS provider fixes on a private HandlerThread, forwards each one to an optional
 * LocationListener and remembers the latest fix with its arrival time. It also collects fix speeds
 * during a 10-second window that opens in startListening or resetSpeed, and isValidSpeed reports
 * when that window has closed with samples. The listening flag makes repeated start or stop calls
 * return early.
 */
package com.tallano.location.toolkit.gps;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;

import com.tallano.location.toolkit.util.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GnssListener implements LocationListener {
    private final HandlerThread handlerThread;
    private final Looper looper;
    private final Context context;
    private LocationListener listener;
    private boolean listening = false;
    private LocationManager locationManager;
    private long lastFixTime = 0;
    private static List<GpsSatellite> satellites = new ArrayList<GpsSatellite>();
    private Location lastLocation;

    /**
     * Synchronized because onLocationChanged adds from the handler thread while callers read and
     * clear it from theirs.
     */
    private List<Float> speeds = Collections.synchronizedList(new ArrayList<Float>());
    private long speedWindowStart = 0;
    public GnssListener(Context context,Looper looper) {
        this.looper = looper;
        this.context=context;
        try{

            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // Seeds lastLocation, but lastFixTime stays 0, so getLastKnownLocation returns null
            // until a fresh fix arrives.
            lastLocation = locationManager != null ? locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
        }catch (Exception e){

        }

        // Started here so its Looper exists when startListening hands it to
        // requestLocationUpdates.
        handlerThread=new HandlerThread("gnss_handler");
        handlerThread.start();
    }
    /**
     *@param locationListener
     * 该方法可以在启动GNSS服务的时候设置位置信息的监听器。
     *
     */
    public void setLocationListener(LocationListener locationListener) {
        this.listener = locationListener;
    }

    /**
     *  启动GPS定位
     */
    public void startListening() {
        if(listening){
            return;
        }
        if(LocationUtils.isGpsProviderEnabled(context)) {
            if (locationManager != null) {
                try {
                    // Asks for fixes at least 1000 ms apart with no minimum distance; callbacks
                    // then run on the handler thread, not the caller's.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this, handlerThread.getLooper());
                    speedWindowStart=System.currentTimeMillis();
                    Logger2.e("CONTROL_SERVICE", "[gps]start Listening");
                } catch (Exception ex) {
                    Logger2.e("CONTROL_SERVICE", "[gps]start Listening err:"+ex.getLocalizedMessage());
                }
            }
        }
        // Set even when the provider is off or the request threw, so later calls return at once
        // until stopListening clears it.
        listening = true;
    }

    /**
     * Terminates GPS fixes. This will cause the listener to not receive any
     * further updates.
     *
     */
    public final void stopListening() {
        if (!listening) {
            return;
        }
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(this);
                Logger2.e("CONTROL_SERVICE", "[gps]stop Listening");
            } catch (Exception ex) {
                Logger2.e("CONTROL_SERVICE", "[gps]stop Listening err:"+ex.getLocalizedMessage());
            }
            // Cleared only when a LocationManager exists.
            listening = false;
        }
    }

    /**
     * Returns a Location indicating the data from the last GPS fix.
     *
     * @return The last GPS fix. Only returns a fix if its less than 15 seconds old
     */
    public Location getLastKnownLocation() {
        // Age counts from arrival, not the fix's own timestamp: a fix received 14,999 ms ago is
        // returned, while 15,000 ms or a difference of 0 gives null.
        long diff = System.currentTimeMillis() - lastFixTime;
        if (diff < 15000 && diff>0) {
            return lastLocation;
        }
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }

        // Speeds arriving after the 10-second window are dropped until resetSpeed opens a new one.
        if(System.currentTimeMillis()-speedWindowStart<10*1000) {
            speeds.add(location.getSpeed());
        }
        lastFixTime = System.currentTimeMillis();
        lastLocation = location;
    }

    public List<Float> getSpeedList(){
        // Hands out the live list itself, so later fixes and resetSpeed change what the caller
        // holds.
        return speeds;
    }

    public void resetSpeed(){
        speedWindowStart=System.currentTimeMillis();
        speeds.clear();
    }

    public boolean isValidSpeed(){
        return (System.currentTimeMillis()-speedWindowStart)>10*1000 && speeds.size()>0;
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
