/*
 * Packages a single readDetailHeart call on the held wristband service as a callable function.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.BzlWristbandService

class YakSeriesBleServiceSetListenerClosure14(private val wristband: BzlWristbandService) : () -> Unit {
    override fun invoke() = wristband.readDetailHeart()
}
