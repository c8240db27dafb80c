/*
 * Deletes the alarm row at a set position, sends the remaining alarm list to the device, then
 * refreshes alert and device info, all inside one runTask with a progress dialog shown around it.
 */
package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.runTask

internal class TwSeriesAlarmFragmentBindEventClosure3x1(
        private val fragment: TwSeriesAlarmFragment,
        private val position: Int
) : () -> Unit {
    override fun invoke() {
        runTask(fragment, block = {
            val removed = fragment.twAlarmAdapter.getItem(position)
            fragment.twAlarmAdapter.removeData(position)
            val familyUserId = fragment.familyUserId
            try {
                // buildAlarmCmd runs after removeData, so the command lacks the deleted alarm; the
                // first argument is false when familyUserId is null or empty and true otherwise.
                TwSeriesNetworkService.setAlarms(
                        !familyUserId.isNullOrEmpty(),
                        fragment.buildAlarmCmd()
                )
            } catch (e: Throwable) {
                // The device still has the alarm, so its row comes back; the error still shows.
                fragment.twAlarmAdapter.addData(position, listOf(removed))
                // Rethrowing also skips the info refresh below.
                throw e
            }
            TwSeriesNetworkService.getAlertAndDeviceInfo()
        }, onError = null,
                onStart = { fragment.showProgressDialog(R.string.operating) },
                onFinally = { fragment.dismissProgressDialog() }
        )
    }
}
