/*
 * Runs the alert-switch step of a device setup dialog for one watch series. It loads the current
 * alert configuration and turns each numeric flag into a labelled toggle. Each toggle change is
 * posted back to the server's user config endpoint, and the fall-alert toggle first makes its own
 * device call. When the user moves on, the stored device alias decides which setup dialog opens
 * next.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DeviceSwitchSettingDialogFragment
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class JiAiFSeriesSwitchSettingDialogFragment: DeviceSwitchSettingDialogFragment()  {

    /**
     * A flag counts as on only when its value is exactly 1; any other value shows as off. The
     * order of the adds sets the order in which the toggles are shown.
     */
    override suspend fun getSwitchList(): MutableList<AlertSwitchConfig> {
        val alertAndDeviceInfo = JiAiFSeriesNetworkService.getAlertAndDeviceInfo()
        return mutableListOf<AlertSwitchConfig>().apply {
            add(AlertSwitchConfig(R.string.hr_alert, alertAndDeviceInfo.alertConfig.heartSwitch == 1))
            add(AlertSwitchConfig(R.string.temperature_alert, alertAndDeviceInfo.alertConfig.twSwitch == 1))
            add(AlertSwitchConfig(R.string.spo2h_alert, alertAndDeviceInfo.alertConfig.spo2Switch == 1))
            add(AlertSwitchConfig(R.string.blood_pressure_alert, alertAndDeviceInfo.alertConfig.bpSwitch == 1))
            add(AlertSwitchConfig(R.string.fence_alert, alertAndDeviceInfo.alertConfig.fenceSwitch == 1))
            add(AlertSwitchConfig(R.string.fall_alert, alertAndDeviceInfo.alertConfig.fallDown == 1))
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onToggleChange(entity: AlertSwitchConfig, flag: Boolean) {
        // With no logged-in user the change is dropped and nothing is sent, so the server state
        // stays unchanged.
        val user = UserConfigMMKV.user ?: return
        lifecycleScope.runTask {
            // For the fall alert, the device call finishes before the generic config update
            // starts, because both run one after the other in the same coroutine.
            if (entity.name == R.string.fall_alert) {
                JiAiFSeriesNetworkService.setFallAlertSwitch(if (flag) 1 else 0, false)
            }
            // The user's uid is sent both as creator and as target. The response is parsed as Any,
            // and only success or failure matters.
            postRequest(
                "/user/config/update",
                hashMapOf<String, Any?>(
                    getParamsName(entity.name) to (if (flag) 1 else 0),
                    "createUserUid" to user.uid,
                    "uid" to user.uid
                ),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        }
    }

    override fun nextActionWithDismiss() {
        // 点击下一步时，若是jiai-f-h66，则显示JiAiFSeriesMeasureSettingDialogFragment，其他jiai手表则显示JiAiFSeriesSleepTimeDialogFragment
        if (DeviceConfigMMKV.jiAiFSeriesAlias == "jiai-f-h66") {
            // The dialog is built by reflection, so it needs a public no-argument constructor. It
            // is shown on the parent's fragment manager, not on this dialog's child manager.
            JiAiFSeriesMeasureSettingDialogFragment::class.java.newInstance().apply {
                setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                show(this@JiAiFSeriesSwitchSettingDialogFragment.parentFragmentManager, null)
            }
        } else {
            JiAiFSeriesSleepTimeDialogFragment::class.java.newInstance().apply {
                setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                show(this@JiAiFSeriesSwitchSettingDialogFragment.parentFragmentManager, null)
            }
        }

    }

    /**
     * Maps a toggle's label resource id to the request field it updates. These names match the
     * alertConfig fields read in getSwitchList.
     */
    fun getParamsName(@StringRes name: Int): String {
        return when (name) {
            R.string.hr_alert -> {
                "heartSwitch"
            }
            R.string.spo2h_alert -> {
                "spo2Switch"
            }
            R.string.temperature_alert -> {
                "twSwitch"
            }
            R.string.blood_pressure_alert -> {
                "bpSwitch"
            }
            R.string.fence_alert -> {
                "fenceSwitch"
            }
            else -> ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
