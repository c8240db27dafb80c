/*
 * Reads the app alert status from the given service and posts each returned bean to
 * messageNotifySwitchLiveData using postValue.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.BzlWristbandService

internal class YakSeriesBleServiceSetListenerClosure12(private val service: BzlWristbandService) : () -> Unit {
    override fun invoke() {
        service.readAppAlertStatus { bean ->
            YakSeriesBleService.messageNotifySwitchLiveData.postValue(bean)
        }
    }
}
