/*
 * Classifies each GNSS measurement epoch into a status, debounces that status over several rounds,
 * reports the outcome through the input's callback, and uploads a compressed record of the epoch.
 * process first checks the system version, the location's age and a minimum interval. It then
 * derives a status in one of three ways, chosen by AlgoConfig.solverMode and the input mode: a
 * model over a 32-slot feature vector, a classifier over solver parameters, or a check on the
 * measurements alone. The instance fields hold the debounce counters and the latest solver output,
 * which reportToServer writes into one FlatBuffers table, gzips, Base64-encodes and sends through
 * UpTunnel.
 */
package com.amap.location.gnss.algo;

import com.amap.location.gnss.algo.assist.EnvironmentFeatures;
import com.amap.location.gnss.algo.assist.FeatureExtractor;
import com.amap.location.gnss.algo.assist.MeasurementFeatures;
import com.amap.location.gnss.algo.assist.ModelState;
import com.amap.location.gnss.algo.assist.SampleRecord;
import com.amap.location.gnss.algo.assist.StateClassifier;
import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.core.GnssAlgoState;
import com.amap.location.gnss.algo.core.GnssSolver;
import com.amap.location.gnss.schema.GnssAccuracyTable;
import com.amap.location.gnss.schema.GnssClockTable;
import com.amap.location.gnss.schema.GnssEpochRecord;
import com.amap.location.gnss.schema.GnssNavigationTable;
import com.amap.location.gnss.schema.GnssPositionTable;
import com.amap.location.gnss.schema.GnssVelocityTable;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.security.gnssrtk.RtkSolM;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;
import com.google.flatbuffers.FlatBufferBuilder;

import java.util.ArrayList;
import java.util.List;

public class GnssRtkReporter {

    /**
     * Time of the last call that passed the interval check; it is also written into the uploaded
     * table.
     */
    private long lastRunMillis;
    /**
     * Consecutive rounds that produced lastStatus; a status of 0 or 1 resets it when it differs
     * from the previous one, while failing rounds leave it untouched.
     */
    private int sameStatusCount;
    private int lastStatus;
    /**
     * Consecutive rounds whose status was neither 0 nor 1; any status of 0 or 1 resets it to zero.
     */
    private int failCount;
    /**
     * Incremented on every reportToServer call, including capped ones, and passed to
     * EnvironmentFeatures as a round counter.
     */
    private int reportCount = 0;
    /**
     * Whether the last debounced decision was status 1; it selects which round threshold applies
     * next.
     */
    private boolean lastFixed = false;
    private double[] lastPosition = new double[2];
    /**
     * process replaces both arrays with fresh zeroed ones each round before any solve, so in the
     * measurement-only mode the upload carries zeros rather than an earlier round's values.
     */
    private double[] solutionParams = new double[6];
    private int[] errorCodes = new int[2];
    private FeatureExtractor featureExtractor = new FeatureExtractor();
    /**
     * Built only in solver mode 1 and null before that; reportToServer uploads it whenever it is
     * non-null.
     */
    private double[] featureVector;

    /**
     * Returns the network location's retype, or an empty string for any other location type or an
     * empty value.
     */
    private String retypeOf(AmapLocation location) {
        if (location instanceof AmapLocationNetwork) {
            AmapLocationNetwork network = (AmapLocationNetwork) location;
            if (!TextUtils.isEmpty(network.getRetype())) {
                return network.getRetype();
            }
        }
        return "";
    }

