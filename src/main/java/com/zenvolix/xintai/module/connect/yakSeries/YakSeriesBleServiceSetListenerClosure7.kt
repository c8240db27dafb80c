/*
 * Calls setBloodOxygen with a fixed true on the held wristband service whenever invoked.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.BzlWristbandService

class YakSeriesBleServiceSetListenerClosure7(private val wristband: BzlWristbandService) : () -> Unit {
    override fun invoke() = wristband.setBloodOxygen(true)
}
