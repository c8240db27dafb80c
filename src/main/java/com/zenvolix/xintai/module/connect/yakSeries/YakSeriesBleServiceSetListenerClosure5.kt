/*
 * Calls setDeviceAutoUploadDataStatus with a fixed true on the held wristband service whenever
 * invoked as a function.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.BzlWristbandService

class YakSeriesBleServiceSetListenerClosure5(private val wristband: BzlWristbandService) : () -> Unit {
    override fun invoke() = wristband.setDeviceAutoUploadDataStatus(true)
}
