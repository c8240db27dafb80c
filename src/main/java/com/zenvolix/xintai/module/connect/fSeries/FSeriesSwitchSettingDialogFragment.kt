/*
 * Shows an F-series device's alert switches as toggles and saves each change to the server.
 * getSwitchList reads the current alert configuration from the device service and turns each
 * switch value into an on/off entry. onToggleChange sends a change for the logged-in user: the
 * fall alert goes through its own service call, and every other alert is posted as a user config
 * update keyed by getParamsName. When this dialog is dismissed, the measure settings dialog opens
 * next.
 */
package com.zenvolix.xintai.module.connect.fSeries

import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DeviceSwitchSettingDialogFragment
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.wrapper.cahce.CacheMode
import rxhttp.toParser

open class FSeriesSwitchSettingDialogFragment : DeviceSwitchSettingDialogFragment() {

    /**
     * Builds six entries in a fixed order; a switch shows as on only when its value equals 1, so
     * any other value shows as off.
     */
    override suspend fun getSwitchList(): MutableList<AlertSwitchConfig> {
        val alertSwitchConfig = FSeriesNetworkService.getAlertAndDeviceInfo().alertConfig
        return mutableListOf(
                AlertSwitchConfig(R.string.hr_alert, alertSwitchConfig.heartSwitch == 1),
                AlertSwitchConfig(R.string.temperature_alert, alertSwitchConfig.twSwitch == 1),
                AlertSwitchConfig(R.string.spo2h_alert, alertSwitchConfig.spo2Switch == 1),
                AlertSwitchConfig(R.string.blood_pressure_alert, alertSwitchConfig.bpSwitch == 1),
                AlertSwitchConfig(R.string.fence_alert, alertSwitchConfig.fenceSwitch == 1),
                AlertSwitchConfig(R.string.fall_alert, alertSwitchConfig.fallDown == 1),
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onToggleChange(entity: AlertSwitchConfig, flag: Boolean) {
        // If no user is stored, nothing is sent and the change is not saved.
        val user = UserConfigMMKV.user ?: return
        runTask(lifecycleScope, {
            // The fall alert has its own service call; every other alert is posted as one key from
            // getParamsName, with the user's uid sent as both createUserUid and uid.
            if (entity.name == R.string.fall_alert) {
                FSeriesNetworkService.toggleFallReminder(flag, false)
            } else {
                val params = HashMap<String, Any?>().apply {
                    // Turning a switch on sends 1 and turning it off sends 0; for example,
                    // switching off the SpO2 alert sends spo2Switch = 0.
                    this[getParamsName(entity.name)] = if (flag) 1 else 0
                    this["createUserUid"] = user.uid
                    this["uid"] = user.uid
                }
                // The response is parsed as Any and awaited only so the call finishes; its content
                // is not used, and the cache mode falls back to cached data when the network
                // request fails.
                postRequest("/user/config/update", params, HttpKit.encryptFlag, false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                        .await()
            }
        })
    }

    override fun nextActionWithDismiss() {
        // The next dialog is created through its no-argument constructor, given a frameless style
        // and shown on the parent fragment manager.
        FSeriesMeasureSettingDialogFragment::class.java.newInstance().apply {
            setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        }.show(parentFragmentManager, null)
    }

    /**
     * Maps each alert label to its request key; the fall alert and any unknown label map to an
     * empty string, but onToggleChange handles the fall alert before it reaches this method.
     */
    private fun getParamsName(@StringRes name: Int) = when (name) {
        R.string.hr_alert -> "heartSwitch"
        R.string.spo2h_alert -> "spo2Switch"
        R.string.blood_pressure_alert -> "bpSwitch"
        R.string.temperature_alert -> "twSwitch"
        R.string.fence_alert -> "fenceSwitch"
        else -> ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
