/*
 * When invoked, asks the given activity to unlock its ECG record.
 */
package com.zenvolix.xintai.module.data.heart

class HeartEcgDetailXtActivityBindEventClosure7x1(private val activity: HeartEcgDetailXtActivity) : () -> Unit {

    override fun invoke() {
        activity.unlockEcgRecord()
    }
}
