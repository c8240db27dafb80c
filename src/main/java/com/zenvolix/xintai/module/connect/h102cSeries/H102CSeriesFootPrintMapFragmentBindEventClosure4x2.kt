/*
 * Calendar-selection callback that copies the picked date into the fragment's dayCalendar and then
 * refreshes the fragment.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

import com.haibin.calendarview.Calendar

internal class H102CSeriesFootPrintMapFragmentBindEventClosure4x2(private val fragment:H102CSeriesFootPrintMapFragment) : (Calendar) -> Unit{
    override fun invoke(calendar: Calendar) {
        // The month is reduced by one, so a picked month of 3 is stored as 2.
        fragment.dayCalendar.set(calendar.year, calendar.month -1, calendar.day)
        fragment.refresh()
    }
}
