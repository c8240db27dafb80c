/*
 * Opens manual device binding from the held activity, passing 1 as the second argument of
 * bindNewDeviceManually.
 */
package com.zenvolix.xintai.module

import com.zenvolix.xintai.module.connect.AddNewDeviceActivity
import me.yokeyword.fragmentation.SupportActivity

class DeviceLogicOnClickDeviceIconInHomeClosure1x3(private val aty: SupportActivity) : () -> Unit{
    override fun invoke() {
        AddNewDeviceActivity.bindNewDeviceManually(aty, 1)
    }
}
