/*
 * Fragment that shows the alert switches and sends each toggle either to the device service or to
 * the server. The "arg1" int array and the stored device settings set the switch states. A
 * non-empty "arg2" uid puts the screen in family mode, which affects the endpoint and which stored
 * settings are read. The switches live in one shared list, alertList: doExtra and the toggle
 * handler write its isEnable flags, and the adapter renders the same objects. initialize creates
 * that adapter, and bindEvent attaches the toggle handler to it.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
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

class FSeriesAlertSettingFragment : CommonFragment() {

    /**
     * With no "arg1" array every switch starts off. doExtra reads indexes 0 to 4, so a passed
     * array needs at least five entries.
     */
    private val alertConfig by lazy {
        arguments?.getIntArray("arg1") ?: intArrayOf(0, 0, 0, 0, 0, 0)
    }

    /**
     * When this is non-empty, updates go to the family relation endpoint and the fall switch reads
     * familyFSettings instead of fSettings.
     */
    private val familyUserUid by lazy { arguments?.getString("arg2") }

    /**
     * Entry order matters. The fall handler addresses index 5, and removeLast in initialize drops
     * exactly the fall alert.
     */
    val alertList = mutableListOf(
        AlertSwitchConfig(R.string.hr_alert, false),
        AlertSwitchConfig(R.string.temperature_alert, false),
        AlertSwitchConfig(R.string.spo2h_alert, false),
        AlertSwitchConfig(R.string.blood_pressure_alert, false),
        AlertSwitchConfig(R.string.fence_alert, false),
        AlertSwitchConfig(R.string.fall_alert, false)
    )
    /**
     * Assigned in initialize, so bindEvent must run after it or this access throws.
     */
    lateinit var adapter: AlertReminderAdapter

    override fun setViewLayout(): Int = R.layout.fragment_alert_reminder

    override fun initialize() {
        setAppBarTitle(R.string.alert_reminder)

        // On an F6-series model the list shows five switches and no fall switch.
        if (DeviceConfigMMKV.isF6SeriesModelBound()) {
            alertList.removeLast()
        }
        adapter = AlertReminderAdapter(supportActivity, alertList)
        // view!! requires the fragment's view to already exist here.
        view!!.findViewById<RecyclerView>(R.id.alertRecyclerView).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.alertRecyclerView).addPaddingItemDecoration()
    }

    override fun bindEvent() {

        view!!.findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        // Toggles are dispatched by the row's string resource id, so the title id doubles as the
        // switch key.
        adapter.onToggleChanged = { item, isEnable ->


            if (item.name == R.string.fall_alert) {
                // Unlike the other switches, the fall switch is sent to the device service; for
                // the user's own device the settings are then re-read, so the toggle shows the
                // state the device reports, and for a family member's device the requested one.
                runTask({
                    // The second argument is true only in family mode.
                    FSeriesNetworkService.toggleFallReminder(
                        isEnable,
                        familyUserUid.isNullOrEmpty().not()
                    )
                    // the fall alert is the sixth entry of alertList
                    if (familyUserUid.isNullOrEmpty()) {
                        DeviceConfigMMKV.fSettings =
                            FSeriesNetworkService.getAlertAndDeviceInfo().fSeriesDeviceSettings
                        // For example, a reported fallDown of 1 turns the toggle on. Any other
                        // value, or null settings, turns it off.
                        alertList[5].isEnable = DeviceConfigMMKV.fSettings?.fallDown == 1
                    } else {
                        alertList[5].isEnable = isEnable
                    }
                    // Only the fall row is redrawn.
                    adapter.notifyItemChanged(5)
                })

            } else {
                // In family mode the uid is sent along inside updateAlertSetting.
                updateAlertSetting(item.name, isEnable, familyUserUid.isNullOrEmpty().not())
            }
        }

    }

    override fun doExtra() {
        // alertConfig holds the switch states in the order heart rate, temperature, spo2, blood pressure, fence
        alertList.find { item ->
            item.name == R.string.hr_alert
        }?.isEnable = alertConfig[0] == 1
        alertList.find { item ->
            item.name == R.string.temperature_alert
        }?.isEnable = alertConfig[1] == 1
        alertList.find { item ->
            item.name == R.string.spo2h_alert
        }?.isEnable = alertConfig[2] == 1
        alertList.find { item ->
            item.name == R.string.blood_pressure_alert
        }?.isEnable = alertConfig[3] == 1
        alertList.find { item ->
            item.name == R.string.fence_alert
        }?.isEnable = alertConfig[4] == 1

        // The fall state comes from stored settings rather than from alertConfig.
        alertList.find { item ->
            item.name == R.string.fall_alert
        }?.isEnable = if (familyUserUid.isNullOrEmpty()) {
            DeviceConfigMMKV.fSettings?.fallDown == 1
        } else {
            DeviceConfigMMKV.familyFSettings?.fallDown == 1
        }
    }


    @OptIn(ExperimentalStdlibApi::class)
    private fun updateAlertSetting(name: Int, isEnable: Boolean, isFamily: Boolean = false) {
        // With no logged-in user nothing is sent and no fragment result is set.
        val user = UserConfigMMKV.user ?: return
        runTask({
            val dataSource = hashMapOf<String, Any?>()
            // For example, enabling the temperature alert puts twSwitch = 1 into the body.
            dataSource[getParamsName(name)] = if (isEnable) 1 else 0
            // Family updates go to the relation endpoint keyed by both user ids; otherwise the
            // logged-in user's own config is updated.
            if (isFamily) {
                dataSource["familyUserId"] = familyUserUid
                dataSource["mainUserId"] = user.uid
                postRequest(
                    "/family/updateFmRelation",
                    dataSource,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            } else {
                dataSource["createUserUid"] = user.uid
                dataSource["uid"] = user.uid
                postRequest(
                    "/user/config/update",
                    dataSource,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            }
        })
        // This runs right after runTask returns, without reading the response, and marks the
        // result OK for the opener.
        setFragmentResult(Activity.RESULT_OK, null)

    }


    /**
     * Maps an alert's title resource id to the server field name. The fall alert has no entry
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


}
