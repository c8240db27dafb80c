/*
 * Packs GNSS algorithm state, raw measurement events, satellite status and locations into
 * FlatBuffers messages, then gzips each one, Base64-encodes it and sends it through UpTunnel under
 * a per-message id. The three public report methods each use a fresh FlatBufferBuilder. Each one
 * first builds every string, vector and child table with the private encode helpers, then opens
 * its root table and attaches the stored offsets. The helpers return -1 for absent input, and
 * callers attach a slot only when its offset is positive. Events are shared state:
 * encodeMeasurementsEvents marks each event it takes as uploaded, so later reports skip it.
 */
package com.amap.location.gnss.report;

import com.amap.location.gnss.algo.AlgoConfig;
import com.amap.location.gnss.algo.AlgoInput;
import com.amap.location.gnss.algo.core.AlgoCore;
import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.core.GnssAlgoState;
import com.amap.location.gnss.schema.GnssAccuracyTable;
import com.amap.location.gnss.schema.GnssBiasTable;
import com.amap.location.gnss.schema.GnssClockTable;
import com.amap.location.gnss.schema.GnssEpochTable;
import com.amap.location.gnss.schema.GnssFixSummaryTable;
import com.amap.location.gnss.schema.GnssObservationTable;
import com.amap.location.gnss.schema.GnssPositionTable;
import com.amap.location.gnss.schema.GnssSensorTable;
import com.amap.location.gnss.schema.GnssTimeTable;
import com.amap.location.gnss.schema.GnssVelocityTable;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;
import com.amap.location.type.gnss.Satellite;
import com.google.flatbuffers.FlatBufferBuilder;

import java.util.ArrayList;
import java.util.List;

