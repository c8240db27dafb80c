/*
 * Passes a sport data map to the activity unless heartRate is absent or equals zero. dataType is
 * ignored.
 */
package com.zenvolix.xintai.module.home.sport

internal class TrainingActivityDoStartLogicClosure3x1(private val activity: TrainingActivity) :
    (Int, Map<Any, Any?>) -> Unit {
    override fun invoke(dataType: Int, dataMap: Map<Any, Any?>) {
        // Zero is checked with equals against an Int, so negative values still pass.
        if (dataMap["heartRate"] == null || dataMap["heartRate"] == 0) return
        activity.handleASeriesSportData(dataMap)
    }
}
