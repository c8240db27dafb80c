/*
 * Sends the fragment's alarms to the device if there are at most five and no duplicates; otherwise
 * it shows an error and sends nothing. It then closes the activity.
 */
package com.zenvolix.xintai.module.device.command

import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import app.res.StringResIds

internal suspend fun IW36AlarmFragment.saveAlarms() {
    if (alarms.size > 5) {
        ToastHelper.showError(String.format(ResourceUtils.getString(StringResIds.format_tip_alarm_count_limit), 5))
        return
    }

    // Duplicates are found through IW36Alarm's own equality, by comparing the set size with the
    // list size.
    if (alarms.isNotEmpty() && alarms.toSet().size != alarms.size) {
        ToastHelper.showErrorRes(StringResIds.plz_remove_repeat_alarm)
        return
    }

    val params = mutableListOf<String>()
    alarms.forEach {
        // Two alarms give 26 strings, 13 per alarm, in list order.
        params.addAll(encodeAlarmParams(it))
    }
    Iw36Commands.sendCommand0x26WithParams(
        getDeviceId(),
        alarms.size,
        params.toTypedArray()
    )
    ToastHelper.showSuccessRes(StringResIds.command_sent)
    requireActivity().finish()

}