public class GnssFbReporter {
    /**
     * Builds and sends the observation message: the state counts, the unsent measurement events,
     * the pre-fusion and last cached locations, and a satellite snapshot. Any exception, including
     * a null events list, is logged and nothing is sent.
     */
    public static void reportFixAndMeasurements(long timestamp, GnssAlgoState gnssAlgoState, List<AmapGnssMeasurementsEvent> events, boolean newFixNotEmpty, AmapLocation prefusionLocation, long currentTimeMillis, long elapsedRealtime, AmapLocation lastCachedLocation) {
        try {
            FlatBufferBuilder gnssObservation = new FlatBufferBuilder();
            int version = gnssObservation.createString(HeaderConfig.getProductVersion());
            int prefusion = encodeLocationWithTimes(gnssObservation, prefusionLocation, currentTimeMillis, elapsedRealtime);
            int observations = GnssObservationTable.createOffsetVector(gnssObservation, encodeMeasurementsEvents(gnssObservation, events));
            int lastLocation = encodeLocation(gnssObservation, lastCachedLocation);
            int versionType = gnssObservation.createString(TextUtils.isEmpty(AlgoConfig.versionType) ? "null" : AlgoConfig.versionType);
            // The svc string is encoded only when reportMode is 2; otherwise it stays -1 and slot
            // 13 is omitted.
            int gnssSvc = -1;
            if (AlgoConfig.reportMode == 2) {
                gnssSvc = gnssObservation.createString(gnssAlgoState.svcInfo);
            }
            int gnssSvcCn0 = -1;
            if (gnssAlgoState.svcCn0 != null) {
                gnssSvcCn0 = GnssObservationTable.createIntVector(gnssObservation, gnssAlgoState.svcCn0);
            }
            // The satellite snapshot is stamped with the platform clock at encoding time, not with
            // the currentTimeMillis and elapsedRealtime passed in for the pre-fusion location.
            int satellites = encodeSatelliteFix(gnssObservation, gnssAlgoState.satellites, AmapContext.getPlatformStatus().getCurrentTimeMillis(), AmapContext.getPlatformStatus().getElapsedRealtime());
            // Every nested object must exist before startTable, which is why all the offsets above
            // are computed first; only scalars and stored offsets are added from here to endTable.
            GnssObservationTable.startTable(gnssObservation);
            GnssObservationTable.addLongSlot0(gnssObservation, timestamp);
            GnssObservationTable.addByteSlot1(gnssObservation, (byte) AlgoConfig.algoType);
            if (prefusion > 0) {
                GnssObservationTable.addOffsetSlot2(gnssObservation, prefusion);
            }
            if (lastLocation > 0) {
                GnssObservationTable.addOffsetSlot3(gnssObservation, lastLocation);
            }
            // The short casts keep only the low 16 bits, so a count above 32767 would arrive as a
            // negative or wrapped number.
            GnssObservationTable.addShortSlot5(gnssObservation, (short) gnssAlgoState.totalSvCount);
            GnssObservationTable.addShortSlot6(gnssObservation, (short) gnssAlgoState.usedSvCount);
            GnssObservationTable.addShortSlot7(gnssObservation, (short) gnssAlgoState.validSvCount);
            // An empty events list still yields a valid, positive vector offset, so slot 10 is
            // then present but empty.
            if (observations > 0) {
                GnssObservationTable.addOffsetSlot10(gnssObservation, observations);
            }
            GnssObservationTable.addOffsetSlot11(gnssObservation, versionType);
            // The byte cast keeps the low 8 bits of status; 300 would be sent as 44.
            GnssObservationTable.addByteSlot4(gnssObservation, (byte) gnssAlgoState.status);
            if (gnssSvcCn0 > 0) {
                GnssObservationTable.addOffsetSlot8(gnssObservation, gnssSvcCn0);
            }
            if (satellites > 0) {
                GnssObservationTable.addOffsetSlot9(gnssObservation, satellites);
            }
            GnssObservationTable.addByteSlot12(gnssObservation, (byte) (newFixNotEmpty ? 1 : 0));
            if (gnssSvc > 0) {
                GnssObservationTable.addOffsetSlot13(gnssObservation, gnssSvc);
            }
            GnssObservationTable.addLongSlot14(gnssObservation, AlgoCore.getInstance().getReportId());
            GnssObservationTable.addOffsetSlot15(gnssObservation, version);
            gnssObservation.finish(GnssObservationTable.endTable(gnssObservation));
            // sizedByteArray copies only the finished bytes; the result is gzipped, then
            // Base64-encoded without line breaks so it is a single line of text.
            byte[] frameBytes = gnssObservation.sizedByteArray();
            byte[] cacheBase64 = GZipUtils.compress(frameBytes);
            String strData = Base64.encodeToString(cacheBase64, Base64.NO_WRAP);
            if (!TextUtils.isEmpty(strData)) {
                UpTunnel.reportBlockData(100541, strData.getBytes());
            }
        } catch (Exception e) {
            ALLog.e("gnss_fb", e);
        }
    }