    public void process(AlgoInput input) {
        if (HeaderConfig.getSystemVersionInt() < 26) {
            input.getCallback().onResult(0, null);
            return;
        }
        long currentTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        AmapLocation location = input.getLocation();
        // A missing location, or one more than 10 s old by the platform clock, ends the round with
        // code 4.
        if (location == null || (currentTime - location.getLocationUtcTime()) > 10000) {
            input.getCallback().onResult(4, null);
            return;
        }
        // Runs at most once per 0.9 × intervalFactor ms; for example, intervalFactor 1000 needs
        // 900 ms since the last run. lastRunMillis moves only when the check passes, so rejected
        // calls do not push the next run further out.
        if ((double) (currentTime - lastRunMillis) >= 0.9 * AlgoConfig.intervalFactor) {
            lastRunMillis = currentTime;
        } else {
            input.getCallback().onResult(0, null);
            return;
        }
        try {
            List<AmapGnssMeasurementsEvent> meses = input.getMeasurementEvents();
            if (meses == null || meses.size() <= 0) {
                // A null or empty event list ends the round without any callback.
                return;
            }
            // Only the newest event is used.
            AmapGnssMeasurementsEvent event = meses.get(meses.size() - 1);
            if (event == null) {
                input.getCallback().onResult(0, null);
                return;
            }
            List<AmapGnssMeasurement> measurementList = event.measurementList;
            AmapGnssClock clock = event.clock;
            solutionParams = new double[6];
            errorCodes = new int[2];
            double[] solpars = new double[1];
            solpars[0] = 30.0;
            // Default solution for the motion features; only the solver group replaces it.
            RtkSolM solution = new RtkSolM();
            int measurementSize = event.measurementList.size();
            // Stays -1 in the upload when no solver runs this round.
            int errorCode = -1;
            int status;

            if (AlgoConfig.solverMode == 1) {
                // With every group enabled, the slots are laid out as 0–5 solver (fix flag, usable
                // ratio, four parameters), 6–12 measurement, 13–29 environment and 30–31 motion,
                // since 6+7+17+2 = 32; a disabled group shifts the later groups down.
                featureVector = new double[32];
                //特征缓存太小
                if (ModelState.featureSize > 32) {
                    // solverMode is a static setting, so after this switch later rounds no longer
                    // take the model path.
                    AlgoConfig.solverMode = 2;
                    UpTunnel.reportBlockData(100225, ("modle size error:" + ModelState.featureSize).getBytes());
                    input.getCallback().onResult(0, null);
                    return;
                }
                int featureAddrIndex = 0;
                if (AlgoConfig.enabledFeatures[0] == 1) {
                    GnssAlgoState state = GnssSolver.solve(0, currentTime, event,
                            null, null, false, 0, solpars);
                    errorCodes = state.errorCodes;
                    errorCode = errorCodes[0];
                    solutionParams = GnssSolver.lastParams;
                    solution = GnssSolver.lastSolution;
                    // Codes -2 and -3 end the round with 0, and -9 ends it with 3, before any
                    // features or debounce counters change.
                    if (errorCode == -2 || errorCode == -3) {
                        input.getCallback().onResult(0, null);
                        return;
                    }
                    if (errorCode == -9) {
                        input.getCallback().onResult(3, null);
                        return;
                    }
                    //2.1 gps状态
                    if (errorCode == 1) {
                        featureVector[0] = 1.0;
                    } else {
                        featureVector[0] = 0.0;
                    }
                    //2.2 gps可用率
                    featureVector[1] = 1.0 * state.goodCount / measurementList.size();
                    //2.3 gps解算结果
                    System.arraycopy(solutionParams, 0, featureVector, 2, 4);
                    // The solver group fills slots 0 to 5: the flag, the ratio and the four
                    // parameters copied at 2–5.
                    featureAddrIndex += 6;
                }
                //3.1 卫星信号及质量特征
                if (AlgoConfig.enabledFeatures[1] == 1) {
                    double[] measureFeature = MeasurementFeatures.extract(measurementList,
                            input.getEnvironment());
                    System.arraycopy(measureFeature, 0, featureVector, featureAddrIndex, 7);
                    featureAddrIndex += 7;
                }
                //3.2 环境特征
                if (AlgoConfig.enabledFeatures[2] == 1) {
                    double[] envFeature = EnvironmentFeatures.extract(measurementList, clock,
                            reportCount, location, lastPosition);
                    System.arraycopy(envFeature, 0, featureVector, featureAddrIndex, 17);
                    featureAddrIndex += 17;
                }
                //4.1 运动特征
                if (AlgoConfig.enabledFeatures[3] == 1 && featureVector[0] == 1) {
                    // Runs only when slot 0 holds 1, which is the fix flag when the solver group
                    // is enabled; as the last group, it does not advance the index.
                    double[] motionFeature = featureExtractor.extract(solution, lastRunMillis,
                            input.getSensorData());
                    System.arraycopy(motionFeature, 0, featureVector, featureAddrIndex, 2);
                }
                // The model maps the vector to a status; 0 and 1 feed the debounce below, and any
                // other value counts as a failure.
                status = ModelState.stateOf(featureVector);
            } else if (input.getMode() == 0) {
                // Input mode 0 without the model runs the same solve, and codes -2, -3 and -9 end
                // the round as in the model path.
                errorCodes = GnssSolver.solve(0, currentTime, event, null,
                        null, false, 0, solpars).errorCodes;
                errorCode = errorCodes[0];
                solutionParams = GnssSolver.lastParams;
                if (errorCode == -2 || errorCode == -3) {
                    input.getCallback().onResult(0, null);
                    return;
                }
                if (errorCode == -9) {
                    input.getCallback().onResult(3, null);
                    return;
                }
                // Only a solution with error code 1 is classified; any other code gives status -1,
                // which counts as a failure.
                if (errorCode == 1) {
                    status = StateClassifier.classify(solutionParams);
                } else {
                    status = -1;
                }
            } else {
                // Any other input mode takes the status from the measurements alone, without
                // solving, so errorCode stays -1.
                status = MeasurementFeatures.extract(measurementList);
            }
            // Stays 0 unless a run of equal statuses reaches its threshold in this round.
            int result = 0;
            if (status == 0 || status == 1) {
                if (status != lastStatus) {
                    sameStatusCount = 0;
                }
                sameStatusCount++;
                // Example with minRounds 3: statuses 1, 1, 1 give counts 1, 2, 3, and the third
                // round matches, sets lastFixed and sends 2. Because the check uses ==, a fourth 1
                // (count 4) sends 0 unless minRoundsLocked is 4.
                int threshold = lastFixed ? AlgoConfig.minRoundsLocked : AlgoConfig.minRounds;
                if (sameStatusCount == threshold) {
                    lastFixed = (status != 0);
                    result = lastFixed ? 2 : 1;
                }
                lastStatus = status;
                failCount = 0;
            } else {
                // Failures leave sameStatusCount and lastStatus alone, so a run of equal statuses
                // resumes counting after them.
                failCount++;
                // When failures reach maxFailures the round ends with code 3 and nothing is
                // uploaded; failCount is not reset here, so every further failing round does the
                // same.
                if (failCount >= AlgoConfig.maxFailures) {
                    input.getCallback().onResult(3, null);
                    return;
                }
            }
            // The callback fires before the upload, and reportToServer catches its own exceptions,
            // so the upload cannot change the result already sent.
            input.getCallback().onResult(result, null);
            reportToServer(status, measurementSize, errorCode, measurementList, clock,
                    location, input.getStartTime(), input.getTimeBase(), input.getPrior(),
                    input.getMode(), input.getLabel(), input.getSensorData());
        } catch (Exception e) {
            ALLog.e("gnssalgo", e);
        }
    }

