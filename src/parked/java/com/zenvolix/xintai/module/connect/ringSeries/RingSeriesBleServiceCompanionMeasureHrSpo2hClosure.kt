package com.zenvolix.xintai.module.connect.ringSeries

import com.jstudio.jkit.LogKit
import com.lm.sdk.lmApiInter.IBloodOxygenListenerLite

/**
 * The blood-oxygen measurement is observed through logs only. The trailing true flag on each
 * LogKit call is passed the same way as in the history listeners.
 */
class RingSeriesBleServiceCompanionMeasureHrSpo2hClosure : IBloodOxygenListenerLite {
    override fun progress(progress: Int) {
        LogKit.d("RingSeriesBleService", "LmAPILite.GET_HEART_Q2 progress=$progress", true)
    }

    /**
     * Readings are not stored or posted, so callers cannot use them.
     */
    override fun resultData(heartRate: Int, bloodOxygen: Int, temperature: Int) {
        LogKit.d(
            "RingSeriesBleService",
            "LmAPILite.GET_HEART_Q2 resultData heartRate=$heartRate bloodOxygen=$bloodOxygen temperature=$temperature",
            true
        )
    }

    /**
     * Only the event is logged; the waveform payload is dropped.
     */
    override fun waveformData(serialNumber: Int, numberOfData: Int, waveformData: String?) {
        LogKit.d("RingSeriesBleService", "LmAPILite.GET_HEART_Q2 waveformData", true)
    }

    override fun error(code: Int, message: String?) {
        LogKit.d("RingSeriesBleService", "LmAPILite.GET_HEART_Q2 error code=$code message=$message", true)
    }

    override fun success() {
        LogKit.d("RingSeriesBleService", "LmAPILite.GET_HEART_Q2 success", true)
    }

    override fun stopQ2() {
        LogKit.d("RingSeriesBleService", "LmAPILite.GET_HEART_Q2 stopQ2", true)
    }
}
