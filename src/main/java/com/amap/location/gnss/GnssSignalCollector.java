/*
 * Collects GNSS satellite status and, on system version 26 and up, raw measurements through
 * callbacks delivered on a handler built from the given looper. Each callback batch is written
 * into a FlatBuffers table stamped with wall-clock and elapsed-realtime times. The table is
 * gzip-compressed, Base64-encoded and reported as block data: 100712 for satellites and 100713 for
 * measurements. The cloud value "gnss_signal_collect_mode" picks the behavior: 0 stops collection,
 * 2 starts it at once, and 1 leaves start and stop to message-center action 4. startCollect and
 * stopCollect are synchronized and guarded by the collecting flag, so repeated calls do nothing.
 * destroy stops collection and removes the message listener.
 */
package com.amap.location.gnss;

import com.amap.location.gnss.schema.GnssAccuracyTable;
import com.amap.location.gnss.schema.GnssBiasTable;
import com.amap.location.gnss.schema.GnssIndexVectorTable;
import com.amap.location.gnss.schema.GnssSensorTable;
import com.amap.location.gnss.schema.GnssTimeTable;
import com.amap.location.gnss.schema.GnssVelocityTable;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;
import com.amap.location.type.gnss.Satellite;
import com.google.flatbuffers.FlatBufferBuilder;

import java.util.ArrayList;
import java.util.List;

public class GnssSignalCollector {
    /**
     * Both GNSS callbacks are registered on this handler's looper, so every report is built on
     * that thread.
     */
    private AmapHandler handler;
    /**
     * Holds the last value given to applyMode; only value 1 makes the message listener act.
     */
    private int collectMode;
    private boolean collecting = false;
    /**
     * Each counter rises once per report sent in its path.
     */
    private int satelliteCount;
    private int measurementCount;

    public GnssSignalCollector(AmapLooper looper) {
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        // Java runs the listener field initializers before this body, so applyMode can already
        // register satelliteListener and measurementListener when the mode is 2.
        applyMode(AmapCloudManager.getInstance().getCloud("gnss_signal_collect_mode", 0));
        MessageCenter.addStatListener(messageListener);
    }

    private MessageCenterListener messageListener = new MessageCenterListener() {
        @Override
        public long getAction() {
            // Subscribes to action 4 only; onChange starts or stops collection from
            // MessageCenter.onNavi(), and only in mode 1.
            return 4L;
        }

        @Override
        public void onChange(int action) {
            switch (action) {
                case 4:
                    if (MessageCenter.onNavi()) {
                        if (collectMode == 1) {
                            startCollect();
                        }
                    } else {
                        if (collectMode == 1) {
                            stopCollect();
                        }
                    }
                    break;
            }
        }
    };

