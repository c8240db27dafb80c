package com.zenvolix.xintai.module.connect.ringSeries

import com.jstudio.jkit.LogKit
import com.lm.sdk.lmApiInter.IHeartListenerLite

/**
 * Every result of the heart-rate measurement is logged only. Nothing is stored or posted, so
 * callers get no value back through this listener.
 */
class RingSeriesBleServiceCompanionMeasureHrClosure : IHeartListenerLite {
    override fun progress(progress: Int) {
        LogKit.d("RingSeriesBleService", "GET_HEART_ROTA progress=$progress")
    }

    /**
     * Values are logged as received, with no unit conversion or range check.
     */
    override fun resultData(heart: Int, heartRota: Int, yaLi: Int, temp: Int) {
        LogKit.d(
            "RingSeriesBleService",
            "GET_HEART_ROTA resultData heart=$heart heartRota=$heartRota yaLi=$yaLi temp=$temp"
        )
    }

    /**
     * The waveform string can be long and is logged whole.
     */
    override fun waveformData(serialNumber: Int, numberOfData: Int, waveData: String?) {
        LogKit.d(
            "RingSeriesBleService",
            "GET_HEART_ROTA waveformData serialNumber=$serialNumber numberOfData=$numberOfData waveData=$waveData"
        )
    }

    override fun rriData(serialNumber: Int, numberOfData: Int, data: String?) {
        LogKit.d(
            "RingSeriesBleService",
            "GET_HEART_ROTA rriData serialNumber=$serialNumber numberOfData=$numberOfData data=$data"
        )
    }

    /**
     * An error is logged only. No retry or state change follows, so the measurement just ends
     * silently.
     */
    override fun error(code: Int, message: String?) {
        LogKit.d("RingSeriesBleService", "GET_HEART_ROTA error code=$code message=$message")
    }

    override fun success() {
        LogKit.d("RingSeriesBleService", "GET_HEART_ROTA success")
    }

    override fun stopHeart() {
        LogKit.d("RingSeriesBleService", "GET_HEART_ROTA stopHeart")
    }
}
