/*
 * Shows device settings in the shared fragment-container layout and closes once the observed
 * connection state is anything but complete. The observer is tied to this activity's lifecycle,
 * and goSetting opens the page from any Context.
 */
package com.zenvolix.xintai.module.connect.aSeries

import android.content.Context
import android.content.Intent

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.module.connect.BaseService
import com.jstudio.jkit.ToastKit

class ASeriesDeviceSettingsActivity : CommonActivity() {

    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }

    override fun initialize() {

    }

    override fun bindEvent() {
        BaseService.liveConnectingDeviceState.observe(this) {
            // 139: the device is still connected; any other state closes the settings page
            if (it == null || it != BaseService.CONNECT_STATE_COMPLETE) {
                // The isFinishing check avoids a second finish call, but the toast still shows on
                // every non-complete update.
                if (!isFinishing)
                    finish()
                ToastKit.show(R.string.device_disconnected)
            }
        }

    }

    companion object {
        fun goSetting(context: Context) {
            context.startActivity(Intent(context, ASeriesDeviceSettingsActivity::class.java))
        }
    }

}
