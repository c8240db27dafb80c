/*
 * Calls readDetailHeart on the shared yakService, and does nothing while it is null.
 */
package com.zenvolix.xintai.module.connect.yakSeries

internal object YakSeriesBleServiceActiveWatchDogForConnectionClosure1x2 : () -> Unit {
    override fun invoke() {
        YakSeriesBleService.yakService?.readDetailHeart()
    }
}
