/*
 * Runs the software GNSS solver at most once per AlgoConfig.softSolveInterval and delivers each
 * location through the input's callback, tagged with softGnssType 1. When softSolveType is 6, the
 * next solve uses type 6 only after at least five consecutive events with ten or more good
 * measurements, and type 4 otherwise. Each solve updates counters, may send feedback, and forwards
 * GnssSolver's shared merge data to a remote status listener before the location is delivered.
 */
package com.amap.location.gnss.algo;

import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.core.GnssAlgoState;
import com.amap.location.gnss.algo.core.GnssSolver;
import com.amap.location.gnss.report.GnssFbReporter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapMergeSoftRgm;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.fusion.RemoteProcessHelper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.CloudSdkUtils;
import com.amap.location.support.util.IOUtils;

import java.util.List;

/**
 * 运行软算法
 */
public class SoftGnssRunner {

    // 上次回调的定位结果
    private AmapLocation lastLocation;

    // 上次运行的时间
    private long lastRunTime;

    // 是否可做观测值
    private boolean lastReadyFlag = false;

    // 信号满足条件次数
    private int goodSatRounds = 0;

    /**
     * Until a first location has been delivered, lastLocation is null and every call runs. After
     * that, calls closer than the interval are skipped. For example, with an interval of 1000 and
     * a last run at 5000, a call at 5600 returns early.
     */
    public void runSolve(AlgoInput algoInput) {
        // 原始观测值需要系统版本 26 及以上
        if (HeaderConfig.getSystemVersionInt() < 26) {
            return;
        }

        long currentTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        if (lastLocation != null && currentTimeMillis - lastRunTime < AlgoConfig.softSolveInterval) {
            return;
        }
        // The run time is recorded before solving, so a run that fails or finds no events still
        // starts a new interval.
        lastRunTime = currentTimeMillis;

        try {
            List<AmapGnssMeasurementsEvent> measurementsEventList = algoInput.getMeasurementsEvents();
            if (measurementsEventList == null || measurementsEventList.size() <= 0) {
                return;
            }

            CloudSdkUtils.addCount("request_agnss_soft_count");

            AmapLocation gpsLocation = algoInput.getGpsLocation();
            AmapLocation networkLocation = algoInput.getNetworkLocation();
            lastReadyFlag = algoInput.isObservationReady();

            final GnssAlgoState gnssState;
            if (AlgoConfig.softSolveType == 6) {
                updateGoodRounds(measurementsEventList);
                if (goodSatRounds >= 5) {
                    // The counter is updated on every type-6 run, so a single poor event resets it
                    // and drops back to type 4.
                    gnssState = GnssSolver.solve(AlgoConfig.softSolveType, lastRunTime, measurementsEventList, gpsLocation, networkLocation, lastReadyFlag);
                } else {
                    gnssState = GnssSolver.solve(4, lastRunTime, measurementsEventList, gpsLocation, networkLocation, lastReadyFlag);
                }
            } else {
                // 计算gnss结果
                gnssState = GnssSolver.solve(AlgoConfig.softSolveType, lastRunTime, measurementsEventList, gpsLocation, networkLocation, lastReadyFlag);
            }

            if (gnssState == null) {
                return;
            }

            // Result flags are counted even when the solver produced no location.
            GnssSolver.countResultFlags(gnssState.resultFlags, lastReadyFlag);

            boolean isDiff = GnssSolver.isDifferential(gnssState.resultFlags);
            if (AlgoConfig.softFbReportMode != 0 || isDiff) {
                // 上报Fb
                GnssFbReporter.reportSoftFb(currentTimeMillis, gnssState, //
                        AlgoConfig.softFbReportMode == 2 || isDiff ? measurementsEventList : null, //
                        lastReadyFlag, gpsLocation, algoInput.getReportStatus(), algoInput.getReportExtra(),//
                        gnssState.solveType == 1 ? networkLocation : null);
            }

            // 上报其他定位辅助数据
            reportMergeRgm();

            if (gnssState.location == null) {
                return;
            }

            GnssSolver.countSolveState(gnssState.solveState, lastReadyFlag);

            AlgoLocationCallback callback = algoInput.getLocationCallback();
            if (callback != null) {
                CloudSdkUtils.addCount("agnss_soft_count");

                // For product id 8, the Unix and tick times of the newest event are added to the
                // location.
                if (HeaderConfig.getProductId() == 8) {
                    gnssState.location.putOptAttr("eventUnixTime",
                            algoInput.getMeasurementsEvents().get(algoInput.getMeasurementsEvents().size() - 1).unixTimeMillis);
                    gnssState.location.putOptAttr("eventTickTime",
                            algoInput.getMeasurementsEvents().get(algoInput.getMeasurementsEvents().size() - 1).tickTime);
                }

                gnssState.location.putOptAttr("softGnssType", 1);

                callback.onLocationResult(-1, gnssState.location);
                // lastLocation is set only when a callback exists, so with no callback the
                // throttle stays off.
                lastLocation = gnssState.location;
            }
        } catch (Exception e) {
            ALLog.e("gnssalgo", e);
        }
    }

