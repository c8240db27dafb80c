/*
 * Logs each of the four find-device callbacks and does nothing else. Its bodies match the
 * start-find listener line for line, and no state or result is passed back.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.jstudio.jkit.LogKit
import com.evmero.protocol.listener.data.IFindDevicelistener

class GSeriesBleServiceCompanionStopFindDeviceClosure internal constructor() : IFindDevicelistener {

    override fun unSupportFindDeviceByPhone() {
        LogKit.d("VeeRing", "not support", true)
    }

    override fun findingDevice() {
        LogKit.d("VeeRing", "finding", true)
    }

    override fun findedDevice() {
        LogKit.d("VeeRing", "founded", true)
    }

    override fun unFindDevice() {
        LogKit.d("VeeRing", "unfind", true)
    }
}
