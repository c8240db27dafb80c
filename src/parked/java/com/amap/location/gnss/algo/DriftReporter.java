/*
 * Turns the newest GNSS measurement event and the current GPS fix into a drift location.
 * AlgoConfig.driftSolveMode picks the solver path. The result is checked, tagged with softGnssType
 * 2 and the chip speed confidence, and passed to the input's callback, and each outcome is
 * counted. Feedback is then reported through GnssFbReporter, depending on
 * AlgoConfig.driftFbReportMode and on whether the solution is differential.
 */
package com.amap.location.gnss.algo;

import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.core.GnssAlgoState;
import com.amap.location.gnss.algo.core.GnssSolver;
import com.amap.location.gnss.report.GnssFbReporter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.CloudSdkUtils;

import java.util.List;

/**
 * 上报漂移定位结果
 */
public class DriftReporter {

    public void reportDrift(AlgoInput algoInput) {
        // 原始观测值需要系统版本 26 及以上
        if (HeaderConfig.getSystemVersionInt() < 26) {
            return;
        }
        try {
            List<AmapGnssMeasurementsEvent> measurementsEventList = algoInput.getMeasurementsEvents();
            if (measurementsEventList == null || measurementsEventList.size() <= 0) {
                return;
            }

            GnssAlgoState algoState = null;
            GnssAlgoState stateSpp = null;
            // Only the last event in the list is solved in "spp" mode. An event without
            // measurements or a clock stops the whole report.
            AmapGnssMeasurementsEvent event = measurementsEventList.get(measurementsEventList.size() - 1);
            if (event == null || event.measurementList == null || event.clock == null) {
                return;
            }

            AmapLocation gpsLocation = algoInput.getGpsLocation();
            if (gpsLocation == null) {
                ALLog.i("gnssdrift", "gnss drift no gps");
                return;
            }

            CloudSdkUtils.addCount("request_agnss_drift_count");

            long currentTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            // A -10 sentinel means no confidence is available, and it later fails the "> 0" check.
            double chipSpeedConfidence = -10;

            // "spp" solves the same event twice, with mode argument 1 for the location and 2 only
            // to read a speed accuracy. If either result is null, nothing is reported.
            if ("spp".equals(AlgoConfig.driftSolveMode)) {
                // 计算gnss结果
                algoState = GnssSolver.solveEvent(0, currentTimeMillis, event, gpsLocation, null, false, 1, null);
                if (algoState == null) {
                    return;
                }
                // 计算chipSpeedAccuracy
                stateSpp = GnssSolver.solveEvent(0, currentTimeMillis, event, gpsLocation, null, false, 2, null);
                if (stateSpp == null) {
                    return;
                }
                if (stateSpp.location != null) {
                    chipSpeedConfidence = stateSpp.location.getSpeedAccuracyMetersPerSecond();
                }
            } else {
                // 计算gnss结果
                algoState = GnssSolver.solveDrift(currentTimeMillis, measurementsEventList, gpsLocation, null, false, true);
                if (algoState == null) {
                    return;
                }
                if (algoState.location != null) {
                    chipSpeedConfidence = algoState.speedAccuracy;
                }
            }

            AlgoLocationCallback callback = algoInput.getLocationCallback();
            if (callback != null && algoState.location != null) {
                // Both leading result flags must equal 1, and both speed accuracies must be
                // positive. The negated "> 0" form also rejects NaN.
                if (algoState.resultFlags[0] != 1 || algoState.resultFlags[1] != 1 || !(algoState.location.getSpeedAccuracyMetersPerSecond() > 0) || !(chipSpeedConfidence > 0)) {
                    UpTunnel.addCount(100739);
                } else {
                    boolean needReport = true;
                    if ("tkf".equals(AlgoConfig.driftSolveMode)) {
                        // tkf 结果精度不满足时不回调
                        if (algoState.solveState == 0) {
                            // This applies only when solveState is 0. For example, a speed of 35
                            // m/s gives 126 km/h, which is over 120, so the result is suppressed
                            // even when the accuracy is 0.8 and 12 satellites are used.
                            if (algoState.location.getSpeedAccuracyMetersPerSecond() > 1.0 || algoState.satelliteCount < 10 || algoState.location.getSpeed() * 3.6 > 120) {
                                needReport = false;
                                UpTunnel.addCount(100740);
                            }
                        }
                    }
                    if (needReport) {
                        algoState.location.putOptAttr("chipSpeedConfidence", chipSpeedConfidence);
                        algoState.location.putOptAttr("softGnssType", 2);
                        CloudSdkUtils.addCount("agnss_drift_count");
                        callback.onLocationResult(-1, algoState.location);
                        UpTunnel.addCount(100738);
                    }
                }
            } else {
                // A missing callback or location is counted the same way as a failed check.
                UpTunnel.addCount(100739);
            }

            // Feedback is sent even when the callback was skipped. In mode 0 it is sent only for
            // differential results, and the raw measurements are attached only in mode 2 or for
            // differential results.
            boolean isDiff = GnssSolver.isDifferential(algoState.resultFlags);
            if (AlgoConfig.driftFbReportMode == 0 && !(isDiff)) {//差分
                return;
            }
            GnssFbReporter.reportDriftFb(currentTimeMillis, algoState, AlgoConfig.driftFbReportMode == 2 || isDiff ? measurementsEventList : null, gpsLocation, algoInput.getReportStatus(), algoInput.getReportExtra(), chipSpeedConfidence);
        } catch (Exception e) {
            ALLog.e("gnssdrift", e);
        }
    }
}
