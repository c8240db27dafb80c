/*
 * Shows five alert switches (heart rate, temperature, SpO2, blood pressure, fence) in a list and
 * sends each switch change to the server. initialize builds the adapter over alertList. doExtra
 * copies the on/off flags from the first argument into those list items. bindEvent routes each
 * toggle to updateAlertSetting. That method posts either a family relation update or the signed-in
 * user's own config update, depending on whether a family uid argument was passed, and then sets
 * RESULT_OK as the fragment result.
 */
package com.zenvolix.xintai.module.connect.atSeries

import android.app.Activity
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
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType

class AtSeriesAlertSettingFragment : CommonFragment() {

    override fun setViewLayout(): Int {
        return R.layout.fragment_alert_reminder
    }

    private val alertConfig by lazy {
        // With no "arg1", this defaults to six zeros, so every switch starts off. doExtra reads
        // only indices 0 to 4, and a value of exactly 1 means enabled.
        arguments?.getIntArray("arg1") ?: intArrayOf(0, 0, 0, 0, 0, 0)
    }
    /**
     * A non-empty "arg2" puts every toggle into family mode, which posts to the family relation
     * endpoint instead of the user config endpoint.
     */
    private val familyUserUid by lazy {
        arguments?.getString("arg2")
    }
    private lateinit var adapter: AlertReminderAdapter
    /**
     * The items are matched by their string resource id, not by position, both when they are
     * seeded in doExtra and when the request key is chosen in getParamsName.
     */
    private val alertList = mutableListOf(
        AlertSwitchConfig(R.string.hr_alert, false),
        AlertSwitchConfig(R.string.temperature_alert, false),
        AlertSwitchConfig(R.string.spo2h_alert, false),
        AlertSwitchConfig(R.string.blood_pressure_alert, false),
        AlertSwitchConfig(R.string.fence_alert, false),
    )

    override fun initialize() {
        setAppBarTitle(R.string.alert_reminder)

        adapter = AlertReminderAdapter(supportActivity, alertList)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.alertRecyclerView)
        recyclerView.adapter = adapter
        recyclerView.addPaddingItemDecoration()
    }

    override fun bindEvent() {
        val appBarLeftButton = requireView().findViewById<ImageView>(R.id.appBarLeftButton)
        appBarLeftButton.setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        adapter.onToggleChanged = { item, isEnable ->
            updateAlertSetting(item.name, isEnable, familyUserUid.isNullOrEmpty().not())
        }
    }

    override fun doExtra() {
        // For example, alertConfig [1,0,1,0,0,0] turns on only the heart rate and SpO2 items.
        alertList.firstOrNull {
            it.name == R.string.hr_alert
        }?.isEnable = alertConfig[0] == 1

        alertList.firstOrNull {
            it.name == R.string.temperature_alert
        }?.isEnable = alertConfig[1] == 1

        alertList.firstOrNull {
            it.name == R.string.spo2h_alert
        }?.isEnable = alertConfig[2] == 1

        alertList.firstOrNull {
            it.name == R.string.blood_pressure_alert
        }?.isEnable = alertConfig[3] == 1

        alertList.firstOrNull {
            it.name == R.string.fence_alert
        }?.isEnable = alertConfig[4] == 1
    }

    private fun updateAlertSetting(name: Int, isEnable: Boolean, isFamily: Boolean = false) {
        val user = UserConfigMMKV.user
        // With no signed-in user, the method returns before any request is made and without
        // setting a fragment result.
        if (user == null) {
            return
        }
        runTask({
            val params = HashMap<String, Any?>()
            // Each request carries only the one switch that changed, sent as 1 or 0 under its
            // server key.
            params[getParamsName(name)] = if (isEnable) 1 else 0
            if (isFamily) {
                params["familyUserId"] = familyUserUid
                params["mainUserId"] = user.uid
                // Family mode sends both the family uid and the main user's uid. If the network
                // request fails, this cache mode reads from the cache instead.
                postRequest(
                    "/family/updateFmRelation", params, HttpKit.encryptFlag, false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            } else {
                params["createUserUid"] = user.uid
                // Only reached with no family uid, so this updates the signed-in user's own config.
                params["uid"] = user.uid
                postRequest(
                    "/user/config/update", params, HttpKit.encryptFlag, false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            }
        })
        // Set on every toggle once a user is present, with no result data attached.
        setFragmentResult(Activity.RESULT_OK, null)
    }

    /**
     * Maps each alert's string resource id to the parameter name that the update endpoints use.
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

}
