/*
 * Calls readTotalSportData on the BzlWristbandService passed in, not on the shared yakService.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.BzlWristbandService

internal class YakSeriesBleServiceSetListenerClosure11(private val service: BzlWristbandService) : () -> Unit {
    override fun invoke() {
        service.readTotalSportData()
    }
}
