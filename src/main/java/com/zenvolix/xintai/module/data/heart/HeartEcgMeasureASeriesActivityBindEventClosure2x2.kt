/*
 * When invoked, calls setHandWearAndStart(0) on the activity given at construction.
 */
package com.zenvolix.xintai.module.data.heart

class HeartEcgMeasureASeriesActivityBindEventClosure2x2(private val activity: HeartEcgMeasureASeriesActivity) :
    () -> Unit {
    override fun invoke() {
        activity.setHandWearAndStart(0)
    }
}
