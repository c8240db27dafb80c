/*
 * Shows six alert switches in a list and sends each change to the server. initialize builds the
 * adapter over alertList, and bindEvent wires the back button and the toggle callback. doExtra
 * fills the switch states from the int array argument and the cached device settings. A toggle for
 * the fall entry goes through KSeriesNetworkService, while every other toggle is posted by
 * updateAlertSetting to a family or personal endpoint, chosen by whether the second argument holds
 * a uid.
 */
package com.zenvolix.xintai.module.connect.kSeries

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.module.connect.AlertReminderAdapter
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.toParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class KSeriesAlertSettingFragment : CommonFragment() {

    /**
     * Assigned in initialize and read in bindEvent, so initialize must run first or the access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: AlertReminderAdapter

    // Switch states in list order: heart rate, temperature, SpO2, blood pressure, fence
    private val alertConfig by lazy {
        // Defaults to six zeros when there are no arguments or no "arg1". doExtra reads indices 0
        // to 4, so a supplied array needs at least five entries.
        arguments?.getIntArray("arg1") ?: intArrayOf(0,0,0,0,0,0)
    }

    /**
     * Null or empty means the signed-in user's own settings; any other value is treated as a
     * family member's uid.
     */
    private val familyUserUid by lazy {
        arguments?.getString("arg2")
    }

    /**
     * The fall handler addresses index 5 directly, so the fall entry must stay sixth in this list.
     */
    private val alertList = mutableListOf(
        AlertSwitchConfig(R.string.hr_alert, false),
        AlertSwitchConfig(R.string.temperature_alert, false),
        AlertSwitchConfig(R.string.spo2h_alert, false),
        AlertSwitchConfig(R.string.blood_pressure_alert, false),
        AlertSwitchConfig(R.string.fence_alert, false),
        AlertSwitchConfig(R.string.fall_alert, false)
    )


    override fun initialize() {
        setAppBarTitle(R.string.alert_reminder)

        adapter =  AlertReminderAdapter(supportActivity, alertList)
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.alertRecyclerView).addPaddingItemDecoration()
    }

    override fun bindEvent() {

        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }


        // Toggles are routed by the item's name resource; only the fall entry takes the first
        // branch.
        adapter.onToggleChanged = { item, isEnable ->
            if (item.name==R.string.fall_alert){
                // Fall alerts go through KSeriesNetworkService, then the user's own device settings
                // are fetched again so the cache matches the server.
                runTask({
                    // The second argument is true when a family uid is present.
                    KSeriesNetworkService.toggleFallReminder(
                        isEnable,
                        !familyUserUid.isNullOrEmpty()
                    )
                    // Index 5 is the fall entry in alertList; for the user's own settings the switch
                    // shows the state re-read from the server, for a family member the toggle value.
                    if (familyUserUid.isNullOrEmpty()) {
                        // The cache is replaced with fresh server settings, and a null kSettings
                        // makes the switch show off.
                        DeviceConfigMMKV.kSettings = KSeriesNetworkService.getAlertAndDeviceInfo().kSeriesDeviceSettings
                        alertList[5].isEnable = DeviceConfigMMKV.kSettings?.fallDown == 1
                    } else {
                        alertList[5].isEnable = isEnable
                    }
                    // Only the fall row is redrawn.
                    adapter.notifyItemChanged(5)
                })
            }else{
                // All other switches are posted through updateAlertSetting, marked as family when
                // a uid is present.
                updateAlertSetting(item.name, isEnable, !familyUserUid.isNullOrEmpty())
            }
        }

    }

    override fun doExtra() {
        // For example, alertConfig [1,0,1,0,0,0] turns on only heart rate and SpO2. If an entry is
        // absent, firstOrNull makes the assignment a no-op.
        alertList.firstOrNull { it.name == R.string.hr_alert }?.isEnable = alertConfig[0]==1
        alertList.firstOrNull { it.name == R.string.temperature_alert }?.isEnable = alertConfig[1]==1
        alertList.firstOrNull { it.name == R.string.spo2h_alert }?.isEnable = alertConfig[2]==1
        alertList.firstOrNull { it.name == R.string.blood_pressure_alert }?.isEnable = alertConfig[3]==1
        alertList.firstOrNull { it.name == R.string.fence_alert }?.isEnable = alertConfig[4]==1
        // The fall state comes from the cached settings, not from the argument array: the family
        // cache when a uid is present, otherwise the user's own.
        alertList.firstOrNull { it.name == R.string.fall_alert }?.isEnable = if (familyUserUid.isNullOrEmpty()){
            DeviceConfigMMKV.kSettings?.fallDown == 1
        }else{
            DeviceConfigMMKV.familyKSettings?.fallDown==1
        }
    }

    /**
     * The opt-in is needed for typeOf<Any>().javaType.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun updateAlertSetting(name: Int, isEnable: Boolean, isFamily: Boolean = false) {
        // Without a cached user, no request is sent and no fragment result is set.
        val userInfo = UserConfigMMKV.user ?: return
        runTask({
            val params = HashMap<String, Any?>()
            // For example, toggling temperature on gives the entry "twSwitch" = 1.
            params[getParamsName(name)] = if (isEnable) 1 else 0
            if (isFamily) {
                params["familyUserId"] = familyUserUid
                params["mainUserId"] = userInfo.uid

                // Family changes carry both the family member's id and the signed-in user's uid.
                postRequest(
                    "/family/updateFmRelation",
                    params,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            } else {
                params["createUserUid"] = userInfo.uid
                // This branch is the signed-in user's own settings, so their uid is sent.
                params["uid"] = userInfo.uid

                postRequest(
                    "/user/config/update",
                    params,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            }

        })
        // Reached only when a user is cached, since the early return skips it.
        setFragmentResult(-1, null)
    }

    /**
     * The fall entry and any unlisted id map to an empty key; fall toggles never reach this method
     * because the toggle handler routes them elsewhere.
     */
    private fun getParamsName(name: Int): String {
        return when (name) {
            R.string.hr_alert -> "heartSwitch"
            R.string.temperature_alert -> "twSwitch"
            R.string.blood_pressure_alert -> "bpSwitch"
            R.string.spo2h_alert -> "spo2Switch"
            R.string.fence_alert -> "fenceSwitch"
            else -> ""
        }
    }

    /**
     * The layout must hold alertRecyclerView and appBarLeftButton, which initialize and bindEvent
     * look up.
     */
    override fun setViewLayout() = R.layout.fragment_alert_reminder


}
