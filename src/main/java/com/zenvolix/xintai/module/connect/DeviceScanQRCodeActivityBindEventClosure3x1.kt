/*
 * Calls the activity's bindDoctor when invoked.
 */
package com.zenvolix.xintai.module.connect

class DeviceScanQRCodeActivityBindEventClosure3x1(private val activity: DeviceScanQRCodeActivity) : () -> Unit {

    override fun invoke() {
        activity.bindDoctor()
    }

}
