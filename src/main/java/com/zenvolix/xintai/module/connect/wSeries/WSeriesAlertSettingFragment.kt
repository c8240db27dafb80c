package com.zenvolix.xintai.module.connect.wSeries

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
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Alert switches of the W series (heart rate, temperature, SpO2, blood pressure, fence, read by position from the "arg1" int
 * array); a change is saved to the server, through the family relation when "arg2" names a family
 * member.
 */
class WSeriesAlertSettingFragment : CommonFragment() {

    private val alertConfig by lazy { arguments?.getIntArray("arg1") ?: IntArray(5) }

    private val familyUserUid by lazy { arguments?.getString("arg2") }

    // The order must match the positions of alertConfig.
    private val alertList = mutableListOf(
        AlertSwitchConfig(R.string.hr_alert, false),
        AlertSwitchConfig(R.string.temperature_alert, false),
        AlertSwitchConfig(R.string.spo2h_alert, false),
        AlertSwitchConfig(R.string.blood_pressure_alert, false),
        AlertSwitchConfig(R.string.fence_alert, false)
    )

    private lateinit var adapter: AlertReminderAdapter

    override fun setViewLayout() = R.layout.fragment_alert_reminder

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
            updateAlertSetting(item.name, isChecked, !familyUserUid.isNullOrEmpty())
        }
    }

    override fun doExtra() {
        alertList.forEachIndexed { index, item -> item.isEnable = alertConfig.getOrNull(index) == 1 }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updateAlertSetting(itemName: Int, isEnable: Boolean, isFamily: Boolean) {
        val currentUser = UserConfigMMKV.user ?: return
        runTask(
            this,
            {
                if (isFamily) {
                    postRequest(
                        "/family/updateFmRelation",
                        hashMapOf(
                            getParamsName(itemName) to (if (isEnable) 1 else 0),
                            "familyUserId" to familyUserUid,
                            "mainUserId" to currentUser.uid
                        ),
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                } else {
                    postRequest(
                        "/user/config/update",
                        hashMapOf(
                            getParamsName(itemName) to (if (isEnable) 1 else 0),
                            "createUserUid" to currentUser.uid,
                            "uid" to currentUser.uid
                        ),
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                }
            },
            null,
            { showProgressDialog(R.string.operating) },
            { dismissProgressDialog() }
        )
    }

    private fun getParamsName(itemName: Int): String = when (itemName) {
        R.string.hr_alert -> "heartSwitch"
        R.string.temperature_alert -> "twSwitch"
        R.string.spo2h_alert -> "spo2Switch"
        R.string.blood_pressure_alert -> "bpSwitch"
        R.string.fence_alert -> "fenceSwitch"
        else -> ""
    }
}
