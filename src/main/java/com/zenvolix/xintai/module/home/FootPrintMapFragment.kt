package com.zenvolix.xintai.module.home

import com.zenvolix.xintai.module.connect.FootPrintMapAbsFragment

/**
 * The footprint map opened from the home screen: the track of the member in arg1 on the day of
 * arg4 (milliseconds; today when absent), with the shared locate-now action.
 */
class FootPrintMapFragment : FootPrintMapAbsFragment() {

    override fun initialize() {
        arguments?.getLong("arg4", 0L)?.takeIf { it > 0 }?.let { dayCalendar.timeInMillis = it }
        super.initialize()
    }
}
