/*
 * Passes the given YakSeriesBleService to the wristband's setBasicListener each time this
 * no-argument function object is invoked.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.BzlWristbandService

class YakSeriesBleServiceSetListenerClosure2(
    private val wristband: BzlWristbandService,
    private val bleService: YakSeriesBleService
) : () -> Unit {
    override fun invoke() = wristband.setBasicListener(bleService)
}
