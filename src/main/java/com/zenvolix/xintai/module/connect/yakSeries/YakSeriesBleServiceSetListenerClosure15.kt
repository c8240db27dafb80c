/*
 * Packages a single readYakSleepDetailData call on the held wristband service as a callable
 * function.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.BzlWristbandService

class YakSeriesBleServiceSetListenerClosure15(private val wristband: BzlWristbandService) : () -> Unit {
    override fun invoke() = wristband.readYakSleepDetailData()
}
