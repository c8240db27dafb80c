/*
 * Shows the W-series alert switches and pushes each change back to the server. getSwitchList reads
 * the current alert config from WSeriesNetworkService and turns its flags into six toggles.
 * onToggleChange sends the fall alert through its own device call, and every other alert through a
 * user-config update whose field name comes from getParamsName. nextActionWithDismiss then opens
 * the measure setting dialog.
 */
package com.zenvolix.xintai.module.connect.wSeries.simpleset

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DeviceSwitchSettingDialogFragment
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.wSeries.WSeriesNetworkService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.mmkv.int
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.typeOf
import kotlin.reflect.javaType

class WSeriesSwitchSettingDialogFragment : DeviceSwitchSettingDialogFragment() {

    /**
     * A switch shows as on only when its field equals exactly 1; any other value shows as off. The
     * list order sets the order of the toggles.
     */
    override suspend fun getSwitchList(): MutableList<AlertSwitchConfig> {
        return WSeriesNetworkService.getAlertAndDeviceInfo().alertConfig.run {
            mutableListOf(
                AlertSwitchConfig(R.string.hr_alert, heartSwitch == 1),
                AlertSwitchConfig(R.string.temperature_alert, twSwitch == 1),
                AlertSwitchConfig(R.string.spo2h_alert, spo2Switch == 1),
                AlertSwitchConfig(R.string.blood_pressure_alert, bpSwitch == 1),
                AlertSwitchConfig(R.string.fence_alert, fenceSwitch == 1),
                AlertSwitchConfig(R.string.fall_alert, fallDown == 1)
            )
        }
    }

    // Maps an alert title resource to the server's config field name
    fun getParamsName(name: Int): String {
        // The fall alert has no entry here because onToggleChange handles it in a separate branch.
        // Any other unknown resource maps to an empty string.
        return when (name) {
            R.string.hr_alert -> "heartSwitch"
            R.string.temperature_alert -> "twSwitch"
            R.string.spo2h_alert -> "spo2Switch"
            R.string.blood_pressure_alert -> "bpSwitch"
            R.string.fence_alert -> "fenceSwitch"
            else -> ""
        }
    }

    /**
     * The opt-in is needed because typeOf().javaType is an experimental stdlib API.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun onToggleChange(entity: AlertSwitchConfig, flag: Boolean) {
        // With no stored user, the change is dropped and nothing is sent.
        val user = UserConfigMMKV.user ?: return
        lifecycleScope.runTask {
            // The fall alert has its own device endpoint; the others go through the user config
            if (entity.name == R.string.fall_alert) {
                val isOpen = flag.int
                WSeriesNetworkService.setFallMeasureSwitch(isOpen)
            } else {
                // The posted value is 1 for on and 0 for off, and the user's uid fills both uid
                // fields. The parsed result is unused, so await only waits for the request to
                // finish.
                postRequest(
                    "/user/config/update", hashMapOf(
                        getParamsName(entity.name) to if (flag) 1 else 0,
                        "createUserUid" to user.uid, "uid" to user.uid
                    ), HttpKit.encryptFlag, false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            }
        }
    }

    override fun nextActionWithDismiss() {
        // The frame style and theme must be set before show for them to apply.
        WSeriesMeasureSettingDialogFragment().apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        }.show(parentFragmentManager, null)
    }

}