    /**
     * Encodes one event's measurements as a vector of samples. It returns -1 when the system
     * version is below 26, the list is null, or every entry is null. Null entries are dropped
     * first so the array length matches the samples actually written.
     */
    private static int encodeMeasurements(FlatBufferBuilder gnssAccuracy, List<AmapGnssMeasurement> measurement) {
        if (HeaderConfig.getSystemVersionInt() < 26 || measurement == null) {
            return -1;
        }
        ArrayList<AmapGnssMeasurement> tmpWlan = new ArrayList<>();
        for (AmapGnssMeasurement wlan : measurement) {
            if (wlan != null) {
                tmpWlan.add(wlan);
            }
        }
        int len = tmpWlan.size();
        if (len == 0) {
            return -1;
        }
        int[] wLen = new int[len];
        for (int i = 0; i < len; i++) {
            AmapGnssMeasurement tmp = (AmapGnssMeasurement) tmpWlan.get(i);
            // The code type is sent as the literal "null" when the system version is below 29 or
            // the value is empty.
            int codeType = gnssAccuracy.createString((HeaderConfig.getSystemVersionInt() < 29 || TextUtils.isEmpty(tmp.codeType)) ? "null" : tmp.codeType);
            int accumulatedDeltaRangeState = tmp.accumulatedDeltaRangeState;
            double accumulatedDeltaRangeMeters = tmp.accumulatedDeltaRangeMeters;
            double accumulatedDeltaRangeUncertaintyMeters = tmp.accumulatedDeltaRangeUncertaintyMeters;
            double automaticGainControlLevelDb = tmp.automaticGainControlLevelDb;
            // Fields whose "not available" value is Double.MAX_VALUE, Long.MAX_VALUE or -1 are
            // rewritten to -9999. A missing carrier frequency of -1.0f therefore arrives as
            // -9999.0f.
            if (automaticGainControlLevelDb == Double.MAX_VALUE) {
                automaticGainControlLevelDb = -9999.0d;
            }
            float carrierFrequencyHz = tmp.carrierFrequencyHz;
            if (carrierFrequencyHz == -1.0f) {
                carrierFrequencyHz = -9999.0f;
            }
            long carrierCycles = tmp.carrierCycles;
            if (carrierCycles == Long.MAX_VALUE) {
                carrierCycles = -9999;
            }
            double carrierPhase = tmp.carrierPhase;
            if (carrierPhase == Double.MAX_VALUE) {
                carrierPhase = -9999.0d;
            }
            double carrierPhaseUncertainty = tmp.carrierPhaseUncertainty;
            if (carrierPhaseUncertainty == Double.MAX_VALUE) {
                carrierPhaseUncertainty = -9999.0d;
            }
            double cn0DbHz = tmp.cn0DbHz;
            int constellationType = tmp.constellationType;
            int multipathIndicator = tmp.multipathIndicator;
            double pseudorangeRateMetersPerSecond = tmp.pseudorangeRateMetersPerSecond;
            double pseudorangeRateUncertaintyMetersPerSecond = tmp.pseudorangeRateUncertaintyMetersPerSecond;
            long receivedSvTimeNanos = tmp.receivedSvTimeNanos;
            long receivedSvTimeUncertaintyNanos = tmp.receivedSvTimeUncertaintyNanos;
            double snrInDb = tmp.snrInDb;
            if (snrInDb == Double.MAX_VALUE) {
                snrInDb = -9999.0d;
            }
            wLen[i] = GnssAccuracyTable.createSample(gnssAccuracy, accumulatedDeltaRangeState, accumulatedDeltaRangeMeters, accumulatedDeltaRangeUncertaintyMeters, automaticGainControlLevelDb, carrierFrequencyHz, carrierCycles, carrierPhase, carrierPhaseUncertainty, cn0DbHz, codeType, constellationType, multipathIndicator, pseudorangeRateMetersPerSecond, pseudorangeRateUncertaintyMetersPerSecond, receivedSvTimeNanos, receivedSvTimeUncertaintyNanos, snrInDb, tmp.state, tmp.svid, tmp.timeOffsetNanos);
        }
        return GnssBiasTable.createOffsetVector(gnssAccuracy, wLen);
    }

    /**
     * Encodes the satellite list as a vector of samples, with booleans packed as 1 or 0 bytes. It
     * returns -1 for a null list, a list with only nulls, or any exception, and encodeSatelliteFix
     * then writes its table without the vector.
     */
    private static int encodeSatellites(FlatBufferBuilder fb, List<AmapSatellite> satellites) {
        if (satellites == null) {
            return -1;
        }
        try {
            ArrayList<AmapSatellite> sensorList = new ArrayList<>();
            for (AmapSatellite satellite : satellites) {
                if (satellite != null) {
                    sensorList.add(satellite);
                }
            }
            if (sensorList.size() == 0) {
                return -1;
            }
            int[] allSensors = new int[sensorList.size()];
            for (int i = 0; i < sensorList.size(); i++) {
                Satellite sensor = (AmapSatellite) sensorList.get(i);
                allSensors[i] = GnssSensorTable.createSample(fb, (byte) (sensor.isUsedInFix() ? 1 : 0), sensor.getSvid(), sensor.getCn0(), sensor.getElevation(), sensor.getAzimuth(), sensor.getSystemType(), (byte) (sensor.isHasEphemeris() ? 1 : 0), (byte) (sensor.isHasAlmanac() ? 1 : 0), sensor.getCarrierFrequencyHz());
            }
            return GnssTimeTable.createOffsetVector(fb, allSensors);
        } catch (Exception e) {
            ALLog.e("gnss_fb", e);
            return -1;
        }
    }

