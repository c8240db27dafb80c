/*
 * Shows an alert-reminder screen with five on/off switches and sends each change to the server.
 * Initial states come from an int array argument, where 1 means on, and are copied into the switch
 * list in doExtra. The adapter reports toggles through onToggleChanged; each toggle's string
 * resource id is mapped to a request field and posted either as a family-relation update or as the
 * user's own config update, depending on whether a family user id was passed. A progress dialog
 * covers each request.
 */
package com.zenvolix.xintai.module.connect.n126Series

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

class N126SeriesAlertSettingFragment: CommonFragment() {

    /**
     * Defaults to six zeros when no array is passed; doExtra reads indices 0 to 4, so a passed
     * array needs at least five entries.
     */
    private val alertConfig: IntArray by lazy { arguments?.getIntArray("arg1") ?: intArrayOf(0, 0, 0, 0, 0, 0) }
    /**
     * A non-empty value routes every toggle to the family endpoint instead of the user's own
     * config.
     */
    private val familyUserUid: String? by lazy { arguments?.getString("arg2") }
    private lateinit var adapter: AlertReminderAdapter

    /**
     * Order matches the alertConfig indices read in doExtra: 0 heart rate, 1 temperature, 2 SpO2,
     * 3 blood pressure, 4 fence.
     */
    private val alertList = mutableListOf(
        AlertSwitchConfig(R.string.hr_alert, false),
        AlertSwitchConfig(R.string.temperature_alert, false),
        AlertSwitchConfig(R.string.spo2h_alert, false),
        AlertSwitchConfig(R.string.blood_pressure_alert, false),
        AlertSwitchConfig(R.string.fence_alert, false)
    )

    override fun initialize() {
        setAppBarTitle(R.string.alert_reminder)
        adapter = AlertReminderAdapter(supportActivity, alertList)
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).adapter = adapter
        addPaddingItemDecoration(requireView().findViewById(R.id.alertRecyclerView))
        requireView().findViewById<FrameLayout>(R.id.fallSensitiveLayout).visibility = View.GONE
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        // item.name is a string resource id, which getParamsName turns into the request key.
        adapter.onToggleChanged = { item, isEnable ->
            val name = item.name
            updateAlertSetting(name, isEnable, !familyUserUid.isNullOrEmpty())
        }
    }

    override fun doExtra() {
        // For example, alertConfig [1, 0, 1, 0, 0] turns on heart rate and SpO2 only; any value
        // other than 1 counts as off.
        alertList[0].isEnable = alertConfig[0] == 1
        alertList[1].isEnable = alertConfig[1] == 1
        alertList[2].isEnable = alertConfig[2] == 1
        alertList[3].isEnable = alertConfig[3] == 1
        alertList[4].isEnable = alertConfig[4] == 1
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updateAlertSetting(name: Int, isEnable: Boolean, isFamily: Boolean = false) {
        // With no signed-in user the toggle is not sent and no progress dialog is shown.
        val user = UserConfigMMKV.user ?: return
        runTask(this, {
            val jsonObject = HashMap<String, Any?>()
            jsonObject[getParamsName(name)] = if (isEnable) 1 else 0
            if (isFamily) {
                jsonObject["familyUserId"] = familyUserUid
                jsonObject["mainUserId"] = user.uid
                // If the network request fails, this cache mode falls back to a cached response;
                // the parsed body is not used.
                postRequest("/family/updateFmRelation", jsonObject, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                    .await()
            } else {
                jsonObject["createUserUid"] = user.uid
                // This branch is the signed-in user's own settings, so their uid is sent.
                jsonObject["uid"] = user.uid
                postRequest("/user/config/update", jsonObject, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                    .await()
            }
        }, null, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    /**
     * Unrecognized ids map to an empty key, so the value would be sent under "".
     */
    private fun getParamsName(name: Int): String {
        return when (name) {
            R.string.hr_alert -> {
                "heartSwitch"
            }
            R.string.temperature_alert -> {
                "twSwitch"
            }
            R.string.spo2h_alert -> {
                "spo2Switch"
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

    override fun setViewLayout(): Int {
        return R.layout.fragment_alert_reminder
    }
}
