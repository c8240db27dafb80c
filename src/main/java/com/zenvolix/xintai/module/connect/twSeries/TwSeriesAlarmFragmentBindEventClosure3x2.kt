/*
 * Replaces the alarm at a set position with an edited one, sends the updated list to the device
 * and then refreshes alert and device info, inside one runTask that shows a progress dialog until
 * it finishes.
 */
package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.TwAlarm
import com.zenvolix.xintai.network.runTask

internal class TwSeriesAlarmFragmentBindEventClosure3x2(
        private val fragment: TwSeriesAlarmFragment,
        private val position: Int
) : (TwAlarm) -> Unit {
    override fun invoke(twAlarm: TwAlarm) {
        runTask(fragment, block = {
            val old = fragment.twAlarmAdapter.getItem(position)
            fragment.twAlarmAdapter.setData(position, twAlarm)
            val familyUserId = fragment.familyUserId
            try {
                // The command is built after setData, so it carries the edited alarm; the first
                // argument is true only when familyUserId is neither null nor empty.
                TwSeriesNetworkService.setAlarms(
                        !familyUserId.isNullOrEmpty(),
                        fragment.buildAlarmCmd()
                )
            } catch (e: Throwable) {
                // The device keeps the old alarm, so the row shows it again; the error still shows.
                fragment.twAlarmAdapter.setData(position, old)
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