    /**
     * Builds and sends the epoch message. It carries the same pre-fusion location, unsent events,
     * C/N0 vector and satellite snapshot as the observation message, but no state counts. It adds
     * bestPfDeltaDistance and uses a different report id.
     */
    public static void reportMeasurements(long timestamp, GnssAlgoState gnssAlgoState, List<AmapGnssMeasurementsEvent> events, AmapLocation prefusionLocation, long currentTimeMillis, long elapsedRealtime, double bestPfDeltaDistance) {
        try {
            FlatBufferBuilder gnssAlgoResult = new FlatBufferBuilder();
            int version = gnssAlgoResult.createString(HeaderConfig.getProductVersion());
            int prefusion = encodeLocationWithTimes(gnssAlgoResult, prefusionLocation, currentTimeMillis, elapsedRealtime);
            int observations = GnssEpochTable.createOffsetVector(gnssAlgoResult, encodeMeasurementsEvents(gnssAlgoResult, events));
            int versionType = gnssAlgoResult.createString(TextUtils.isEmpty(AlgoConfig.versionType) ? "null" : AlgoConfig.versionType);
            int gnssSvcCn0 = -1;
            if (gnssAlgoState.svcCn0 != null) {
                gnssSvcCn0 = GnssEpochTable.createIntVector(gnssAlgoResult, gnssAlgoState.svcCn0);
            }
            // As in the observation message, the satellite snapshot uses the platform clock at
            // encoding time.
            int satellites = encodeSatelliteFix(gnssAlgoResult, gnssAlgoState.satellites, AmapContext.getPlatformStatus().getCurrentTimeMillis(), AmapContext.getPlatformStatus().getElapsedRealtime());
            GnssEpochTable.startTable(gnssAlgoResult);
            GnssEpochTable.addLongSlot0(gnssAlgoResult, timestamp);
            if (prefusion > 0) {
                GnssEpochTable.addOffsetSlot2(gnssAlgoResult, prefusion);
            }
            if (observations > 0) {
                GnssEpochTable.addOffsetSlot5(gnssAlgoResult, observations);
            }
            GnssEpochTable.addOffsetSlot6(gnssAlgoResult, versionType);
            GnssEpochTable.addByteSlot1(gnssAlgoResult, (byte) gnssAlgoState.status);
            if (gnssSvcCn0 > 0) {
                GnssEpochTable.addOffsetSlot3(gnssAlgoResult, gnssSvcCn0);
            }
            if (satellites > 0) {
                GnssEpochTable.addOffsetSlot4(gnssAlgoResult, satellites);
            }
            // The double is always written, even when it holds a default or sentinel value.
            GnssEpochTable.addDoubleSlot7(gnssAlgoResult, bestPfDeltaDistance);
            GnssEpochTable.addOffsetSlot8(gnssAlgoResult, version);
            gnssAlgoResult.finish(GnssEpochTable.endTable(gnssAlgoResult));
            byte[] frameBytes = gnssAlgoResult.sizedByteArray();
            byte[] cacheBase64 = GZipUtils.compress(frameBytes);
            String strData = Base64.encodeToString(cacheBase64, Base64.NO_WRAP);
            if (!TextUtils.isEmpty(strData)) {
                UpTunnel.reportBlockData(100542, strData.getBytes());
            }
        } catch (Exception e) {
            ALLog.e("gnss_fb", e);
        }
    }

    /**
     * Returns the last element, or null for a null or empty list, which makes
     * encodeMeasurementsEvent return -1.
     */
    private static AmapGnssMeasurementsEvent getLastEvent(List<AmapGnssMeasurementsEvent> events) {
        if (events != null && events.size() != 0) {
            return (AmapGnssMeasurementsEvent) events.get(events.size() - 1);
        }
        return null;
    }

