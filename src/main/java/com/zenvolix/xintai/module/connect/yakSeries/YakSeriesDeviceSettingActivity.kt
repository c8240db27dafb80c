/*
 * Hosts the Yak series device settings screen by loading YakSeriesDeviceSettingsFragment into the
 * shared container layout. It observes the connection state and closes itself once that state
 * stops being complete. Back presses pop any fragment pushed over the root before the activity
 * finishes.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.module.connect.BaseService
import com.jstudio.jkit.ToastKit

/**
Yak系列设备的功能设置界面
 */
class YakSeriesDeviceSettingActivity : CommonActivity() {

    companion object {
        fun goSetting(context: Context) {
            context.startActivity(Intent(context, YakSeriesDeviceSettingActivity::class.java))
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }

    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, YakSeriesDeviceSettingsFragment())
    }

    override fun bindEvent() {
        BaseService.liveConnectingDeviceState.observe(this) {
            // A null value and every state other than complete count as a disconnect, so the
            // screen closes and the toast shows.
            if (it == null || it != BaseService.CONNECT_STATE_COMPLETE) {
                // 设备连接断开
                if (!isFinishing) {
                    finish()
                }
                ToastKit.show(R.string.device_disconnected)
            }
        }
    }

    override fun onBackPressedSupport() {
        // More than one back stack entry means a fragment sits above the root, so only that
        // fragment is removed.
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }
}
