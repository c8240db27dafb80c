package com.zenvolix.xintai.module.connect.cwSeries

import com.jstudio.jkit.TimeKit

/**
 * 14位时间字符串 (yyyyMMddHHmmss)
 */
internal object CwDataSyncingWorkerTimeFlagClosure2 : () -> String {

    /**
     * Uses the local clock, so for example 14:05:09 on a given day gives yyyyMMdd followed by
     * 140509.
     */
    override fun invoke(): String = TimeKit.toPatternString(System.currentTimeMillis(), "yyyyMMddHHmmss")
}