    /**
     * Turns each non-null measurement into a FlatBuffers sample table and returns the offset of a
     * vector of them, or -1 when the version is below 26, the list is null or every entry is null.
     */
    private int buildMeasurements(FlatBufferBuilder builder, List<AmapGnssMeasurement> measurements) {
        if (HeaderConfig.getSystemVersionInt() < 26 || measurements == null) {
            return -1;
        }
        List<AmapGnssMeasurement> validList = new ArrayList<>();
        for (AmapGnssMeasurement measure : measurements) {
            if (measure != null) {
                validList.add(measure);
            }
        }
        int measurementCount = validList.size();
        if (measurementCount == 0) {
            return -1;
        }

        int[] measurementFbs = new int[measurementCount];
        for (int idx = 0; idx < measurementCount; ++idx) {
            AmapGnssMeasurement measurement = validList.get(idx);
            // The code type is read only from version 29 on; otherwise, or when it is empty, the
            // literal "null" is stored. The string is made before createSample because no child
            // can be built while a table is open.
            int codeTypeIndex = builder.createString(HeaderConfig.getSystemVersionInt() >= 29
                    && !TextUtils.isEmpty(measurement.codeType) ? measurement.codeType : "null");
            int accumulatedDeltaRangeState = measurement.accumulatedDeltaRangeState;
            double accumulatedDeltaRangeMeters = measurement.accumulatedDeltaRangeMeters;
            double accumulatedDeltaRangeUncertaintyMeters = measurement.accumulatedDeltaRangeUncertaintyMeters;
            double automaticGainControlLevelDb = measurement.automaticGainControlLevelDb;
            // Fields that the platform marks absent with Double.MAX_VALUE, Long.MAX_VALUE or -1
            // are stored as -9999, so every absent value in the upload shares one marker.
            if (automaticGainControlLevelDb == Double.MAX_VALUE) {
                automaticGainControlLevelDb = -9999;
            }
            float carrierFrequencyHz = measurement.carrierFrequencyHz;
            if (carrierFrequencyHz == -1) {
                carrierFrequencyHz = -9999;
            }
            long carrierCycles = measurement.carrierCycles;
            if (carrierCycles == Long.MAX_VALUE) {
                carrierCycles = -9999;
            }
            double carrierPhase = measurement.carrierPhase;
            if (carrierPhase == Double.MAX_VALUE) {
                carrierPhase = -9999;
            }
            double carrierPhaseUncertainty = measurement.carrierPhaseUncertainty;
            if (carrierPhaseUncertainty == Double.MAX_VALUE) {
                carrierPhaseUncertainty = -9999;
            }
            double cn0DbHz = measurement.cn0DbHz;
            int constellationType = measurement.constellationType;
            int multipathIndicator = measurement.multipathIndicator;
            double pseudorangeRateMetersPerSecond = measurement.pseudorangeRateMetersPerSecond;
            double pseudorangeRateUncertaintyMetersPerSecond = measurement.pseudorangeRateUncertaintyMetersPerSecond;
            long receivedSvTimeNanos = measurement.receivedSvTimeNanos;
            long receivedSvTimeUncertaintyNanos = measurement.receivedSvTimeUncertaintyNanos;
            double snrInDb = measurement.snrInDb;
            if (snrInDb == Double.MAX_VALUE) {
                snrInDb = -9999;
            }
            int state = measurement.state;
            int svid = measurement.svid;
            double timeOffsetNanos = measurement.timeOffsetNanos;

            measurementFbs[idx] = GnssAccuracyTable.createSample(builder, accumulatedDeltaRangeState,
                    accumulatedDeltaRangeMeters, accumulatedDeltaRangeUncertaintyMeters,
                    automaticGainControlLevelDb, carrierFrequencyHz, carrierCycles,
                    carrierPhase, carrierPhaseUncertainty, cn0DbHz, codeTypeIndex,
                    constellationType, multipathIndicator, pseudorangeRateMetersPerSecond,
                    pseudorangeRateUncertaintyMetersPerSecond, receivedSvTimeNanos,
                    receivedSvTimeUncertaintyNanos, snrInDb, state, svid,
                    timeOffsetNanos);
        }
        return GnssNavigationTable.createRefVector(builder, measurementFbs);
    }