    /**
     * Builds and sends the fix summary. It holds the algorithm input location, the provider name,
     * the state counts and the satellite snapshot. When newFixNotEmpty is true it also holds the
     * new fix location and the newest measurement event. A null algoInput throws and is logged, so
     * nothing is sent.
     */
    public static void reportAlgoState(long timestamp, GnssAlgoState state, AlgoInput algoInput, boolean newFixNotEmpty) {
        try {
            FlatBufferBuilder gnssAlgoState = new FlatBufferBuilder();
            int version = gnssAlgoState.createString(HeaderConfig.getProductVersion());
            int input = encodeLocationWithTimes(gnssAlgoState, algoInput.getInputLocation(), algoInput.getInputTimeMillis(), algoInput.getInputElapsedRealtime());
            int versionType = gnssAlgoState.createString(TextUtils.isEmpty(AlgoConfig.versionType) ? "null" : AlgoConfig.versionType);
            // An empty provider name is sent as the literal "null", matching how versionType is
            // handled.
            int algoProvider = gnssAlgoState.createString(!TextUtils.isEmpty(algoInput.getAlgoProvider()) ? algoInput.getAlgoProvider() : "null");
            int gnssSvcCn0 = -1;
            if (state.svcCn0 != null) {
                gnssSvcCn0 = GnssFixSummaryTable.createIntVector(gnssAlgoState, state.svcCn0);
            }
            int satellites = encodeSatelliteFix(gnssAlgoState, state.satellites, AmapContext.getPlatformStatus().getCurrentTimeMillis(), AmapContext.getPlatformStatus().getElapsedRealtime());
            int newFixLocation = -1;
            if (newFixNotEmpty) {
                newFixLocation = encodeLocationWithTimes(gnssAlgoState, algoInput.getNewFixLocation(), algoInput.getNewFixTimeMillis(), algoInput.getNewFixElapsedRealtime());
            }
            int lastEventNotEmpty = -1;
            if (newFixNotEmpty) {
                // encodeMeasurementsEvent neither checks nor sets isUpLoad. This lets the newest
                // event be repeated here even after an observation or epoch message has sent it.
                lastEventNotEmpty = encodeMeasurementsEvent(gnssAlgoState, getLastEvent(algoInput.getMeasurementsEvents()));
            }
            GnssFixSummaryTable.startTable(gnssAlgoState);
            GnssFixSummaryTable.addLongSlot0(gnssAlgoState, timestamp);
            if (lastEventNotEmpty > 0) {
                GnssFixSummaryTable.addOffsetSlot2(gnssAlgoState, lastEventNotEmpty);
            }
            if (newFixLocation > 0) {
                GnssFixSummaryTable.addOffsetSlot3(gnssAlgoState, newFixLocation);
            }
            GnssFixSummaryTable.addByteSlot4(gnssAlgoState, (byte) AlgoConfig.algoType);
            if (input > 0) {
                GnssFixSummaryTable.addOffsetSlot1(gnssAlgoState, input);
            }
            GnssFixSummaryTable.addShortSlot6(gnssAlgoState, (short) state.totalSvCount);
            GnssFixSummaryTable.addShortSlot7(gnssAlgoState, (short) state.usedSvCount);
            GnssFixSummaryTable.addOffsetSlot10(gnssAlgoState, versionType);
            GnssFixSummaryTable.addByteSlot5(gnssAlgoState, (byte) state.status);
            if (gnssSvcCn0 > 0) {
                GnssFixSummaryTable.addOffsetSlot8(gnssAlgoState, gnssSvcCn0);
            }
            if (satellites > 0) {
                GnssFixSummaryTable.addOffsetSlot9(gnssAlgoState, satellites);
            }
            GnssFixSummaryTable.addOffsetSlot11(gnssAlgoState, version);
            GnssFixSummaryTable.addOffsetSlot12(gnssAlgoState, algoProvider);
            gnssAlgoState.finish(GnssFixSummaryTable.endTable(gnssAlgoState));
            byte[] frameBytes = gnssAlgoState.sizedByteArray();
            byte[] cacheBase64 = GZipUtils.compress(frameBytes);
            String strData = Base64.encodeToString(cacheBase64, Base64.NO_WRAP);
            if (!TextUtils.isEmpty(strData)) {
                UpTunnel.reportBlockData(100840, strData.getBytes());
            }
        } catch (Exception e) {
            ALLog.e("gnss_fb", e);
        }
    }