    /**
     * Wraps the static GnssSolver.mergeRgmData and serializes it. The result is sent only when it
     * is valid, has satellites, and serializes to fewer than 520192 bytes; larger payloads are
     * only logged.
     */
    private void reportMergeRgm() {
        if (RemoteProcessHelper.getStatusListener() == null) {
            return;
        }
        try {
            AmapMergeSoftRgm amapMergeSoftRgm = new AmapMergeSoftRgm(GnssSolver.mergeRgmData);

            if (amapMergeSoftRgm.valid && amapMergeSoftRgm.satNum > 0) {
                byte[] data = IOUtils.objToBytes(amapMergeSoftRgm);
                if (data != null) {
                    if (data.length < 520192) {
                        RemoteProcessHelper.getStatusListener().onDataReport("merge_soft_rgm", -1L, -1L, data);
                    } else {
                        ALLog.e("gnssalgo", "onDataReport transfer too much data, size:" + data.length);
                    }
                }
            }
        } catch (Exception e) {
            ALLog.e("gnssalgo", e);
        }
    }

    /**
     * Returns -1 on an old system, on null input, or on a clock without both bias values, and -1
     * always resets the counter. A measurement counts when either state bit 8 or 0x80 is set, C/N0
     * is above 20 dB-Hz, and its time uncertainty converted to meters is under 50. For example,
     * 100 ns gives about 30 m and passes, while 200 ns gives about 60 m and fails.
     */
    private int countGoodMeasurements(List<AmapGnssMeasurement> measurements, AmapGnssClock clock) {
        if (HeaderConfig.getSystemVersionInt() < 26) {
            return -1;
        }
        if (measurements == null || clock == null) {
            return -1;
        }
        if (!clock.hasFullBiasNanos() || !clock.hasBiasNanos()) {
            return -1;
        }
        //统计所有可用的观测值
        int count = 0;
        for (AmapGnssMeasurement obs : measurements) {
            if ((((obs.state & 8) > 0) || ((obs.state & 0x80) > 0))
                    && (obs.cn0DbHz > 20)
                    && (obs.receivedSvTimeUncertaintyNanos * 2.99792458E08 * 1e-9 < 50)) {
                count++;
            }
        }
        return count;
    }

    private void updateGoodRounds(List<AmapGnssMeasurementsEvent> measurementsEventList) {
        // Relies on the caller having rejected an empty list.
        AmapGnssMeasurementsEvent event = measurementsEventList.get(measurementsEventList.size() - 1);
        // 最近一次的状态良好
        int count = countGoodMeasurements(event.measurementList, event.clock);
        if (count >= 10) {
            goodSatRounds++;
        } else {
            goodSatRounds = 0;
        }
    }
}