    /**
     * Serializes one round (counters, status, solver output, features, locations, measurements,
     * clock and sensor records) and uploads it.
     */
    private void reportToServer(int status, int measurementSize, int errorCode,
                                List<AmapGnssMeasurement> measurements, AmapGnssClock clock,
                                AmapLocation location, long measurementTime, long tickTime,
                                AmapLocation prior, int mode, String subLabel, List<SampleRecord> records) {
        // Incremented before the cap check, so with maxReports 5 only the calls numbered 1 to 4
        // upload.
        reportCount++;
        if (reportCount >= AlgoConfig.maxReports) {
            return;
        }

        try {
            // Every string, vector and child table is built before startTable, because FlatBuffers
            // cannot build an object while another is open.
            FlatBufferBuilder builder = new FlatBufferBuilder();
            int productVersionIndex = builder.createString(HeaderConfig.getProductVersion());
            int locationIdx = buildLocationWithTimes(builder, location, measurementTime, tickTime);
            int sampleVector = buildMeasurements(builder, measurements);
            int samplePosition = buildClock(builder, clock);
            int priorLocationIndex = buildLocation(builder, prior);

            String deviceTagStr = TextUtils.isEmpty(AlgoConfig.deviceTag) ?
                    "null" : AlgoConfig.deviceTag;
            int labelIndex = builder.createString(deviceTagStr);
            // Each part that is absent is marked -1; only positive offsets are added below, so
            // absent parts are left out of the table.
            int histogramVector = errorCodes != null ?
                    GnssNavigationTable.createIntVector(builder, errorCodes) : -1;
            int solutionVector = solutionParams != null ?
                    GnssNavigationTable.createDoubleArrayVector(builder, solutionParams) : -1;
            int spectrumVector = featureVector != null ?
                    GnssNavigationTable.createDoubleVector(builder, featureVector) : -1;

            String modelTagStr = TextUtils.isEmpty(ModelState.modelName) ?
                    "null" : ModelState.modelName + "_" + AlgoConfig.versionSuffix;
            int versionIndex = builder.createString(modelTagStr);
            String hintStr = TextUtils.isEmpty(subLabel) ? "null" : subLabel;
            int hintIndex = builder.createString(hintStr);
            int eventVector = buildEvents(builder, records);

            GnssNavigationTable.startTable(builder);
            // labelIndex and productVersionIndex are added unconditionally, because createString
            // always returns a valid offset.
            GnssNavigationTable.addIntSlot0(builder, reportCount);
            GnssNavigationTable.addLongSlot1(builder, lastRunMillis);
            GnssNavigationTable.addIntSlot2(builder, status);
            GnssNavigationTable.addIntSlot3(builder, lastFixed ? 1 : 0);
            GnssNavigationTable.addIntSlot4(builder, AlgoConfig.solverMode);
            GnssNavigationTable.addOffsetSlot5(builder, versionIndex);
            GnssNavigationTable.addIntSlot6(builder, mode);
            GnssNavigationTable.addOffsetSlot7(builder, hintIndex);
            GnssNavigationTable.addIntSlot8(builder, AlgoConfig.minRounds);
            GnssNavigationTable.addIntSlot9(builder, AlgoConfig.minRoundsLocked);
            GnssNavigationTable.addIntSlot10(builder, measurements != null ? measurements.size() : -1);
            GnssNavigationTable.addIntSlot11(builder, measurementSize);
            GnssNavigationTable.addIntSlot12(builder, errorCode);

            if (histogramVector > 0) {
                GnssNavigationTable.addOffsetSlot13(builder, histogramVector);
            }
            if (solutionVector > 0) {
                GnssNavigationTable.addOffsetSlot14(builder, solutionVector);
            }
            if (spectrumVector > 0) {
                GnssNavigationTable.addOffsetSlot15(builder, spectrumVector);
            }
            if (locationIdx > 0) {
                GnssNavigationTable.addOffsetSlot16(builder, locationIdx);
            }
            if (priorLocationIndex > 0) {
                GnssNavigationTable.addOffsetSlot17(builder, priorLocationIndex);
            }
            if (sampleVector > 0) {
                GnssNavigationTable.addOffsetSlot18(builder, sampleVector);
            }
            if (samplePosition > 0) {
                GnssNavigationTable.addOffsetSlot19(builder, samplePosition);
            }
            GnssNavigationTable.addOffsetSlot20(builder, labelIndex);
            if (eventVector > 0) {
                GnssNavigationTable.addOffsetSlot21(builder, eventVector);
            }
            GnssNavigationTable.addOffsetSlot22(builder, productVersionIndex);

            int tableObj = GnssNavigationTable.endTable(builder);
            // finish writes the root offset; sizedByteArray then copies just the used bytes out of
            // the builder.
            builder.finish(tableObj);

            byte[] rawData = builder.sizedByteArray();
            byte[] compressed = GZipUtils.compress(rawData);
            // NO_WRAP keeps the Base64 text on one line before it is handed to UpTunnel as bytes.
            String encoded = Base64.encodeToString(compressed, Base64.NO_WRAP);

            if (!TextUtils.isEmpty(encoded)) {
                UpTunnel.reportBlockData(100212, encoded.getBytes());
            }
        } catch (Exception e) {
            ALLog.e("gnssalgo", e);
        }
    }

