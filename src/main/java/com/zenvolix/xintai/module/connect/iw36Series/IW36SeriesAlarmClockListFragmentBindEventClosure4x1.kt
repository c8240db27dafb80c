/*
 * Runs as a suspend callback that checks the fragment's alarm list, turns each alarm into command
 * strings and sends them all in one setAlarms call, then shows a sent toast and pops the fragment.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showErrorToast
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class IW36SeriesAlarmClockListFragmentBindEventClosure4x1(
    private val fragment: IW36SeriesAlarmClockListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val alarmsCommands = mutableListOf<String>()
        val list = fragment.adapter.collection ?: mutableListOf()
        // Six or more alarms stop here with the limit tip, and nothing is sent.
        if (fragment.adapter.itemCount > 5) {
            val tip = String.format(forString(R.string.format_tip_alarm_count_limit), 5)
            showErrorToast(tip)
            return
        }

        // 不允许存在重复的闹钟
        if (list.isNotEmpty() && list.toSet().size != list.size) {
            showErrorToast(R.string.plz_remove_repeat_alarm)
            return
        }

        list.forEach {
            // with(fragment) puts toCommandArray, which is declared on the fragment, in scope; the
            // strings are appended in list order.
            alarmsCommands += with(fragment) { it.toCommandArray() }
        }
        IW36SeriesNetWorkService.setAlarms(
            false,
            fragment.adapter.itemCount,
            alarmsCommands.toTypedArray()
        )
        ToastKit.show(R.string.command_sent)
        fragment.pop()
    }
}
