/*
 * Runs one throttled pass of a GNSS solver over buffered measurement events and hands the
 * resulting location to the caller's callback. Each call checks the system version, a roughly 900
 * ms interval and non-empty input before it calls GnssSolver.solve. It then logs the error codes,
 * may report the solver state through GnssFbReporter, and finally tags the location and delivers
 * it. The two fields carry state between calls: the time of the last attempt and the last
 * delivered location, which turns the throttle on.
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
import com.amap.location.support.util.CloudSdkUtils;
import com.amap.location.support.util.TestCaseUtil;

import java.util.Arrays;
import java.util.List;

public class Gnss3DmaAlgo {

    /**
     * Time of the latest attempt that passed the throttle; it is written before solving, so failed
     * attempts also restart the interval.
     */
    private long lastRunMillis;
    /**
     * Set only after a location is delivered; while it is null the interval check is skipped, so
     * calls run back to back until the first success.
     */
    private AmapLocation lastLocation;

    public void run(AlgoInput input) {
        TestCaseUtil.writeLog("3dma start");
        if (HeaderConfig.getProductId() == 8) {
            ALLog.d("gnss3dma", "gnssAlgo3DMA");
        }

        // gnss rtk算法只支持android 8.0及以上版本
        if (HeaderConfig.getSystemVersionInt() < 26) {
            return;
        }
        long currentTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        // Example: after a delivery at t=1000, a call at t=1500 (500 ms later) returns here, and
        // one at t=1950 (950 ms later) runs.
        if (lastLocation != null && (currentTime - lastRunMillis) < 900) {
            if (HeaderConfig.getProductId() == 8) {
                ALLog.d("gnss3dma", "return1");
            }
            return;
        }
        lastRunMillis = currentTime;

        try {
            List<AmapGnssMeasurementsEvent> meses = input.getMeasurementEvents();
            if (meses == null || meses.size() <= 0) {
                if (HeaderConfig.getProductId() == 8) {
                    ALLog.d("gnss3dma", "return2");
                }
                return;
            }
            CloudSdkUtils.addCount("request_3dma_count");
            GnssAlgoState state = GnssSolver.solve(lastRunMillis, meses, input.getBaseClock(),
                    input.getBaseFix(), input.getLocation(), input.getTimeBase());

            if (state == null) {
                if (HeaderConfig.getProductId() == 8) {
                    ALLog.d("gnss3dma", "return3");
                }
                return;
            }
            GnssSolver.logErrorCodes(state.errorCodes);
            if (HeaderConfig.getProductId() == 8) {
                ALLog.d("gnss3dma", "RtkErrorCode:" + Arrays.toString(state.errorCodes));
            }
            boolean isFixLocation = GnssSolver.isValidFix(state.errorCodes);
            // Mode 0 reports only valid fixes; mode 2 reports every state with the flag true; any
            // other mode reports every state with the flag set to whether the fix is valid.
            if (AlgoConfig.reportMode != 0) {
                boolean shouldReport = AlgoConfig.reportMode == 2 || isFixLocation;
                GnssFbReporter.reportAlgoState(currentTime, state, input, shouldReport);
            } else if (isFixLocation) {
                GnssFbReporter.reportAlgoState(currentTime, state, input, true);
            }

            if (state.location == null) {
                if (HeaderConfig.getProductId() == 8) {
                    ALLog.d("gnss3dma", "return4");
                }
                return;
            }
            AlgoLocationCallback callback = input.getCallback();
            if (callback != null) {
                //开始上报结果
                CloudSdkUtils.addCount("3dma_soft_count");
                if (HeaderConfig.getProductId() == 8) {
                    // Attaches the Unix and tick times of the newest measurement event, only for
                    // product id 8.
                    state.location.putOptAttr("eventUnixTime", input.getMeasurementEvents().get(input.getMeasurementEvents().size() - 1).unixTimeMillis);
                    state.location.putOptAttr("eventTickTime", input.getMeasurementEvents().get(input.getMeasurementEvents().size() - 1).tickTime);
                }
                state.location.putOptAttr("softGnssType", 3);
                TestCaseUtil.writeLog("3dma success");
                if (HeaderConfig.getProductId() == 8) {
                    ALLog.d("gnss3dma", "onGnssAlogComplete:" + state.location);
                }
                // lastLocation is set only after onResult returns; if the callback throws, the
                // catch below logs it and the throttle stays as it was.
                callback.onResult(-1, state.location);
                lastLocation = state.location;
            } else {
                if (HeaderConfig.getProductId() == 8) {
                    ALLog.d("gnss3dma", "callback == null");
                }
            }
        } catch (Exception e) {
            // Any exception in the solve or report path is logged and swallowed, so one bad batch
            // does not stop later calls.
            ALLog.e("gnss3dma", e);
        }
    }
}
