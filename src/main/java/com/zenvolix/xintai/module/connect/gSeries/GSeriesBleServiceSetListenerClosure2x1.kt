/*
 * Responds to a find-phone request from the device by calling the service's ringAndAutoCancel,
 * while deviceFindingCYPhone does nothing.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.jstudio.jkit.LogKit
import com.evmero.protocol.listener.data.IFindPhonelistener

class GSeriesBleServiceSetListenerClosure2x1(private val service: GSeriesBleService):IFindPhonelistener {
    override fun findPhone() {
        LogKit.d("VeeRing", "xxxxxxx")
        service.ringAndAutoCancel()
    }

    override fun deviceFindingCYPhone() {

    }
}
