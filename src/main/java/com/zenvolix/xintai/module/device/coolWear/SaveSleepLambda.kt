package com.zenvolix.xintai.module.device.coolWear

import sleep.K6SleepDataBundle

/**
 * Passes the whole sleep bundle to the sleep upload routine in one call.
 */
class SaveSleepLambda(private val k6SleepData: K6SleepDataBundle) {
    suspend operator fun invoke() {
        CoolWearDataListener.uploadSleepStatic(
            sleepChartDataList = k6SleepData,
        )
    }
}
