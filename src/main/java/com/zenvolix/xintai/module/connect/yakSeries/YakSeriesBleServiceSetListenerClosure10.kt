/*
 * Calls setYakTimeFormat(true) on the BzlWristbandService passed in at construction.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.BzlWristbandService

internal class YakSeriesBleServiceSetListenerClosure10(private val service: BzlWristbandService) : () -> Unit {
    override fun invoke() {
        service.setYakTimeFormat(true)
    }
}
