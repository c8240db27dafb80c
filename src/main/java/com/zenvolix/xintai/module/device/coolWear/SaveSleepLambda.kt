/*
 * Holds one K6_sleepData record and, when invoked, passes it to CoolWearDataListener.uploadSleep.
 */
package com.zenvolix.xintai.module.device.coolWear

import ce.com.cenewbluesdk.entity.K6_sleepData

class SaveSleepLambda(private val k6SleepData: K6_sleepData) {
    suspend operator fun invoke() {
        CoolWearDataListener.uploadSleep(k6SleepData)
    }
}
