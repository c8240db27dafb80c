/*
 * Shows switches for heart-rate, SpO2 and fence alerts and sends each change to the server. The
 * starting states come from an int array argument, where 1 turns a switch on. A non-empty second
 * string argument marks the settings as a family member's. Those updates go to the family relation
 * endpoint instead of the user's own config. Each toggle posts one switch field set to 1 or 0,
 * with a progress dialog shown while the request runs.
 */
package com.zenvolix.xintai.module.connect.vPSeries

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

class VpSeriesAlertSettingFragment : CommonFragment() {

    private val alertConfig by lazy {
        // Without an argument, five zeros are used, so every switch starts off.
        arguments?.getIntArray("arg1") ?: intArrayOf(0, 0, 0, 0, 0)
    }

    /**
     * UID of the family member whose settings are shown. When it is null or empty, the user's own
     * settings are edited.
     */
    private val familyUserUid by lazy { arguments?.getString("arg2") }

    /**
     * The order matters, because doExtra maps positions 0 to 2 of the config array to these three
     * entries.
     */
    private val alertList = mutableListOf(
        AlertSwitchConfig(R.string.hr_alert, false),
        AlertSwitchConfig(R.string.spo2h_alert, false),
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
        // An empty or missing family UID gives isFamily false, which routes the change to the
        // user's own config.
        adapter.onToggleChanged = { item, isChecked ->
            updateAlertSetting(
                item.name,
                isChecked,
                !familyUserUid.isNullOrEmpty()
            )
        }
    }

    override fun doExtra() {
        // Reads indices 0 to 2, so the array must hold at least three values. For example, [1,0,1]
        // turns heart-rate on, SpO2 off and fence on.
        alertList[0].isEnable = alertConfig[0] == 1
        alertList[1].isEnable = alertConfig[1] == 1
        alertList[2].isEnable = alertConfig[2] == 1
    }

    private fun updateAlertSetting(itemName: Int, isEnable: Boolean, isFamily: Boolean = false) {
        // When no user is signed in, the method returns at once and no request is sent.
        val currentUser = UserConfigMMKV.user ?: return
        runTask(
            this,
            {
                if (isFamily) {
                    // Sets the switch for the family member, with the signed-in user sent as
                    // mainUserId.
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
                    // The signed-in user's own settings.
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

    /**
     * Maps an item's string resource ID to its request field. The temperature entry is mapped but
     * is not in alertList.
     */
    private fun getParamsName(itemName: Int): String {
        return when (itemName) {
            R.string.hr_alert -> "heartSwitch"
            R.string.spo2h_alert -> "spo2Switch"
            R.string.temperature_alert -> "twSwitch"
            R.string.fence_alert -> "fenceSwitch"
            else -> ""
        }
    }
}
