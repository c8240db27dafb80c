/*
 * Coroutine block that disconnects the unbindType device and refreshes the list. It then connects
 * the given device or, when there is none, starts manual binding and closes this screen.
 */
package com.zenvolix.xintai.module.connect

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.module.DeviceLogic
import kotlinx.coroutines.CoroutineScope

internal class MyDeviceActivityBindAnotherDeviceClosure(
    private val unbindType: ProductType?,
    private val activity: MyDeviceActivity,
    private val device: PlatformSupportDevice?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DeviceLogic.disconnect(unbindType)
        // The range 0 to itemCount rebinds every row, so each row redraws after the disconnect.
        activity.adapter.notifyItemRangeChanged(0, activity.adapter.itemCount)
        if (device != null) {
            activity.connectDevice(device)
        } else {
            AddNewDeviceActivity.bindNewDeviceManually(activity)
            activity.finish()
        }
    }

}
