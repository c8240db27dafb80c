/*
 * Fans GNSS measurement updates out to the registered listeners while holding a single
 * registration with GnssManager. onListenChanged registers when the first listener arrives and
 * unregisters after the last one leaves. Incoming updates are throttled to a cloud-configured
 * minimum interval, cached, and posted as message 1 with a {measurements, clock} array that
 * MeasurementListenerWrapper unpacks. getLatestMeasurements lets callers poll the cached pair
 * while it is still fresh.
 */
package com.amap.location.signal.gnssmeasurement;

import com.amap.location.signal.manager.GnssManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;

import java.util.List;

public class GnssMeasurementDispatcher extends Dispatcher
        implements AmapGnssMeasurementListener {
    /**
     * Slot 0 holds the last accepted measurement list and slot 1 its clock. getLatestMeasurements
     * returns this same array object, so callers see later overwrites.
     */
    private Object[] cachedMeasurements = new Object[2];
    /**
     * Elapsed realtime of the last accepted update; 0 means none yet, which lets the first update
     * through unthrottled.
     */
    private long lastReportTime;
    private long minIntervalMs = 500;

    public ListenerWrapper<AmapGnssMeasurementListener> createListenerWrapper(
            AmapGnssMeasurementListener listener, AmapLooper looper) {
        return new MeasurementListenerWrapper(listener, looper);
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return createListenerWrapper((AmapGnssMeasurementListener) listener, looper);
    }

    @Override
    public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> measurements, AmapGnssClock clock) {
        long currentTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        // drop updates that arrive faster than the configured interval
        if (minIntervalMs > 0 && lastReportTime > 0 && currentTime - lastReportTime < minIntervalMs) {
            return;
        }
        cachedMeasurements[0] = measurements;
        cachedMeasurements[1] = clock;
        lastReportTime = currentTime;
        // A new array is posted rather than the cached one, so a later update cannot alter a
        // message that is already queued.
        callback(1, new Object[]{measurements, clock});
    }

    @Override
    public void onListenChanged() {
        if (getSize() > 0 && !mHasStart) {
            // The interval is read only when registering, so a new cloud value takes effect on the
            // next start.
            minIntervalMs = AmapCloudManager.getInstance().getCloud("maxrgminter", 500);
            // mHasStart takes the registration result; if registration fails, the next listener
            // change tries again.
            mHasStart = GnssManager.getInstance().registerGnssMeasurementsCallback(this,
                    AmapContext.getWorkLooper());
        } else if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            GnssManager.getInstance().unregisterGnssMeasurementsCallback(this);
        }
    }

    @Override
    public void onStatusChanged(int status) {
        callback(2, status);
    }

    public Object[] getLatestMeasurements() {
        long currentTime = AmapContext.getPlatformStatus().getElapsedRealtime();

        // Data more than 5000 ms old counts as absent. Before any update, lastReportTime is 0, and
        // the array holds nulls if it is returned.
        if (currentTime - lastReportTime > 5000) {
            return null;
        }

        return cachedMeasurements;
    }
}
