/*
 * Wraps the activity's onSetDate call as a no-argument function value.
 */
package com.zenvolix.xintai.module.data.bp

internal class BloodPressureDataActivityBindEventClosure10x1x1(private val activity: BloodPressureDataActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onSetDate()
    }
}
