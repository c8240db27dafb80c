/*
 * Opens the manual device-binding flow from the held activity when invoked as a no-argument
 * callback.
 */
package com.zenvolix.xintai.module

import com.zenvolix.xintai.module.connect.AddNewDeviceActivity
import me.yokeyword.fragmentation.SupportActivity

class DeviceLogicOnClickDeviceIconInHomeClosure1x1(private val aty: SupportActivity) : () -> Unit{
    override fun invoke() {
        AddNewDeviceActivity.bindNewDeviceManually(aty)
    }
}
