/*
 * Callback that asks the activity to bind another device for savedDeviceType, passing null as the
 * target device.
 */
package com.zenvolix.xintai.module.connect

import com.zenvolix.xintai.entity.ProductType

internal class MyDeviceActivityBindEventClosure5x1(
    private val activity: MyDeviceActivity,
    private val savedDeviceType: ProductType,
) : (() -> Unit) {

    override fun invoke() {
        activity.bindAnotherDevice(savedDeviceType, null)
    }

}