    public synchronized void startCollect() {
        // The guard keeps the same listeners from being registered twice.
        if (!collecting) {
            try {
                AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteListener, handler.getLooper());
                // Measurement callbacks are registered only on system version 26 and up;
                // stopCollect applies the same test so that registering and unregistering stay
                // matched.
                if (HeaderConfig.getSystemVersionInt() >= 26) {
                    AmapContext.getSignalManager().getGnss().registerGnssMeasurementsCallback(measurementListener, handler.getLooper());
                }
            } catch (Exception e) {
                ALLog.e("GnssSignalCollector", e);
            }
        }
        // The flag is set after the attempt even when registration threw, so further starts are
        // no-ops until stopCollect runs.
        collecting = true;
    }

    public synchronized void stopCollect() {
        if (collecting) {
            try {
                AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
                if (HeaderConfig.getSystemVersionInt() >= 26) {
                    AmapContext.getSignalManager().getGnss().unregisterGnssMeasurementsCallback(measurementListener);
                }
            } catch (Exception e) {
                ALLog.e("GnssSignalCollector", e);
            }
        }
        // Cleared unconditionally, so a later startCollect registers again.
        collecting = false;
    }

    private AmapSatelliteStatusListener satelliteListener = new AmapSatelliteStatusListener() {
        @Override
        public void onFirstFix(int ttffMillis) {

        }

        @Override
        public void onSatelliteChanged(int count, float hdop, List<AmapSatellite> status) {
            // Null or empty status lists produce no report.
            if (status != null && status.size() > 0) {
                reportSatellites(status);
            }
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onStopped() {

        }
    };

    private AmapGnssMeasurementListener measurementListener = new AmapGnssMeasurementListener() {
        @Override
        public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> amapGnssMeasurements, AmapGnssClock amapGnssClock) {
            // The list and clock are passed on unchecked; the builders turn null input into -1,
            // and that slot is then left out.
            reportMeasurements(amapGnssMeasurements, amapGnssClock);
        }

        @Override
        public void onStatusChanged(int i) {

        }
    };

    /**
     * Mode 0 stops and mode 2 starts. Mode 1 and any other value only store the mode, and
     * collection stays as it is.
     */
    private void applyMode(int Mode) {
        collectMode = Mode;
        switch (Mode) {
            case 0:
                stopCollect();
                break;
            case 1:
                break;
            case 2:
                startCollect();
                break;
        }
    }

    /**
     * Returns the offset of a vector of per-measurement tables, or -1 when the list is null, holds
     * only nulls, or building throws.
     */
    private int buildMeasurements(FlatBufferBuilder builder, List<AmapGnssMeasurement> measurements) {
        if (measurements != null) {
            try {
                // Null entries are filtered out first, so the offset array is sized to the real
                // samples.
                List<AmapGnssMeasurement> tmpData = new ArrayList<>();
                for (AmapGnssMeasurement measurement : measurements) {
                    if (measurement != null) {
                        tmpData.add(measurement);
                    }
                }
                int size = tmpData.size();
                if (size == 0) {
                    return -1;
                }
                final int[] off_sample = new int[size];
                for (int i = 0; i < size; i++) {
                    AmapGnssMeasurement meas = tmpData.get(i);
                    // The string must be built before createSample opens its table, because
                    // FlatBuffers cannot create objects while a table is being built.
                    int off_codeType = builder.createString("null");
                    int accumulatedDeltaRangeState = meas.accumulatedDeltaRangeState;
                    double accumulatedDeltaRangeMeters = meas.accumulatedDeltaRangeMeters;
                    double accumulatedDeltaRangeUncertaintyMeters = meas.accumulatedDeltaRangeUncertaintyMeters;
                    // Values of MAX_VALUE or -1 become -9999 in the record; for example, a
                    // carrierFrequencyHz of -1 is stored as -9999f, and a snrInDb of
                    // Double.MAX_VALUE as -9999.
                    double automaticGainControlLevelDb = meas.automaticGainControlLevelDb == Double.MAX_VALUE ? -9999D : meas.automaticGainControlLevelDb;
                    float carrierFrequencyHz = meas.carrierFrequencyHz == -1 ? -9999f : meas.carrierFrequencyHz;
                    long carrierCycles = meas.carrierCycles == Long.MAX_VALUE ? -9999 : meas.carrierCycles;
                    double carrierPhase = meas.carrierPhase == Double.MAX_VALUE ? -9999D : meas.carrierPhase;
                    double carrierPhaseUncertainty = meas.carrierPhaseUncertainty == Double.MAX_VALUE ? -9999D : meas.carrierPhaseUncertainty;
                    double cn0DbHz = meas.cn0DbHz;
                    int constellationType = meas.constellationType;
                    int multipathIndicator = meas.multipathIndicator;
                    double pseudorangeRateMetersPerSecond = meas.pseudorangeRateMetersPerSecond;
                    double pseudorangeRateUncertaintyMetersPerSecond = meas.pseudorangeRateUncertaintyMetersPerSecond;
                    long receivedSvTimeNanos = meas.receivedSvTimeNanos;
                    long receivedSvTimeUncertaintyNanos = meas.receivedSvTimeUncertaintyNanos;
                    double snrInDb = meas.snrInDb == Double.MAX_VALUE ? -9999D : meas.snrInDb;
                    int state = meas.state;
                    int svid = meas.svid;
                    double timeOffsetNanos = meas.timeOffsetNanos;
                    off_sample[i] = GnssAccuracyTable.createSample(builder, accumulatedDeltaRangeState, accumulatedDeltaRangeMeters,
                            accumulatedDeltaRangeUncertaintyMeters, automaticGainControlLevelDb, carrierFrequencyHz,
                            carrierCycles, carrierPhase, carrierPhaseUncertainty, cn0DbHz, off_codeType, constellationType, multipathIndicator,
                            pseudorangeRateMetersPerSecond, pseudorangeRateUncertaintyMetersPerSecond, receivedSvTimeNanos,
                            receivedSvTimeUncertaintyNanos, snrInDb, state, svid, timeOffsetNanos);
                }
                // Sample offsets are gathered in list order and then written as one vector for the
                // parent table to reference.
                return GnssIndexVectorTable.createOffsetVector(builder, off_sample);
            } catch (Exception e) {
                ALLog.e("GnssSignalCollector", e);
            }
        }
        return -1;
    }

    public synchronized void destroy() {
        // Stopping first unregisters the GNSS callbacks; removing the listener then keeps action 4
        // from restarting collection.
        stopCollect();
        MessageCenter.removeStatListener(messageListener);
    }

    private void reportMeasurements(List<AmapGnssMeasurement> measurements, AmapGnssClock clock) {
        try {
            FlatBufferBuilder builder = new FlatBufferBuilder();
            // The measurement vector and clock table are built before GnssBiasTable.startTable, as
            // FlatBuffers requires child objects to be finished before their parent table opens.
            int off_measurements = buildMeasurements(builder, measurements);
            int off_clock = buildClock(builder, clock);
            GnssBiasTable.startTable(builder);
            long t = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            // Slot 0 holds wall-clock milliseconds and slot 1 holds elapsed realtime, so each
            // report carries both a calendar time and a monotonic one.
            GnssBiasTable.addLongSlot0(builder, t);
            long reTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            GnssBiasTable.addLongSlot1(builder, reTime);
            // Builders return -1 for missing data, so a slot is added only for a positive offset
            // and is otherwise absent from the table.
            if (off_measurements > 0) {
                GnssBiasTable.addOffsetSlot2(builder, off_measurements);
            }
            if (off_clock > 0) {
                GnssBiasTable.addOffsetSlot3(builder, off_clock);
            }
            int tableRoot = GnssBiasTable.endTable(builder);
            builder.finish(tableRoot);
            // The finished buffer is gzip-compressed and then Base64-encoded; only a non-empty
            // result is counted and reported as block 100713.
            byte[] bytes = builder.sizedByteArray();
            final String compressed = Base64.encodeToString(GZipUtils.compress(bytes), 2);
            if (!TextUtils.isEmpty(compressed)) {
                measurementCount++;
                UpTunnel.reportBlockData(100713, compressed.getBytes());
            }
        } catch (Exception e) {
            ALLog.e("GnssSignalCollector", e);
        }
    }

    private void reportSatellites(List<AmapSatellite> infos) {
        try {
            FlatBufferBuilder builder = new FlatBufferBuilder();
            // The satellite vector is built before GnssTimeTable.startTable for the same
            // FlatBuffers ordering reason as in reportMeasurements.
            int items = buildSatellites(builder, infos);
            GnssTimeTable.startTable(builder);
            long t = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            GnssTimeTable.addLongSlot0(builder, t);
            long et = AmapContext.getPlatformStatus().getElapsedRealtime();
            GnssTimeTable.addLongSlot1(builder, et);
            // Same shape as reportMeasurements but with no clock slot; a non-empty encoding is
            // counted and reported as block 100712.
            if (items > 0) {
                GnssTimeTable.addOffsetSlot2(builder, items);
            }
            int tableRoot = GnssTimeTable.endTable(builder);
            builder.finish(tableRoot);
            byte[] bytes = builder.sizedByteArray();
            final String compressed = Base64.encodeToString(GZipUtils.compress(bytes), 2);
            if (!TextUtils.isEmpty(compressed)) {
                satelliteCount++;
                UpTunnel.reportBlockData(100712, compressed.getBytes());
            }
        } catch (Exception e) {
            ALLog.e("GnssSignalCollector", e);
        }
    }

    /**
     * Returns the offset of a vector of per-satellite tables, or -1 for a null list, an all-null
     * list or a build failure.
     */
    private int buildSatellites(FlatBufferBuilder builder, List<AmapSatellite> satellites) {
        if (satellites != null) {
            try {
                List<AmapSatellite> tmpWifiList = new ArrayList<>();
                for (AmapSatellite info : satellites) {
                    if (info != null) {
                        tmpWifiList.add(info);
                    }
                }
                if (tmpWifiList.size() == 0) {
                    return -1;
                }
                final int[] off_sample = new int[tmpWifiList.size()];
                for (int i = 0; i < tmpWifiList.size(); i++) {
                    // Each AmapSatellite is read through the Satellite type, which the assignment
                    // shows it extends.
                    Satellite info = tmpWifiList.get(i);
                    // Boolean flags are stored as bytes, 1 for true and 0 for false, in the order
                    // used-in-fix, ephemeris, almanac.
                    off_sample[i] = GnssSensorTable.createSample(builder, (byte) (info.isUsedInFix() ? 1 : 0), info.getSvid(),
                            info.getCn0(), info.getElevation(), info.getAzimuth(), info.getSystemType(),
                            (byte) (info.isHasEphemeris() ? 1 : 0), (byte) (info.isHasAlmanac() ? 1 : 0),
                            info.getCarrierFrequencyHz());
                }
                return GnssTimeTable.createOffsetVector(builder, off_sample);
            } catch (Exception e) {
                ALLog.e("GnssSignalCollector", e);
            }
        }
        return -1;
    }

    private int buildClock(FlatBufferBuilder builder, AmapGnssClock gnssClock) {
        // A null clock returns -1, so reportMeasurements leaves slot 3 out.
        if (gnssClock != null) {
            try {
                // Bias and drift use Double.MAX_VALUE as "absent", while their uncertainties,
                // leapSecond and timeUncertaintyNanos use -1; each maps to -9999, as in
                // buildMeasurements.
                double biasNanos = gnssClock.biasNanos == Double.MAX_VALUE ? -9999D : gnssClock.biasNanos;
                double biasUncertaintyNanos = gnssClock.biasUncertaintyNanos == -1 ? -9999D : gnssClock.biasUncertaintyNanos;
                double driftNanosPerSecond = gnssClock.driftNanosPerSecond == Double.MAX_VALUE ? -9999D : gnssClock.driftNanosPerSecond;
                double driftUncertaintyNanosPerSecond = gnssClock.driftUncertaintyNanosPerSecond == -1 ? -9999D : gnssClock.driftUncertaintyNanosPerSecond;
                long fullBiasNanos = gnssClock.fullBiasNanos == Long.MAX_VALUE ? -9999 : gnssClock.fullBiasNanos;
                int hardwareClockDiscontinuityCount = gnssClock.hardwareClockDiscontinuityCount;
                int leapSecond = gnssClock.leapSecond == -1 ? -9999 : gnssClock.leapSecond;
                long timeNanos = gnssClock.timeNanos;
                double timeUncertaintyNanos = gnssClock.timeUncertaintyNanos == -1 ? -9999 : gnssClock.timeUncertaintyNanos;

                // These fields are read only on system version 29 and up, and only when the clock
                // reports having them; for example, version 28 stores -9999 for both.
                long elapsedRealtimeNanos = HeaderConfig.getSystemVersionInt() >= 29 && gnssClock.hasElapsedRealtimeNanos() ? gnssClock.elapsedRealtimeNanos : -9999;
                double elapsedRealtimeUncertaintyNanos = HeaderConfig.getSystemVersionInt() >= 29 && gnssClock.hasElapsedRealtimeUncertaintyNanos() ? gnssClock.elapsedRealtimeUncertaintyNanos : -9999;

                return GnssVelocityTable.createSample(builder, biasNanos, biasUncertaintyNanos, driftNanosPerSecond,
                        driftUncertaintyNanosPerSecond, fullBiasNanos, hardwareClockDiscontinuityCount, leapSecond,
                        timeNanos, timeUncertaintyNanos, elapsedRealtimeNanos, elapsedRealtimeUncertaintyNanos);
            } catch (Exception e) {
                ALLog.e("GnssSignalCollector", e);
            }
        }
        return -1;
    }

}
