/*
 * Shows five alert switches for an M3 Series device and sends each change to the server. The saved
 * on/off flags come in as an int array argument and are copied into alertList. The adapter shows
 * alertList, and its toggle callback leads to updateAlertSetting. That method turns the switch's
 * string resource id into a request key with getParamsName. It then posts to the family relation
 * endpoint when a family user uid argument is present, and to the user config endpoint otherwise.
 * A progress dialog stays up while the request runs.
 */
package com.zenvolix.xintai.module.connect.m3Series

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.AlertReminderAdapter
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class M3SeriesAlertSettingFragment : CommonFragment() {

    /**
     * Flags are read by position in doExtra, from index 0 for heart rate to index 4 for fence;
     * only a value of 1 means on. With no argument, the zeroed fallback leaves every alert off.
     */
    private val alertConfig: IntArray by lazy {
        arguments?.getIntArray("arg1") ?: IntArray(6)
    }

    /**
     * A non-null, non-empty value sends every toggle through the family request path.
     */
    private val familyUserUid: String? by lazy {
        arguments?.getString("arg2")
    }

    /**
     * The order must match the alertConfig indices used in doExtra. Each entry's string id also
     * serves as the key that getParamsName maps to a request parameter.
     */
    private val alertList = mutableListOf(
        AlertSwitchConfig(R.string.hr_alert, false),
        AlertSwitchConfig(R.string.temperature_alert, false),
        AlertSwitchConfig(R.string.spo2h_alert, false),
        AlertSwitchConfig(R.string.blood_pressure_alert, false),
        AlertSwitchConfig(R.string.fence_alert, false),
    )

    /**
     * Assigned in initialize, so bindEvent, which sets its callback, can only work after
     * initialize has run.
     */
    private lateinit var adapter: AlertReminderAdapter

    override fun setViewLayout(): Int = R.layout.fragment_alert_reminder

    override fun initialize() {
        setAppBarTitle(R.string.alert_reminder)
        this.adapter = AlertReminderAdapter(getSupportActivity() as Context, alertList)
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).addPaddingItemDecoration()

        // M3 Series no config fallSensitive function
        requireView().findViewById<FrameLayout>(R.id.fallSensitiveLayout).visibility = View.GONE
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            getSupportActivity().onBackPressedSupport()
        }

        // For example, switching the temperature alert on posts twSwitch = 1.
        this.adapter.onToggleChanged = { config, enable ->
            updateAlertSetting(config.name, enable, !familyUserUid.isNullOrEmpty())
        }
    }

    override fun doExtra() {
        // Example: alertConfig [1, 0, 1, 0, 0, 0] turns on the heart rate and SpO2 switches and
        // leaves the rest off.
        alertList[0].isEnable = alertConfig[0] == 1
        alertList[1].isEnable = alertConfig[1] == 1
        alertList[2].isEnable = alertConfig[2] == 1
        alertList[3].isEnable = alertConfig[3] == 1
        alertList[4].isEnable = alertConfig[4] == 1
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updateAlertSetting(settingName: Int, isEnable: Boolean, isFamily: Boolean = false) {
        // With no stored user, the toggle sends no request and shows no dialog.
        val user = UserConfigMMKV.user ?: return
        runTask(this, {
            val params = hashMapOf<String, Any?>()
            // Each request carries only the single switch that changed, not the whole set.
            params[getParamsName(settingName)] = if (isEnable) 1 else 0
            if (isFamily) {
                // The family path sends both user ids.
                params["familyUserId"] = familyUserUid
                params["mainUserId"] = user.uid
                postRequest("/family/updateFmRelation", params, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            } else {
                params["createUserUid"] = user.uid
                // This branch is the logged-in user's own settings, so the uid is their own.
                params["uid"] = user.uid
                postRequest("/user/config/update", params, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            }
        }, null, {
            // The dialog shows before the request starts, and the next block dismisses it when the
            // request finishes.
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    private fun getParamsName(settingName: Int) = when (settingName) {
        R.string.hr_alert -> "heartSwitch"
        R.string.temperature_alert -> "twSwitch"
        R.string.spo2h_alert -> "spo2Switch"
        R.string.blood_pressure_alert -> "bpSwitch"
        R.string.fence_alert -> "fenceSwitch"
        else -> ""
    }

    private fun fallSensitiveUIChange(enable: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.fallSensitiveLayout).also {
            it.isEnabled = enable
            it.alpha = if (enable) 1.0f else 0.5f
        }
    }
}
