/*
 * Calls setYakLanguageType with the fixed argument 0 on the held wristband service whenever
 * invoked.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.BzlWristbandService

class YakSeriesBleServiceSetListenerClosure9(private val wristband: BzlWristbandService) : () -> Unit {
    override fun invoke() = wristband.setYakLanguageType(0)
}
