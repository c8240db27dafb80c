/*
 * Calling this function launches MyDeviceActivity, using the held activity as the context.
 */
package com.zenvolix.xintai.module

import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.module.connect.MyDeviceActivity
import android.content.Intent

internal class DeviceLogicStartSportClosure12(private val commonActivity: CommonActivity) : () -> Unit {

    /**
     * Opens the screen without extras, and does not wait for a result.
     */
    override fun invoke() {
        commonActivity.startActivity(Intent(commonActivity, MyDeviceActivity::class.java))
    }

}
