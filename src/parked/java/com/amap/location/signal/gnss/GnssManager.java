/*
 * Acts as a single front for GNSS data and routes each kind of registration to its own dispatcher.
 * Location requests go to a "gps" or a "passive" location dispatcher, while satellite status,
 * NMEA, raw measurements and navigation messages each have their own dispatcher. Questions about
 * the system GNSS state go straight to the SystemGnssManager singleton. Data the dispatchers have
 * collected, such as satellites, GGA fields and measurements, is read back from them.
 * onListenChanged makes every dispatcher re-evaluate its listeners, while isOnGnssRequest and
 * resetGnssRequest act only on the "gps" dispatcher.
 */
package com.amap.location.signal.gnss;

import com.amap.location.signal.gnss.location.GnssLocationDispatcher;
import com.amap.location.signal.gnssmeasurement.GnssMeasurementDispatcher;
import com.amap.location.signal.gnssnavigation.GnssNavigationDispatcher;
import com.amap.location.signal.nmea.NmeaDispatcher;
import com.amap.location.signal.satellite.SatelliteStatusDispatcher;
import com.amap.location.signal.system.SystemGnssManager;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapGnssNavigationListener;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.util.TextUtils;

import java.util.List;

public class GnssManager implements IGnssManager {

    /**
     * Used only for the missing-name warnings in the two location request methods.
     */
    private String tag = "gnsslocmgr";

    private GnssLocationDispatcher gpsProvider;

    private GnssLocationDispatcher passiveProvider;

    private SatelliteStatusDispatcher satelliteDispatcher;

    private NmeaDispatcher nmeaDispatcher;

    private GnssMeasurementDispatcher measurementDispatcher;

    private GnssNavigationDispatcher navigationDispatcher;

    /**
     * All six dispatchers are built here, so none of the fields is null for the life of this
     * object. The two location dispatchers differ only in the provider string, which decides
     * whether they make gps or passive system requests.
     */
    public GnssManager() {
        gpsProvider = new GnssLocationDispatcher("gps");
        passiveProvider = new GnssLocationDispatcher("passive");
        satelliteDispatcher = new SatelliteStatusDispatcher();
        nmeaDispatcher = new NmeaDispatcher();
        measurementDispatcher = new GnssMeasurementDispatcher();
        navigationDispatcher = new GnssNavigationDispatcher();
    }

    @Override
    public boolean registerSatelliteStatusCallback(AmapSatelliteStatusListener callback, AmapLooper looper) {
        return satelliteDispatcher.addListener(callback, looper);
    }

    @Override
    public boolean unregisterSatelliteStatusCallback(AmapSatelliteStatusListener callback) {
        return satelliteDispatcher.removeListener(callback);
    }

    @Override
    public boolean registerGnssMeasurementsCallback(AmapGnssMeasurementListener callback, AmapLooper looper) {
        return measurementDispatcher.addListener(callback, looper);
    }

    @Override
    public boolean unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener callback) {
        return measurementDispatcher.removeListener(callback);
    }

    @Override
    public boolean registerGnssNavigationMessageCallback(AmapGnssNavigationListener callback, AmapLooper looper) {
        return navigationDispatcher.addListener(callback, looper);
    }

    @Override
    public boolean unregisterGnssNavigationMessageCallback(AmapGnssNavigationListener callback) {
        return navigationDispatcher.removeListener(callback);
    }

    @Override
    public boolean addNmeaListener(AmapNmeaListener callback, AmapLooper looper) {
        return nmeaDispatcher.addListener(callback, looper);
    }

    @Override
    public boolean removeNmeaListener(AmapNmeaListener callback) {
        return nmeaDispatcher.removeListener(callback);
    }

    @Override
    public boolean requestGnssUpdates(AmapLocationListener listener, AmapLooper looper) {
        // A listener without a name is still registered; only a warning is logged, because the
        // name is what identifies the listener in the dispatcher's request log. A null listener
        // skips this check and is passed on as it is.
        if (listener != null && TextUtils.isEmpty(listener.getName())) {
            ALLog.w(tag, "request gps but not set name");
        }

        return gpsProvider.addListener(listener, looper);
    }

    @Override
    public boolean removeGnssUpdates(AmapLocationListener listener) {
        return gpsProvider.removeListener(listener);
    }

    @Override
    public boolean requestPassiveUpdates(AmapLocationListener listener, AmapLooper looper) {
        // Same rule as for gps requests: a missing name only produces a warning and never blocks
        // the registration.
        if (listener != null && TextUtils.isEmpty(listener.getName())) {
            ALLog.w(tag, "request passive but not set name");
        }

        return passiveProvider.addListener(listener, looper);
    }

    @Override
    public boolean removePassiveUpdates(AmapLocationListener listener) {
        return passiveProvider.removeListener(listener);
    }

    @Override
    public List<AmapSatellite> getAmapSatellites() {
        return satelliteDispatcher.getSatellites();
    }

    @Override
    public String[] getGGA(long gpsTime) {
        // gpsTime is passed to the NMEA dispatcher unchanged; the choice of which GGA fields to
        // return is made there.
        return nmeaDispatcher.getRecentGgaFields(gpsTime);
    }

    @Override
    public Object[] getAmapMeasurements() {
        return measurementDispatcher.getLatestMeasurements();
    }

    @Override
    public boolean isGnssEnable() {
        return SystemGnssManager.getInstance().isGnssEnable();
    }

    @Override
    public boolean isNetworkLocationBySystemEnable() {
        return SystemGnssManager.getInstance().isNetworkLocationBySystemEnable();
    }

    @Override
    public String getGnssUpdatesSystemListenerId() {
        return SystemGnssManager.getInstance().getGnssUpdatesSystemListenerId();
    }

    @Override
    public int getGnssUpdatesSystemListenerIdentityHashCode() {
        return SystemGnssManager.getInstance().getGnssUpdatesSystemListenerIdentityHashCode();
    }

    @Override
    public boolean isOnGnssRequest() {
        // Reflects only the gps dispatcher's system registration; active passive requests do not
        // make this true.
        return gpsProvider.isStarted();
    }

    /**
     * 重置GNSS Request
     */
    @Override
    public void resetGnssRequest() {
        // Delegates to GnssLocationDispatcher.resetRequest, which does nothing unless the gps
        // request is started and GNSS is enabled. The passive dispatcher is never reset.
        gpsProvider.resetRequest();
    }

    @Override
    public void onListenChanged() {
        // Each location dispatcher also calls SystemGnssManager.onListenChanged at the end of its
        // own handling, so one call here notifies the system manager twice, once per location
        // dispatcher.
        gpsProvider.onListenChanged();
        passiveProvider.onListenChanged();
        satelliteDispatcher.onListenChanged();
        nmeaDispatcher.onListenChanged();
        measurementDispatcher.onListenChanged();
        navigationDispatcher.onListenChanged();
    }

    @Override
    public void setFilterGps(boolean filterGps) {
        SystemGnssManager.getInstance().setFilterGps(filterGps);
    }

    @Override
    public int getCn0Count(int stdCn0, int sourceType) {
        // Both thresholds pass through unchanged; the counting over collected satellites happens
        // in the satellite dispatcher.
        return satelliteDispatcher.countSatellitesAbove(stdCn0,sourceType);
    }
}
