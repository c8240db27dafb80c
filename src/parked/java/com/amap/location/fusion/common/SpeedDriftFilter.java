/*
 * Checks each incoming fix for speed drift and, when it finds one, asks GnssAlgoManager to run
 * algorithm 2, keeping that request alive until 3 s after the last drift. The newest algorithm
 * result is kept in algoLocation, and the drift check later compares against it. onLocationUpdate
 * is the entry point: it tests the new fix against the previous fix, the algorithm result and a
 * four-entry history guarded by a read-write lock, then records the fix. startAlgo/stopAlgo and
 * pauseAlgo/resumeAlgo register algorithms 1 and 3, each behind its own AlgoConfig switch.
 */
package com.amap.location.fusion.common;

import com.amap.location.gnss.GnssAlgoManager;
import com.amap.location.gnss.algo.AlgoConfig;
import com.amap.location.gnss.algo.AlgoInput;
import com.amap.location.gnss.algo.AlgoLocationCallback;
import com.amap.location.fusion.iod.GeoUtils2;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SpeedDriftFilter {
    /**
     * Static and shared by all instances; when true, isSpeedDrift reports drift for every fix. The
     * constructor reads it from the cloud setting only when the header product id is 8.
     */
    public static boolean keepAlgoDrift = false;
    /**
     * Tracks whether algorithm 1 is requested, so startAlgo and stopAlgo each act only on a change
     * of state.
     */
    private boolean registered = false;
    private GnssAlgoManager provider = null;
    /**
     * True from a detected drift until pendingTimeout runs; while it is set, fixes without drift
     * keep re-requesting algorithm 2.
     */
    private boolean driftPending = false;
    private AlgoInput algoCore = new AlgoInput();
    private AmapLocation lastLocation = null;
    private AmapLocation algoLocation = null;
    private AmapLocationListener listener = null;
    /**
     * Holds the last four fixes, oldest first; written only in addRecentLocation under the write
     * lock.
     */
    private List<AmapLocation> recentLocations = new ArrayList();
    private ReentrantReadWriteLock locationLock = new ReentrantReadWriteLock();
    private AmapHandler handler = null;
    private AlgoLocationCallback algoCallback = new AlgoLocationCallback() {
        @Override
        public void onAlgoLocation(int i, AmapLocation amapLocation) {
            // Null results are ignored and do not replace algoLocation.
            if (amapLocation == null) {
                return;
            }
            if (SpeedDriftFilter.this.listener != null) {
                SpeedDriftFilter.this.listener.onLocationChanged(amapLocation);
            }
            SpeedDriftFilter.this.algoLocation = amapLocation;
            ALLog.i("gnssloc", "agnss soft:" + TextUtils.getLocationLog(amapLocation));
        }
    };
    private Runnable pendingTimeout = new Runnable() {
        @Override
        public void run() {
            // Each drift reposts this runnable, so algorithm 2 is removed and the pending state
            // cleared 3 s after the last drift.
            if (SpeedDriftFilter.this.provider != null) {
                SpeedDriftFilter.this.provider.removeAlgo(2);
            }
            SpeedDriftFilter.this.driftPending = false;
        }
    };

    public SpeedDriftFilter(GnssAlgoManager gnssAlgoManager, AmapLocationListener amapLocationListener, AmapLooper amapLooper) {
        this.listener = amapLocationListener;
        this.provider = gnssAlgoManager;
        // This single AlgoInput is passed for algorithms 1, 2 and 3, so results requested through
        // it arrive at algoCallback.
        this.algoCore.setCallback(this.algoCallback);
        this.handler = AmapContext.getHandlerThreadManager().createHandler(amapLooper, null);
        if (HeaderConfig.getProductId() == 8) {
            keepAlgoDrift = AmapCloudManager.getInstance().getCloud("KeepAlgoDrift", keepAlgoDrift);
        }
    }

    private boolean isRecentTrackStable() {
        // Needs four fixes; each of the three track speeds between consecutive fixes must lie
        // within 20 km/h of their mean. Example: 50, 60 and 70 km/h have a mean of 60 and pass,
        // while 30, 60 and 90 deviate by 30 and fail.
        if (this.recentLocations.size() < 4) {
            return false;
        }
        this.locationLock.readLock().lock();
        try {
            double calcSpeed = calcSpeed(this.recentLocations.get(3), this.recentLocations.get(2));
            double calcSpeed2 = calcSpeed(this.recentLocations.get(2), this.recentLocations.get(1));
            double calcSpeed3 = calcSpeed(this.recentLocations.get(1), this.recentLocations.get(0));
            double d = (calcSpeed + calcSpeed2 + calcSpeed3) / 3.0d;
            if (Math.abs(calcSpeed - d) > 20.0d || Math.abs(calcSpeed2 - d) > 20.0d || Math.abs(calcSpeed3 - d) > 20.0d) {
                return false;
            }
        } finally {
            this.locationLock.readLock().unlock();
        }
        return true;
    }

    public void startAlgo() {
        if (!AlgoConfig.baseAlgoEnabled) {
            return;
        }
        // Only the first start requests algorithm 1; further calls do nothing until stopAlgo runs.
        if (!this.registered) {
            GnssAlgoManager gnssAlgoManager = this.provider;
            if (gnssAlgoManager != null) {
                gnssAlgoManager.requestAlgo(1, this.algoCore);
            }
        }
        this.registered = true;
    }

    public void stopAlgo() {
        if (!AlgoConfig.baseAlgoEnabled) {
            return;
        }
        if (this.registered) {
            GnssAlgoManager gnssAlgoManager = this.provider;
            if (gnssAlgoManager != null) {
                gnssAlgoManager.removeAlgo(1);
            }
        }
        this.registered = false;
    }

    public void cancelPendingTimeout() {
        AmapHandler amapHandler = this.handler;
        if (amapHandler == null) {
            return;
        }
        amapHandler.removeCallbacks(this.pendingTimeout);
    }

    public void pauseAlgo() {
        if (!AlgoConfig.resumableAlgoEnabled) {
            return;
        }
        this.provider.removeAlgo(3);
    }

    public void resumeAlgo() {
        if (!AlgoConfig.resumableAlgoEnabled) {
            return;
        }
        this.provider.requestAlgo(3, this.algoCore);
    }

    // Speeds are compared in km/h.
    private boolean isSpeedDrift(AmapLocation amapLocation) {
        if (keepAlgoDrift) {
            return true;
        }
        // Without a valid current fix and a valid previous fix there is nothing to compare, so
        // there is no drift.
        if (!AmapLocation.isLocationCorrect(amapLocation) || !AmapLocation.isLocationCorrect(this.lastLocation)) {
            return false;
        }
        float speed = amapLocation.getSpeed() * 3.6f;
        float speed2 = this.lastLocation.getSpeed() * 3.6f;
        // When both reported speeds lie within -1 to 10 km/h the fixes count as slow and are never
        // drift.
        if (speed >= -1.0f && speed <= 10.0f && speed2 >= -1.0f && speed2 <= 10.0f) {
            return false;
        }
        // A gap longer than driftMaxIntervalSeconds between the two fixes counts as drift; the
        // times are in milliseconds, hence the factor of 1000.
        if (amapLocation.getLocationUtcTime() - this.lastLocation.getLocationUtcTime() > AlgoConfig.driftMaxIntervalSeconds * 1000) {
            return true;
        }
        if (speed < -1.0f) {
            return true;
        }
        // Above the speed threshold, the speed implied by the two positions must stay within
        // driftSpeedDeviation of the mean reported speed. Example: reported speeds of 60 and 80
        // km/h average 70, and fixes 25 m and 1 s apart imply 90 km/h, a deviation of 20.
        if (speed > AlgoConfig.driftSpeedThreshold && Math.abs(calcSpeed(amapLocation, this.lastLocation) - ((speed + speed2) / 2.0d)) > AlgoConfig.driftSpeedDeviation) {
            return true;
        }
        if (Math.abs(speed - speed2) > AlgoConfig.driftSpeedJump) {
            return true;
        }
        // The same comparison against driftTrackDeviation applies at any speed, but only when the
        // recent track was steady.
        if (Math.abs(calcSpeed(amapLocation, this.lastLocation) - ((speed + speed2) / 2.0d)) > AlgoConfig.driftTrackDeviation && isRecentTrackStable()) {
            return true;
        }
        // The remaining checks compare against the latest algorithm result and need a valid one.
        if (!AmapLocation.isLocationCorrect(this.algoLocation)) {
            return false;
        }
        AmapLocation amapLocation2 = null;
        // Picks the recent fix closest in time to the algorithm fix, within 2 s; j starts at 3000,
        // so a value still above 2000 after the loop means no fix matched.
        long j = 3000;
        this.locationLock.readLock().lock();
        try {
            for (AmapLocation amapLocation3 : this.recentLocations) {
                long abs = Math.abs(amapLocation3.getLocationUtcTime() - this.algoLocation.getLocationUtcTime());
                if (abs <= 2000 && abs < j) {
                    amapLocation2 = amapLocation3;
                    j = abs;
                }
            }
        } finally {
            this.locationLock.readLock().unlock();
        }
        if (j > 2000) {
            return false;
        }
        float algoSpeed = this.algoLocation.getSpeed() * 3.6f;
        // Reported and algorithm speeds within 20 km/h of each other agree, so there is no drift.
        if (Math.abs((amapLocation2.getSpeed() * 3.6f) - algoSpeed) <= 20.0d) {
            return false;
        }
        int satelliteCount = this.algoLocation.getOptAttrInt("satunms", -1);
        double speedAccuracy = this.algoLocation.getSpeedAccuracyMetersPerSecond() * 3.6f;
        // When the speeds disagree, the algorithm fix decides: it is drift if the algorithm's
        // speed accuracy is under 20 km/h and it has at least minSatelliteCount satellites.
        if (speedAccuracy < 20.0d && satelliteCount >= AlgoConfig.minSatelliteCount) {
            return true;
        }
        double chipSpeedConfidence = this.algoLocation.getOptAttrDouble("chipSpeedConfidence", -1.0d) * 3.5999999046325684d;
        // Otherwise it is drift only when the chip speed confidence, converted to km/h, is more
        // than four times the speed accuracy; a missing confidence (-1) or an accuracy of zero
        // rules this out.
        return !(chipSpeedConfidence < 0.0d) && speedAccuracy != 0.0d && chipSpeedConfidence / speedAccuracy > 4.0d;
    }

    private void addRecentLocation(AmapLocation amapLocation) {
        this.locationLock.writeLock().lock();
        try {
            // Keeps at most four entries by dropping the oldest after each add.
            this.recentLocations.add(amapLocation);
            if (this.recentLocations.size() > 4) {
                this.recentLocations.remove(0);
            }
        } finally {
            this.locationLock.writeLock().unlock();
        }
    }

    public void onLocationUpdate(AmapLocation amapLocation) {
        if (!AlgoConfig.driftCheckEnabled || this.provider == null) {
            return;
        }
        // The manager is prepared before every check, whether or not a drift is found.
        this.provider.prepare();
        if (isSpeedDrift(amapLocation)) {
            // Each drift requests algorithm 2 and moves the 3 s timeout out again; driftPending is
            // set only when a handler exists that can clear it.
            this.provider.requestAlgo(2, this.algoCore);
            AmapHandler amapHandler = this.handler;
            if (amapHandler != null) {
                amapHandler.removeCallbacks(this.pendingTimeout);
                this.handler.postDelayed(this.pendingTimeout, 3000L);
                this.driftPending = true;
            }
        } else if (this.driftPending) {
            // While a drift is still pending, fixes without drift keep algorithm 2 requested until
            // the timeout runs.
            this.provider.requestAlgo(2, this.algoCore);
        }
        // Stored after the check so that isSpeedDrift compares the next fix with this one; an
        // invalid fix is stored too and makes the next comparison return no drift.
        this.lastLocation = amapLocation;
        addRecentLocation(amapLocation);
    }

    private double calcSpeed(AmapLocation amapLocation, AmapLocation amapLocation2) {
        // Identical timestamps give a gap of 0 s and return Float.MAX_VALUE, which reads as an
        // extreme speed.
        double abs = Math.abs((amapLocation.getLocationUtcTime() - amapLocation2.getLocationUtcTime()) / 1000.0d);
        if (abs == 0) {
            return Float.MAX_VALUE;
        }
        // Treats the distance as metres: dividing by the gap in seconds and multiplying by 3.6
        // gives km/h, so 100 m over 4 s is 90 km/h.
        return (GeoUtils2.distance(amapLocation.getLongitude(), amapLocation.getLatitude(), amapLocation2.getLongitude(), amapLocation2.getLatitude()) / abs) * 3.6d;
    }
}