    /**
     * Writes a short location table with an empty provider; the type joins cache type and retype
     * with ";", so cache type "c" with no retype gives "c;".
     */
    private int buildLocation(FlatBufferBuilder builder, AmapLocation location) {
        if (location == null) {
            return -1;
        }
        int providerIdx = builder.createString("");
        String typeStr = cacheTypeOf(location) + ";" + retypeOf(location);
        int typeIdx = builder.createString(typeStr);
        return GnssPositionTable.createSample(builder, location.getLocationUtcTime(),
                location.getLongitude(), location.getLatitude(), location.getAccuracy(),
                location.getSpeed(), providerIdx, typeIdx);
    }

    /**
     * Returns the network location's cache type, or an empty string for any other location type or
     * an empty value.
     */
    private String cacheTypeOf(AmapLocation location) {
        if (location instanceof AmapLocationNetwork) {
            AmapLocationNetwork netLoc = (AmapLocationNetwork) location;
            if (!TextUtils.isEmpty(netLoc.getCacheType())) {
                return netLoc.getCacheType();
            }
        }
        return "";
    }

    /**
     * Writes a fuller location table with the given start and end times, altitude, bearing, tick
     * time and subtype; a null or empty provider becomes an empty string.
     */
    private int buildLocationWithTimes(FlatBufferBuilder builder, AmapLocation location,
                                       long startTime, long endTime) {
        if (location == null) {
            return -1;
        }
        String providerStr = location.getProvider();
        if (TextUtils.isEmpty(providerStr)) {
            providerStr = "";
        }
        int providerIdx = builder.createString(providerStr);
        return GnssClockTable.createSample(builder, startTime, endTime,
                location.getLocationUtcTime(), providerIdx,
                location.getLongitude(), location.getLatitude(), location.getAltitude(),
                location.getAccuracy(), location.getSpeed(), location.getBearing(),
                location.getLocationTickTime(), location.getSubType());
    }

