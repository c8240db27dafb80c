/*
 * Date-pick callback that copies the chosen day into the fragment's dayCalendar, then hands a
 * fragment refresh to runTask.
 */
package com.zenvolix.xintai.module.connect

import com.zenvolix.xintai.network.runTask
import com.haibin.calendarview.Calendar

class FootPrintMapAbsFragmentBindEventClosure4x2(private val fragment: FootPrintMapAbsFragment): (Calendar)->Unit{
    override fun invoke(it: Calendar) {
        // Calendar months are 1-based, java.util.Calendar months are 0-based
        fragment.dayCalendar.set(it.year, it.month-1, it.day)
        runTask(fragment, {
            fragment.refresh()
        })
    }
}
