/*
 * Holds a SportData list and, when invoked, passes it to CoolWearDataListener.uploadSpo2.
 */
package com.zenvolix.xintai.module.device.coolWear

import ce.com.cenewbluesdk.entity.schedule.SportData

class SaveSportDataLambda(private val filterList: List<SportData>) {
    suspend operator fun invoke() {
        CoolWearDataListener.uploadSpo2(filterList)
    }
}