    /**
     * Builds one record per sensor sample, with its float vector first and then the record that
     * points to it; returns -1 for an empty list.
     */
    private int buildEvents(FlatBufferBuilder builder, List<SampleRecord> events) {
        int eventCount = events.size();
        if (eventCount == 0) {
            return -1;
        }
        int[] eventFbs = new int[eventCount];
        for (int idx = 0; idx < eventCount; ++idx) {
            int offsetValueIdx = GnssEpochRecord.createFloatVector(builder, events.get(idx).values);
            // The int field is passed as 0, its default, so FlatBuffers leaves it out of each
            // record.
            eventFbs[idx] = GnssEpochRecord.createEpochRecord(builder, 0,
                    events.get(idx).timestamp, offsetValueIdx);
        }
        return GnssNavigationTable.createOffsetVector(builder, eventFbs);
    }

    /**
     * Writes the clock as a table with absent values mapped to -9999; returns -1 below version 26
     * or for a null clock.
     */
    private int buildClock(FlatBufferBuilder builder, AmapGnssClock clock) {
        if (HeaderConfig.getSystemVersionInt() < 26 || clock == null) {
            return -1;
        }
        double biasNanos = clock.biasNanos;
        double biasUncertaintyNanos = clock.biasUncertaintyNanos;
        double driftNanosPerSecond = clock.driftNanosPerSecond;
        double driftUncertaintyNanosPerSecond = clock.driftUncertaintyNanosPerSecond;
        long fullBiasNanos = clock.fullBiasNanos;
        int hardwareClockDiscontinuityCount = clock.hardwareClockDiscontinuityCount;
        int leapSecond = clock.leapSecond;
        long timeNanos = clock.timeNanos;
        double timeUncertaintyNanos = clock.timeUncertaintyNanos;
        if (biasNanos == Double.MAX_VALUE) {
            biasNanos = -9999;
        }
        if (biasUncertaintyNanos == -1) {
            biasUncertaintyNanos = -9999;
        }
        if (driftNanosPerSecond == Double.MAX_VALUE) {
            driftNanosPerSecond = -9999;
        }
        if (driftUncertaintyNanosPerSecond == -1) {
            driftUncertaintyNanosPerSecond = -9999;
        }
        if (fullBiasNanos == Long.MAX_VALUE) {
            fullBiasNanos = -9999;
        }
        if (leapSecond == -1) {
            leapSecond = -9999;
        }
        if (timeUncertaintyNanos == -1) {
            timeUncertaintyNanos = -9999;
        }
        long realtimeNanos = clock.elapsedRealtimeNanos;
        // The elapsed-realtime fields are taken only from version 29 on and only when the clock
        // reports them present.
        if (HeaderConfig.getSystemVersionInt() < 29 || !clock.hasElapsedRealtimeNanos()) {
            realtimeNanos = -9999;
        }
        double realtimePrecision = clock.elapsedRealtimeUncertaintyNanos;
        if (HeaderConfig.getSystemVersionInt() < 29 || !clock.hasElapsedRealtimeUncertaintyNanos()) {
            realtimePrecision = -9999;
        }
        return GnssVelocityTable.createSample(builder, biasNanos, biasUncertaintyNanos,
                driftNanosPerSecond, driftUncertaintyNanosPerSecond, fullBiasNanos,
                hardwareClockDiscontinuityCount, leapSecond, timeNanos,
                timeUncertaintyNanos, realtimeNanos, realtimePrecision);
    }
}
