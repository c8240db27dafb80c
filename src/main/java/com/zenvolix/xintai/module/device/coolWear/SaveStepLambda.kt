/*
 * Holds a StepData list and, when invoked, passes it to CoolWearDataListener.uploadSteps.
 */
package com.zenvolix.xintai.module.device.coolWear

import ce.com.cenewbluesdk.entity.schedule.StepData

class SaveStepLambda(private val filterList: List<StepData>) {
    suspend operator fun invoke() {
        CoolWearDataListener.uploadSteps(filterList)
    }
}
