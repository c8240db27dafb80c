/*
 * When invoked, calls setHandWearAndStart(1) on the activity given at construction.
 */
package com.zenvolix.xintai.module.data.heart

class HeartEcgMeasureASeriesActivityBindEventClosure2x1(private val activity: HeartEcgMeasureASeriesActivity) :
    () -> Unit {
    override fun invoke() {
        activity.setHandWearAndStart(1)
    }
}
