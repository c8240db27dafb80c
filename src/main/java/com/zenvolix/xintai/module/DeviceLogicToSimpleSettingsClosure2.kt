/*
 * Invoked with no arguments, it asks MyDeviceActivity to pop up its free-member dialog, passing a
 * newly built FreeMemberGiveEvent.
 */
package com.zenvolix.xintai.module

import com.zenvolix.xintai.event.FreeMemberGiveEvent
import com.zenvolix.xintai.module.connect.MyDeviceActivity

internal class DeviceLogicToSimpleSettingsClosure2(
    private val activity: MyDeviceActivity
) : () -> Unit {
    override fun invoke() {
        activity.popUpFreeMemberDialog(FreeMemberGiveEvent())
    }
}