    /**
     * Encodes a location without device timestamps. The extra text field carries the cache type,
     * but only for network locations; every other location gets an empty string.
     */
    private static int encodeLocation(FlatBufferBuilder fb, AmapLocation location) {
        if (location == null) {
            return -1;
        }
        int description = fb.createString("");
        int other = fb.createString(!TextUtils.isEmpty(getLocationCacheType(location)) ? getLocationCacheType(location) : "");
        return GnssPositionTable.createSample(fb, location.getLocationUtcTime(), location.getLongitude(), location.getLatitude(), location.getAccuracy(), location.getSpeed(), description, other);
    }

    private static String getLocationCacheType(AmapLocation location) {
        if (location instanceof AmapLocationNetwork) {
            return ((AmapLocationNetwork) location).getCacheType();
        }
        return "";
    }

    /**
     * Encodes a location together with the wall-clock and elapsed-realtime times supplied by the
     * caller. Java evaluates the provider createString argument before createSample runs, so the
     * string is written outside the table as FlatBuffers requires. An empty provider becomes an
     * empty string.
     */
    private static int encodeLocationWithTimes(FlatBufferBuilder fb, AmapLocation location, long currentTimeMillis, long elapsedRealtime) {
        if (location == null) {
            return -1;
        }
        return GnssClockTable.createSample(fb, currentTimeMillis, elapsedRealtime, location.getLocationUtcTime(), fb.createString(TextUtils.isEmpty(location.getProvider()) ? "" : location.getProvider()), location.getLongitude(), location.getLatitude(), location.getAltitude(), location.getAccuracy(), location.getSpeed(), location.getBearing(), location.getLocationTickTime(), location.getSubType());
    }

    /**
     * Encodes one event as a table holding its times, clock and measurements. Both children are
     * built before startTable, and each is attached only if it exists.
     */
    private static int encodeMeasurementsEvent(FlatBufferBuilder fb, AmapGnssMeasurementsEvent empty) {
        if (empty == null) {
            return -1;
        }
        int measurements = encodeMeasurements(fb, empty.measurementList);
        int clock = encodeClock(fb, empty.clock);
        GnssBiasTable.startTable(fb);
        GnssBiasTable.addLongSlot0(fb, empty.unixTimeMillis);
        GnssBiasTable.addLongSlot1(fb, empty.tickTime);
        if (clock > 0) {
            GnssBiasTable.addOffsetSlot3(fb, clock);
        }
        if (measurements > 0) {
            GnssBiasTable.addOffsetSlot2(fb, measurements);
        }
        return GnssBiasTable.endTable(fb);
    }

    /**
     * Encodes only events whose isUpLoad is false, marking each as uploaded while collecting. If
     * the same list is passed to a second report, that report gets an empty vector. The returned
     * array may be empty but is never null; a null list or null element throws.
     */
    private static int[] encodeMeasurementsEvents(FlatBufferBuilder fb, List<AmapGnssMeasurementsEvent> events) {
        ArrayList<AmapGnssMeasurementsEvent> tmpEvents = new ArrayList<>();
        for (AmapGnssMeasurementsEvent event : events) {
            if (!event.isUpLoad) {
                tmpEvents.add(event);
                event.isUpLoad = true;
            }
        }
        int[] wEvents = new int[tmpEvents.size()];
        for (int i = 0; i < wEvents.length; i++) {
            AmapGnssMeasurementsEvent event = (AmapGnssMeasurementsEvent) tmpEvents.get(i);
            // The measurement vector and clock table are built before this event's table is
            // opened, because FlatBuffers cannot nest object creation inside an open table.
            int measurements = encodeMeasurements(fb, event.measurementList);
            int clock = encodeClock(fb, event.clock);
            GnssBiasTable.startTable(fb);
            GnssBiasTable.addLongSlot0(fb, event.unixTimeMillis);
            GnssBiasTable.addLongSlot1(fb, event.tickTime);
            if (clock > 0) {
                GnssBiasTable.addOffsetSlot3(fb, clock);
            }
            if (measurements > 0) {
                GnssBiasTable.addOffsetSlot2(fb, measurements);
            }
            wEvents[i] = GnssBiasTable.endTable(fb);
        }
        return wEvents;
    }

