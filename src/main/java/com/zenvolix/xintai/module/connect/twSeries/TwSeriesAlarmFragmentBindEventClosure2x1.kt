/*
 * Handles an alarm it is given by starting one runTask for the fragment, with the main block,
 * start step and finally step each built from separate closure classes holding the fragment.
 */
package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.entity.TwAlarm
import com.zenvolix.xintai.network.runTask

internal class TwSeriesAlarmFragmentBindEventClosure2x1(private val fragment: TwSeriesAlarmFragment) :
        (TwAlarm) -> Unit {
    override fun invoke(twAlarm: TwAlarm) {
        runTask(fragment, block = TwSeriesAlarmFragmentBindEventClosure2x1x1(fragment, twAlarm),
                onError = null,
                onStart = TwSeriesAlarmFragmentBindEventClosure2x1x2(fragment),
                onFinally = TwSeriesAlarmFragmentBindEventClosure2x1x3(fragment)
        )
    }
}
