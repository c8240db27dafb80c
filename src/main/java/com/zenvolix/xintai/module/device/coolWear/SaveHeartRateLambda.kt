/*
 * Holds a HeartRateData list and, when invoked, passes it to CoolWearDataListener.uploadHeartRate.
 */
package com.zenvolix.xintai.module.device.coolWear

import ce.com.cenewbluesdk.entity.schedule.HeartRateData

class SaveHeartRateLambda(private val filterList: List<HeartRateData>) {
    suspend operator fun invoke() {
        CoolWearDataListener.uploadHeartRate(filterList)
    }
}
