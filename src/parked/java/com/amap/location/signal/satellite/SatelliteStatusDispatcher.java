/*
 * Shares one GnssManager satellite status registration among the registered listeners. Started,
 * stopped, first-fix and satellite-change events are re-posted as codes 1 to 4 for
 * SatelliteStatusListenerWrapper. The latest satellite list and its arrival time are also kept, so
 * callers can read the list back or count strong satellites. Both lookups treat data as absent
 * once it is too old.
 */
package com.amap.location.signal.satellite;

import com.amap.location.signal.manager.GnssManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;

import java.util.List;

public class SatelliteStatusDispatcher extends Dispatcher
        implements AmapSatelliteStatusListener {

    /**
     * Elapsed realtime of the last satellite change; it stays 0 until the first one.
     */
    private long lastUpdateTime = 0;
    /**
     * Stored as received by onSatelliteChanged and returned as is by getSatellites.
     */
    private List<AmapSatellite> satellites;

    public ListenerWrapper<AmapSatelliteStatusListener> createListenerWrapper(
            AmapSatelliteStatusListener listener, AmapLooper looper) {
        return new SatelliteStatusListenerWrapper(listener, looper);
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return createListenerWrapper((AmapSatelliteStatusListener) listener, looper);
    }

    @Override
    public void onFirstFix(int ttffMillis) {
        // The time in milliseconds travels in arg1; arg2 and obj are unused for this code.
        callback(3, ttffMillis, 0, null);
    }

    @Override
    public void onListenChanged() {
        if (getSize() > 0 && !mHasStart) {
            mHasStart = GnssManager.getInstance().registerSatelliteStatusCallback(this,
                    AmapContext.getWorkLooper());
        } else if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            GnssManager.getInstance().unregisterSatelliteStatusCallback(this);
        }
    }

    @Override
    public void onSatelliteChanged(int svCount, float cn0, List<AmapSatellite> satellites) {
        this.satellites = satellites;
        lastUpdateTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        // CN0 is scaled by 100 and truncated to an int, so 34.567 becomes 3456, which the wrapper
        // turns back into 34.56.
        callback(4, svCount, (int) (cn0 * 100), satellites);
    }

    @Override
    public void onStarted() {
        callback(1, null);
    }

    @Override
    public void onStopped() {
        callback(2, null);
    }

    public List<AmapSatellite> getSatellites() {
        // A list older than 5000 ms is reported as null.
        if (AmapContext.getPlatformStatus().getElapsedRealtime() - lastUpdateTime > 5000) {
            return null;
        }
        return satellites;
    }

    public int countSatellitesAbove(int cn0Threshold, int dataMaxAge) {
        // dataMaxAge is in milliseconds on the same clock. With the last update at 20000, a call
        // at 21500 and dataMaxAge 1000, the result is 0 even though satellites are cached.
        if (Math.abs(AmapContext.getPlatformStatus().getElapsedRealtime() - lastUpdateTime) > dataMaxAge) {
            return 0;
        }

        int count = 0;
        // A local reference keeps the loop on one list even if onSatelliteChanged replaces the
        // field meanwhile.
        List<AmapSatellite> satellites = this.satellites;
        if (satellites != null) {
            for (AmapSatellite satellite : satellites) {
                // The comparison is strict, so a satellite exactly at the threshold is not
                // counted.
                if (satellite.getCn0() > cn0Threshold) {
                    count++;
                }
            }
        }
        return count;
    }
}
