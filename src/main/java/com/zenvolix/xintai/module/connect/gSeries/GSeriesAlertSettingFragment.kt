package com.zenvolix.xintai.module.connect.gSeries

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertSwitchConfig
import com.zenvolix.xintai.module.connect.AlertReminderAdapter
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

/**
 * The G series' alert switches: heart rate, SpO2 and blood pressure, each saved as it is toggled,
 * in the user config or, with a family member's id in arg2, in that member's relation.
 */
class GSeriesAlertSettingFragment : CommonFragment() {

    lateinit var adapter: AlertReminderAdapter

    /**
     * Switch states: the device settings send heart rate, SpO2 and blood pressure; the relative's
     * page sends heart rate, temperature, SpO2, blood pressure and fence. Missing arguments leave
     * all off.
     */
    private val alertConfig by lazy {
        arguments?.getIntArray("arg1") ?: intArrayOf(0, 0, 0)
    }

    private val familyUserUid by lazy {
        arguments?.getString("arg2")
    }

    private val alertList = mutableListOf(
        AlertSwitchConfig(R.string.hr_alert, false),
        AlertSwitchConfig(R.string.spo2h_alert, false),
        AlertSwitchConfig(R.string.blood_pressure_alert, false)
    )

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
        adapter.onToggleChanged = { item, isEnable ->
            updateAlertSetting(item.name, isEnable)
        }
    }

    override fun doExtra() {
        val indexes = if (alertConfig.size >= 5) intArrayOf(0, 2, 3) else intArrayOf(0, 1, 2)
        alertList.forEachIndexed { index, item -> item.isEnable = alertConfig.getOrNull(indexes[index]) == 1 }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updateAlertSetting(name: Int, isEnable: Boolean) {
        // With no logged-in user nothing is sent.
        val userInfo = UserConfigMMKV.user ?: return
        runTask({
            val params = HashMap<String, Any?>()
            // Only the toggled switch is sent, as 1 or 0.
            params[getParamsName(name)] = if (isEnable) 1 else 0
            val familyUserId = familyUserUid
            if (!familyUserId.isNullOrEmpty()) {
                params["familyUserId"] = familyUserId
                params["mainUserId"] = userInfo.uid
            } else {
                params["createUserUid"] = userInfo.uid
                params["uid"] = userInfo.uid
            }
            postRequest(
                if (familyUserId.isNullOrEmpty()) "/user/config/update" else "/family/updateFmRelation",
                params,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            // The settings screen reloads the alert config when it gets this result.
            setFragmentResult(-1, null)
        })
    }

    private fun getParamsName(name: Int): String {
        return when (name) {
            R.string.hr_alert -> "heartSwitch"
            R.string.spo2h_alert -> "spo2Switch"
            R.string.blood_pressure_alert -> "bpSwitch"
            else -> ""
        }
    }

    override fun setViewLayout() = R.layout.fragment_alert_reminder
}