    /**
     * Encodes the receiver clock, or returns -1 when the system version is below 26 or the clock
     * is null. Unavailable markers (Double.MAX_VALUE, Long.MAX_VALUE or -1, depending on the
     * field) become -9999. The discontinuity count and timeNanos pass through unchanged.
     */
    private static int encodeClock(FlatBufferBuilder gnssSensor, AmapGnssClock clock) {
        if (HeaderConfig.getSystemVersionInt() >= 26 && clock != null) {
            double biasNanos = clock.biasNanos;
            if (biasNanos == Double.MAX_VALUE) {
                biasNanos = -9999.0d;
            }
            double biasUncertaintyNanos = clock.biasUncertaintyNanos;
            if (biasUncertaintyNanos == -1.0d) {
                biasUncertaintyNanos = -9999.0d;
            }
            double driftNanosPerSecond = clock.driftNanosPerSecond;
            if (driftNanosPerSecond == Double.MAX_VALUE) {
                driftNanosPerSecond = -9999.0d;
            }
            double driftUncertaintyNanosPerSecond = clock.driftUncertaintyNanosPerSecond;
            if (driftUncertaintyNanosPerSecond == -1.0d) {
                driftUncertaintyNanosPerSecond = -9999.0d;
            }
            long fullBiasNanos = clock.fullBiasNanos;
            if (fullBiasNanos == Long.MAX_VALUE) {
                fullBiasNanos = -9999;
            }
            int hardwareClockDiscontinuityCount = clock.hardwareClockDiscontinuityCount;
            int leapSecond = clock.leapSecond;
            if (leapSecond == -1) {
                leapSecond = -9999;
            }
            long timeNanos = clock.timeNanos;
            double timeUncertaintyNanos = clock.timeUncertaintyNanos;
            if (timeUncertaintyNanos == -1.0d) {
                timeUncertaintyNanos = -9999.0d;
            }
            // The elapsed-realtime fields need system version 29 or higher and their has-flag set;
            // otherwise they are -9999. For example, version 28 always gives -9999 whatever the
            // clock holds.
            long elapsedRealtimeNanos = (HeaderConfig.getSystemVersionInt() < 29 || !clock.hasElapsedRealtimeNanos()) ? -9999 : clock.elapsedRealtimeNanos;
            double elapsedRealtimeUncertaintyNanos = (HeaderConfig.getSystemVersionInt() < 29 || !clock.hasElapsedRealtimeUncertaintyNanos()) ? -9999.0d : clock.elapsedRealtimeUncertaintyNanos;
            return GnssVelocityTable.createSample(gnssSensor, biasNanos, biasUncertaintyNanos, driftNanosPerSecond, driftUncertaintyNanosPerSecond, fullBiasNanos, hardwareClockDiscontinuityCount, leapSecond, timeNanos, timeUncertaintyNanos, elapsedRealtimeNanos, elapsedRealtimeUncertaintyNanos);
        }
        return -1;
    }

    /**
     * Wraps the satellite vector in a table stamped with the times given. The table is still
     * written when encodeSatellites fails, just without the vector. It returns -1 only for a null
     * list or an exception thrown here.
     */
    private static int encodeSatelliteFix(FlatBufferBuilder fb, List<AmapSatellite> satellites, long currentTimeMillis, long elapsedRealtime) {
        if (satellites == null) {
            return -1;
        }
        try {
            int satellitesOffset = encodeSatellites(fb, satellites);
            GnssTimeTable.startTable(fb);
            GnssTimeTable.addLongSlot0(fb, elapsedRealtime);
            GnssTimeTable.addLongSlot1(fb, currentTimeMillis);
            if (satellitesOffset > 0) {
                GnssTimeTable.addOffsetSlot2(fb, satellitesOffset);
            }
            return GnssTimeTable.endTable(fb);
        } catch (Exception e) {
            ALLog.e("gnss_fb", e);
            return -1;
        }
    }
}
