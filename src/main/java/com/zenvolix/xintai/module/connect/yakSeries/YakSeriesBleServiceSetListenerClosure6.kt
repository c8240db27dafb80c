/*
 * Calls setAutoBloodStatus with a fixed true on the held wristband service whenever invoked.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.BzlWristbandService

class YakSeriesBleServiceSetListenerClosure6(private val wristband: BzlWristbandService) : () -> Unit {
    override fun invoke() = wristband.setAutoBloodStatus(true)
}
