/*
 * Opens MyDeviceActivity from the held CommonActivity each time it is invoked as a no-argument
 * function, for use as a callback.
 */
package com.zenvolix.xintai.module

import android.content.Intent
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.module.connect.MyDeviceActivity

internal class DeviceLogicStartSportClosure16(
    private val commonActivity: CommonActivity
) : () -> Unit {
    override fun invoke() {
        commonActivity.startActivity(Intent(commonActivity, MyDeviceActivity::class.java))
    }
}
