/*
 * Drives signal collection from GPS fixes. Passive GPS locations and satellite status arrive on
 * the given looper, and each accepted fix is paired with a Wi-Fi snapshot, connection data and the
 * current cell list, then handed to a CollectorListener. The Wi-Fi and cell collectors it owns are
 * started on the first accepted fix and paused by a 30-second task that every accepted fix pushes
 * back. Satellite counts switch Wi-Fi scanning on or off. start and stop only register and
 * unregister the GNSS callbacks and toggle active, which onLocationChanged checks before doing any
 * work.
 */
package com.amap.location.a.signal;

import com.amap.location.collection.CollectionContext;
import com.amap.location.a.crypto.LocationFilter;
import com.amap.location.collection.model.record.SignalLocationRecord;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;

import java.util.List;

public class GnssCollector {
    private boolean started = false;
    private boolean hasFix;
    private AmapHandler handler;
    private WifiCollector wifiCollector;
    private CellCollector cellCollector;
    private CollectorListener outputListener;
    private AmapLooper looper;
    private final Object lock = new Object();
    private boolean active;

    public interface CollectorListener{
        void onSatelliteUpdate(int validSatellites, float avgSnr, List<AmapSatellite> satellites);
        void onLocationUpdate(AmapLocation location, SignalLocationRecord signalLocationRecord);
    }

    public GnssCollector(CollectionContext.ConfigSettings config, CollectorListener collectorListener, AmapLooper looper){
        this.looper = looper;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        this.outputListener=collectorListener;
        this.wifiCollector=new WifiCollector(config, looper);
        this.cellCollector=new CellCollector(config, looper);
    }

    /**
     * started keeps the collectors' listeners from being registered twice; pause clears it so the
     * next accepted fix starts them again.
     */
    private void startCollectors(){
        if (!started) {
            this.wifiCollector.start();
            this.cellCollector.start();
        }
        started = true;
    }

    /**
     * 停止gps采集
     */
    public void stop() {
        // Only stopTask is cancelled here; the Wi-Fi and cell collectors are left as they are, and
        // pause is the call that stops them.
        synchronized (lock) {
            active = false;
            // SecurityException is logged at debug level and any other Throwable as an error, so
            // failures are not passed to the caller.
            try {
                AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
                AmapContext.getSignalManager().getGnss().removePassiveUpdates(gpsListener);
                if(handler !=null){
                    handler.removeCallbacks(stopTask);
                }
            } catch (SecurityException e){
                ALLog.d(e);
            } catch (Throwable e) {
                ALLog.e("SignalWrapper", e);
            }
        }
    }

    /**
     * 停止wifi、cell
     */
    public void pause() {
        if(started){
            this.cellCollector.stop();
            this.wifiCollector.stop();
        }
        started=false;
    }

    /**
     * 开启gps采集
     */
    public void start() {
        synchronized (lock) {
            active = true;
            try {
                // 过滤模拟位置
                gpsListener.setFilterMock(true);
                AmapContext.getSignalManager().getGnss().requestPassiveUpdates(gpsListener, looper);
                AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteListener, looper);
            } catch (Throwable e) {
                ALLog.e("SignalWrapper", e);
            }
        }
    }

    private AmapLocationListener gpsListener = new AmapLocationListener("collection") {
        @Override
        public void onStatusChanged(String provider, int status) {
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(AmapLocation location) {
            // Only fixes from the "gps" provider are used; passive updates from other providers
            // are dropped.
            if(location==null || !"gps".equals(location.getProvider())) {
                return;
            }

            if (!active){
                return;
            }
            // Skips the fix while GnssBlockState reports 1, when the location sub-type equals 768,
            // or when the phone status reports location dimming.
            boolean blocked = GnssBlockState.getGnssBlockState() == 1;
            boolean locDim = AmapContext.getSignalManager().getPhoneStat().isLocationDim();
            if (!blocked && location.getSubType() != 768 && !locDim) {
                try {
                    if (!LocationFilter.isValid(location)) {
                        return;
                    }
                    // Every accepted fix re-arms the stop task; a fix 10 s after the previous one
                    // moves the pending pause from 30 s to 40 s, both measured from that earlier
                    // fix.
                    if(handler != null){
                        handler.removeCallbacks(stopTask);
                        //30s没有回调则停止
                        handler.postDelayed(stopTask, 30000);
                    }
                    // Runs before the snapshot, so the first accepted fix starts Wi-Fi and cell
                    // collection; that first record can still carry an empty Wi-Fi list because
                    // scan results arrive later through the listener.
                    startCollectors();

                    if(outputListener != null){
                        WifiCollector.WifiSnapshot wifiSnapshot = wifiCollector.snapshot();
                        SignalLocationRecord signalLocationRecord = new SignalLocationRecord();
                        signalLocationRecord.location = location;
                        signalLocationRecord.wifis = wifiSnapshot.wifis;
                        signalLocationRecord.connectedMac = wifiCollector.getConnectedMac();
                        signalLocationRecord.wifiEnabled = wifiCollector.isWifiAvailable();
                        signalLocationRecord.wifiTime = wifiSnapshot.timestamp;
                        // The cast to byte keeps only the low 8 bits of the network type.
                        signalLocationRecord.networkType = (byte) AmapContext.getSignalManager().getTelephony().getNetworkType();
                        signalLocationRecord.networkOperator = AmapContext.getSignalManager().getTelephony().getNetworkOperator();
                        // May return the cached list or a freshly read one, depending on the
                        // 20-second age rule in getCellList.
                        signalLocationRecord.cells = cellCollector.getCellList();
                        signalLocationRecord.airplaneModeOn = cellCollector.isAirplaneModeOn();
                        outputListener.onLocationUpdate(location, signalLocationRecord);
                    }
                } catch (Throwable e) {
                    ALLog.e("SignalWrapper", e);
                }
            }
        }
    };

    private AmapSatelliteStatusListener satelliteListener = new AmapSatelliteStatusListener() {

        @Override
        public void onStarted() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onFirstFix(int ttffMillis) {

        }

        @Override
        public void onSatelliteChanged(int validSatellites, float avgSnr, List<AmapSatellite> amapSatellites) {
            onSatelliteCount(validSatellites);

            if(outputListener != null){
                outputListener.onSatelliteUpdate(validSatellites, avgSnr, amapSatellites);
            }
        }

    };

    private Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the handler's looper 30 seconds after the last accepted fix; pause stops
            // both collectors and resets started.
            pause();
        }
    };

    /**
     * hasFix here is true when fewer than 4 satellites are valid, and it starts false. Only a
     * change triggers action: counts 6, 3, 2, 5 give nothing at 6, a scan cancel at 3, nothing at
     * 2 and a scan schedule at 5.
     */
    private void onSatelliteCount(int count){
        boolean hasFix = count < 4;
        if(this.hasFix != hasFix){
            this.hasFix=hasFix;
            if(hasFix){
                wifiCollector.cancelScan();
            } else {
                wifiCollector.scheduleScan();
            }
        }
    }
}
