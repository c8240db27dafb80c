/*
 * Shows four health alert switches, seeds their on/off state from an integer array argument, and
 * posts each switch change to the user config endpoint. initialize builds the adapter over
 * alertList, bindEvent hooks up the back button and the adapter's toggle callback, and doExtra
 * copies the argument flags into the list and refreshes it. Because bindEvent and doExtra both
 * read the lateinit adapter, initialize has to run before them. A toggle goes to
 * updateAlertSetting, which turns the item's string resource into a request field name.
 */
package com.zenvolix.xintai.module.connect.yakSeries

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

class YakSeriesAlertSettingFragment : CommonFragment() {
    private lateinit var adapter: AlertReminderAdapter

    /**
     * Flags are read by index 0 to 3 in the same order as alertList, where 1 means enabled;
     * without the argument, all six default to 0.
     */
    private val alertConfig by lazy {
        arguments?.getIntArray("arg1") ?: intArrayOf(0, 0, 0, 0, 0, 0)
    }
    private val alertList = mutableListOf(
        AlertSwitchConfig(R.string.hr_alert, false),
        AlertSwitchConfig(R.string.temperature_alert, false),
        AlertSwitchConfig(R.string.spo2h_alert, false),
        AlertSwitchConfig(R.string.blood_pressure_alert, false),
    )

    override fun setViewLayout(): Int {
        return R.layout.fragment_alert_reminder
    }

    override fun initialize() {
        setAppBarTitle(R.string.alert_reminder)
        adapter = AlertReminderAdapter(supportActivity, alertList)
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).addPaddingItemDecoration()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        adapter.onToggleChanged = { item, isChecked ->
            updateAlertSetting(item.name, isChecked)
        }
    }

    override fun doExtra() {
        // For example, an argument of [1, 0, 0, 1, 0, 0] turns on only the heart rate and blood
        // pressure switches.
        alertList[0].isEnable = alertConfig[0] == 1
        alertList[1].isEnable = alertConfig[1] == 1
        alertList[2].isEnable = alertConfig[2] == 1
        alertList[3].isEnable = alertConfig[3] == 1
        adapter.notifyDataSetChanged()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updateAlertSetting(name: Int, isEnable: Boolean) {
        // With no stored user, the change is not sent.
        val user = UserConfigMMKV.user ?: return
        runTask(this, {
            // Turning on the temperature switch sends twSwitch = 1, with the user's uid as both
            // uid and createUserUid; the parsed response is awaited but not used.
            postRequest(
                "/user/config/update",
                hashMapOf(
                    getParamsName(name) to if (isEnable) 1 else 0,
                    "createUserUid" to user.uid,
                    "uid" to user.uid
                ),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    private fun getParamsName(name: Int): String {
        return when (name) {
            R.string.hr_alert -> "heartSwitch"
            R.string.temperature_alert -> "twSwitch"
            R.string.spo2h_alert -> "spo2Switch"
            R.string.blood_pressure_alert -> "bpSwitch"
            else -> ""
        }
    }
}
