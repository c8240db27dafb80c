/*
 * Singleton no-argument callback that asks DeviceLogic to reconnect.
 */
package com.zenvolix.xintai.module

object DeviceLogicOnClickDeviceIconInHomeClosure3 :()-> Unit{
    override fun invoke() {
        DeviceLogic.reconnect()
    }
}
