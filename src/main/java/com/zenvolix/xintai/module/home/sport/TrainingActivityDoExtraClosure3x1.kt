/*
 * Passes a sport data map to the activity only when heartRate is positive.
 */
package com.zenvolix.xintai.module.home.sport

internal class TrainingActivityDoExtraClosure3x1(private val activity: TrainingActivity) :
    (Int, Map<Any, Any?>) -> Unit {
    override fun invoke(dataType: Int, dataMap: Map<Any, Any?>) {
        // The cast throws if heartRate is missing or is not an Int.
        if (dataMap["heartRate"] as Int <= 0) return
        activity.handleASeriesSportData(dataMap)
    }
}
