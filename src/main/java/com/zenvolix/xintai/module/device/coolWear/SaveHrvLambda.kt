/*
 * Holds an HrvData list and, when invoked, passes it to CoolWearDataListener.uploadStress.
 */
package com.zenvolix.xintai.module.device.coolWear

import ce.com.cenewbluesdk.entity.schedule.HrvData

class SaveHrvLambda(private val filterList: List<HrvData>) {
    suspend operator fun invoke() {
        CoolWearDataListener.uploadStress(filterList)
    }
}
