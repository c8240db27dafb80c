/*
 * Maps a tab index to a calendar picker on the activity: 0 opens the week one and 1 opens the
 * month one.
 */
package com.zenvolix.xintai.module.data.bs

class BloodSugarDataSummaryXtActivityBindEventClosure2x1 constructor (private val activity: BloodSugarDataSummaryXtActivity) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        when (it) {
            0 -> {
                activity.showWeekSelectCalendar()
            }

            1 -> {
                activity.showMonthSelectCalendar()
            }

            else -> {
                // Any other index, negatives included, opens the year picker.
                activity.showYearSelectCalendar()
            }
        }
    }
}
