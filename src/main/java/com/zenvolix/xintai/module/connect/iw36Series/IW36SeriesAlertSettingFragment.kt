/*
 * Shows the alert reminder switches for a bound watch, either for the signed-in user or, when a
 * family user uid is passed, for that family member. Initial switch states come from an int array
 * argument and from cached device settings. bindEvent needs the adapter that initialize creates.
 * Toggling a switch posts the matching field to the server. The fall switch and its 1 to 10
 * sensitivity picker are handled through separate task closures.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.AlertReminderAdapter
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.visible
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class IW36SeriesAlertSettingFragment : CommonFragment() {
    private val sensitivityList = (1..10).toList()
    /**
     * Index 0 is heart rate, 1 temperature, 2 SpO2, 3 blood pressure and 4 fence, as read in
     * doExtra; without arguments every switch starts off.
     */
    private val alertConfig by lazy {
        arguments?.getIntArray("arg1") ?: intArrayOf(0, 0, 0, 0, 0, 0)
    }
    internal val familyUserUid: String? by lazy {
        arguments?.getString("arg2")
    }

    private lateinit var adapter: AlertReminderAdapter
    /**
     * The fall alert must stay last, because initialize drops it with removeLast for F6 series
     * watches.
     */
    private val alertList = mutableListOf(
        AlertSwitchConfig(R.string.hr_alert, false),
        AlertSwitchConfig(R.string.temperature_alert, false),
        AlertSwitchConfig(R.string.spo2h_alert, false),
        AlertSwitchConfig(R.string.fence_alert, false),
        AlertSwitchConfig(R.string.fall_alert, false),
    )

    override fun initialize() {
        setAppBarTitle(R.string.alert_reminder)
        // For F6 series models the fall alert switch is removed, so doExtra finds no fall entry
        // and leaves the sensitivity row's enabled state and alpha as the layout set them.
        if (DeviceConfigMMKV.isF6SeriesModelBound()) {
            alertList.removeLast()
        }
        adapter = AlertReminderAdapter(supportActivity, alertList)
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).addPaddingItemDecoration()
        requireView().findViewById<FrameLayout>(R.id.fallSensitiveLayout).visible()
        requireView().findViewById<TextView>(R.id.iw36FallAlertLevelTip).visible()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        // Runs for each switch toggle; a non-empty familyUserUid sends the change to the family
        // relation endpoint instead of the user config endpoint.
        adapter.onToggleChanged = { alertConfig, isChecked ->
            // 处理 跌倒 开关事件
            if (alertConfig.name == R.string.fall_alert) {
                runTask(IW36SeriesAlertSettingFragmentBindEventClosure2x1(this, isChecked), null, IW36SeriesAlertSettingFragmentBindEventClosure2x2(this), IW36SeriesAlertSettingFragmentBindEventClosure2x3(this))
            } else {
                updateAlertSetting(alertConfig.name, isChecked, !familyUserUid.isNullOrEmpty())
            }
        }
        // 点击选 跌倒灵敏度
        requireView().findViewById<FrameLayout>(R.id.fallSensitiveLayout).setOnClickListener {
            // The picker offers levels 1 to 10, the same range doExtra accepts when showing the
            // current level.
            ListDialogFragment(sensitivityList, IW36SeriesAlertSettingFragmentBindEventClosure3x1(this), IW36SeriesAlertSettingFragmentBindEventClosure3x2).apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            }.show(parentFragmentManager, javaClass.simpleName)
        }
    }

    override fun doExtra() {
        alertList.firstOrNull { it.name == R.string.hr_alert }?.isEnable = alertConfig[0] == 1
        alertList.firstOrNull { it.name == R.string.temperature_alert }?.isEnable = alertConfig[1] == 1
        alertList.firstOrNull { it.name == R.string.spo2h_alert }?.isEnable = alertConfig[2] == 1
        // alertList has no blood pressure entry, so this lookup finds nothing and index 3 of the
        // argument array has no effect.
        alertList.firstOrNull { it.name == R.string.blood_pressure_alert }?.isEnable = alertConfig[3] == 1
        alertList.firstOrNull { it.name == R.string.fence_alert }?.isEnable = alertConfig[4] == 1
        // Fall state is read from cached device settings, not from the argument array; a missing
        // settings object counts as off.
        alertList.firstOrNull { it.name == R.string.fall_alert }?.isEnable = if (familyUserUid.isNullOrEmpty()) {
            DeviceConfigMMKV.iw36Settings?.fallDown == 1
        } else {
            DeviceConfigMMKV.familyIW36Settings?.fallDown == 1
        }

        val fallSensitive = if (familyUserUid.isNullOrEmpty()) {
            DeviceConfigMMKV.iw36Settings?.fallSensitive
        } else {
            DeviceConfigMMKV.familyIW36Settings?.fallSensitive
        }
        // Missing or out-of-range values keep whatever the layout already shows; for example, 0 or
        // 11 leave the level text unchanged.
        if (fallSensitive != null && fallSensitive in 1..10) {
            requireView().findViewById<TextView>(R.id.level).text = String.format(forString(R.string.format_level), fallSensitive)
        }
        // The sensitivity row is dimmed to half opacity and disabled while the fall alert is off.
        alertList.firstOrNull { it.name == R.string.fall_alert }?.also { alertSwitchConfig ->
            requireView().findViewById<FrameLayout>(R.id.fallSensitiveLayout).apply {
                isEnabled = alertSwitchConfig.isEnable
                alpha = if (alertSwitchConfig.isEnable) 1f else 0.5f
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updateAlertSetting(alertType: Int, enable: Boolean, isFamily: Boolean = false) {
        // Without a cached user nothing is sent and no fragment result is set.
        val user = UserConfigMMKV.user ?: return
        runTask({
            val paraMap = hashMapOf<String, Any?>()
            // Only the toggled field is sent, as 1 or 0; for example, turning on the temperature
            // alert sends twSwitch = 1.
            paraMap[getParamsName(alertType)] = if (enable) 1 else 0
            if (isFamily) {
                paraMap["familyUserId"] = familyUserUid
                paraMap["mainUserId"] = user.uid
                postRequest("/family/updateFmRelation", paraMap, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            } else {
                paraMap["createUserUid"] = user.uid
                // This branch is the signed-in user's own settings, so their uid is sent.
                paraMap["uid"] = user.uid
                postRequest("/user/config/update", paraMap, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            }
        })
        // Reports RESULT_OK to the caller right after the request is handed to runTask.
        setFragmentResult(Activity.RESULT_OK, null)
    }

    /**
     * Maps a switch's string resource to its server field; the fall alert has no entry here
     * because its toggle never reaches updateAlertSetting.
     */
    private fun getParamsName(name: Int): String {
        return when (name) {
            R.string.hr_alert -> "heartSwitch"
            R.string.temperature_alert -> "twSwitch"
            R.string.spo2h_alert -> "spo2Switch"
            R.string.blood_pressure_alert -> "bpSwitch"
            R.string.fence_alert -> "fenceSwitch"
            else -> ""
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_alert_reminder
    }
}
