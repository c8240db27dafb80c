/*
 * Shows six alert switches and a fall-sensitivity picker for one device, and sends each change to
 * JiAiFSeriesNetworkService through runTask with a progress dialog. A non-empty familyUserUid
 * selects the family device's settings and flags each network call as a family call. initialize
 * must run before bindEvent because bindEvent sets the adapter's toggle callback. doExtra then
 * fills the switch states and the sensitivity label from the arguments and DeviceConfigMMKV.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.view.View
import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.AlertReminderAdapter
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import kotlinx.android.synthetic.main.fragment_alert_reminder.*

class JiAiFSeriesAlertSettingFragment : CommonFragment() {
    private lateinit var adapter: AlertReminderAdapter
    // Flags in alertList order, where 1 means on. Only indices 0–4 are read, because the fall
    // switch comes from stored settings. Without arguments every flag is off.
    private val alertConfig by lazy { arguments?.getIntArray("arg1") ?: intArrayOf(0, 0, 0, 0, 0, 0) }
    internal val familyUserUid by lazy { arguments?.getString("arg2") }
    private val deviceAlias by lazy { arguments?.getString("arg3") }
    // Position maps to the level sent to the service: index 0 is level 1, index 2 is level 3.
    internal val sensitivityList = mutableListOf(R.string.low_level_of_sensitivity, R.string.normal_level_of_sensitivity, R.string.high_level_of_sensitivity)
    // doExtra fills these entries by position, so this order must match arg1.
    private val alertList = mutableListOf(
        AlertSwitchConfig(R.string.hr_alert, false),
        AlertSwitchConfig(R.string.temperature_alert, false),
        AlertSwitchConfig(R.string.spo2h_alert, false),
        AlertSwitchConfig(R.string.blood_pressure_alert, false),
        AlertSwitchConfig(R.string.fence_alert, false),
        AlertSwitchConfig(R.string.fall_alert, false)
    )

    override fun setViewLayout(): Int {
        return R.layout.fragment_alert_reminder
    }

    override fun initialize() {
        setAppBarTitle(R.string.alert_reminder)
        adapter = AlertReminderAdapter(supportActivity, alertList)
        alertRecyclerView.adapter = adapter
        alertRecyclerView.addPaddingItemDecoration()
        fallSensitiveLayout.visibility = View.VISIBLE
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener { supportActivity.onBackPressedSupport() }
        // item.name is passed as the alert id, which updateAlertSetting compares against string
        // resource ids.
        adapter.onToggleChanged = { item, isEnable -> updateAlertSetting(item.name, isEnable, familyUserUid.isNullOrEmpty().not()) }
        fallSensitiveLayout.setOnClickListener {
            // The chosen index 0..2 is sent as index + 1. The label is set inside the same task,
            // after the service call.
            ListDialogFragment(sensitivityList, { index: Int ->
                runTask({ JiAiFSeriesNetworkService.setFallAlertLevelOfSensitivity(index + 1, familyUserUid.isNullOrEmpty().not()); level.setText(sensitivityList[index]) }, onStart = { showProgressDialog(R.string.operating) }, onFinally = { dismissProgressDialog() })
            }, { forString(this) }).apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            }.show(parentFragmentManager, javaClass.simpleName)
        }
    }


    override fun doExtra() {
        alertList[0].isEnable = alertConfig[0] == 1
        alertList[1].isEnable = alertConfig[1] == 1
        alertList[2].isEnable = alertConfig[2] == 1
        alertList[3].isEnable = alertConfig[3] == 1
        alertList[4].isEnable = alertConfig[4] == 1
        // Missing stored settings leave the fall switch off.
        alertList[5].isEnable = if (familyUserUid.isNullOrEmpty()) {
            DeviceConfigMMKV.jiAiFSettings?.fallDown == 1
        } else {
            DeviceConfigMMKV.familyJiAiSettings?.fallDown == 1
        }
        // Values outside 1..3 fall back to the normal level
        val sensitive = if (familyUserUid.isNullOrEmpty()) {
            DeviceConfigMMKV.jiAiFSettings?.fallSensitive ?: 2
        } else {
            DeviceConfigMMKV.familyJiAiSettings?.fallSensitive ?: 2
        }.takeIf { it in 1..3 } ?: 2
        // For example, a stored 3 shows sensitivityList[2], the high label.
        level.setText(sensitivityList[sensitive - 1])
        // Dims and disables the picker while the fall alert is off.
        fallSensitiveUIChange(alertList[5].isEnable)
    }

    private fun updateAlertSetting(alert: Int, isEnable: Boolean, isFamily: Boolean = false) {
        // Without a stored user, nothing is sent and no dialog is shown.
        val user = UserConfigMMKV.user ?: return
        runTask({
            if (alert == R.string.fall_alert) {
                // The fall switch uses its own call taking 1 or 0 and no uid. The picker's enabled
                // state then follows the new value.
                JiAiFSeriesNetworkService.setFallAlertSwitch(if (isEnable) 1 else 0, isFamily)
                fallSensitiveUIChange(isEnable)
            } else {
                JiAiFSeriesNetworkService.setAlertSwitch(user.uid, getParamsName(alert), isEnable, isFamily)
            }
        }, onStart = { showProgressDialog(R.string.operating) }, onFinally = { dismissProgressDialog() })
    }

    internal fun fallSensitiveUIChange(isEnable: Boolean) {
        fallSensitiveLayout.isEnabled = isEnable
        // Half opacity marks the picker as disabled.
        fallSensitiveLayout.alpha = if (isEnable) 1.0f else 0.5f
    }

    // Maps an alert's string resource id to its parameter key. Any other id, including fall_alert,
    // returns an empty string, but updateAlertSetting routes fall_alert elsewhere before calling
    // this.
    internal fun getParamsName(alert: Int): String {
        return when (alert) {
            R.string.hr_alert -> "heartSwitch"
            R.string.temperature_alert -> "twSwitch"
            R.string.spo2h_alert -> "spo2Switch"
            R.string.blood_pressure_alert -> "bpSwitch"
            R.string.fence_alert -> "fenceSwitch"
            else -> {
                ""
            }
        }
    }
}
