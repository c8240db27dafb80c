/*
 * Bundles an Int error code with three optional entry lists, each of which may be null on its own.
 */
package com.zenvolix.xintai.hwDevice.entity

data class SleepData(
    var errCode: Int,
    var errCodeArr: List<ErrCodeArr>?,
    var statusInDayArr: List<StatusInDayArr>?,
    var statusInMinuteArr: List<StatusInMinuteArr>?
)
