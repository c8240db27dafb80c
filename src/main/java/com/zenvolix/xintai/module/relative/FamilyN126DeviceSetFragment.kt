/*
 * Shows the alert-setting menu for a family member's device and keeps it in step with the server.
 * The arguments carry the member's user id, device IMEI and alias. doExtra calls
 * getFamilyDeviceSetting, which fills familyAlertConfig and the shared
 * DeviceConfigMMKV.familyAtSettings. Tapping a row opens one of four upload-setting fragments
 * seeded from familyAlertConfig, each started for a result under the same request code. Any such
 * result triggers a fresh fetch.
 */
package com.zenvolix.xintai.module.relative

import android.os.Bundle
import android.widget.ImageView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.AtSeriesDeviceSettings
import com.zenvolix.xintai.entity.Entrance
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.atSeries.AtSeriesUploadBPSettingFragment
import com.zenvolix.xintai.module.connect.atSeries.AtSeriesUploadHrSettingFragment
import com.zenvolix.xintai.module.connect.atSeries.AtSeriesUploadSpo2hSettingFragment
import com.zenvolix.xintai.module.connect.atSeries.AtSeriesUploadTempSettingFragment
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.ToastKit

import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class FamilyN126DeviceSetFragment : CommonFragment() {

    /**
     * All four child fragments share this code, so a return from any of them reloads the settings
     * in onFragmentResult.
     */
    private val requestCodeX = 444

    /**
     * Each value is read once on first access. It is null when the fragment has no arguments or
     * lacks that key, and a null uid is still sent in the query.
     */
    private val familyUserId: String? by lazy { arguments?.getString("arg1") }
    private val familyDeviceImei: String? by lazy { arguments?.getString("arg2") }
    private val familyDeviceAlias: String? by lazy { arguments?.getString("arg3") }

    /**
     * Assigned in initialize; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: FamilyFDeviceSetFragment.Companion.DeviceSetAdapter
    /**
     * List order is the row position: 0 temperature, 1 heart rate, 2 SpO2, 3 blood pressure,
     * matching the branches of the when in bindEvent.
     */
    private val entrances = mutableListOf(
        Entrance(0, R.string.temperature_menu, 0, ""),
        Entrance(1, R.string.heart_rate_menu, 0, ""),
        Entrance(2, R.string.spo2h_and_interval, 0, ""),
        Entrance(3, R.string.blood_pressure_alert_setting, 0, ""),
    )

    override fun setViewLayout(): Int {
        return R.layout.fragment_relative_device_setting
    }

    override fun initialize() {
        setAppBarTitle(R.string.device_setting)

        adapter = FamilyFDeviceSetFragment.Companion.DeviceSetAdapter(supportActivity, entrances)
        requireView().findViewById<RecyclerView>(R.id.deviceSetRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.deviceSetRecyclerView).addPaddingItemDecoration()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        // Every branch reads familyAlertConfig, which is only set after getFamilyDeviceSetting's
        // request returns; a tap on a row before that is ignored.
        adapter.setOnItemClickBlock { _, position, _ ->
            if (!::familyAlertConfig.isInitialized) return@setOnItemClickBlock
            when (position) {
                0 -> {
                    val fragment = AtSeriesUploadTempSettingFragment::class.java.newInstance()
                    // Temperature and heart rate pass a max/min pair as arg1 and arg2, so the user
                    // id and alias sit at arg3 and arg4.
                    fragment.arguments =
                        bundleOf(
                            "arg1" to familyAlertConfig.twMax,
                            "arg2" to familyAlertConfig.twMin,
                            "arg3" to familyUserId,
                            "arg4" to familyDeviceAlias
                        )

                    startForResult(fragment, requestCodeX)
                }
                1 -> {
                    val fragment = AtSeriesUploadHrSettingFragment::class.java.newInstance()
                    fragment.arguments = bundleOf(
                        "arg1" to familyAlertConfig.heartMax,
                        "arg2" to familyAlertConfig.heartMin,
                        "arg3" to familyUserId,
                        "arg4" to familyDeviceAlias
                    )
                    startForResult(fragment, requestCodeX)
                }
                2 -> {
                    val fragment = AtSeriesUploadSpo2hSettingFragment::class.java.newInstance()
                    // SpO2 and blood pressure pass a single threshold, so the user id and alias
                    // move up to arg2 and arg3; for blood pressure only sbpMax is sent.
                    fragment.arguments = bundleOf(
                        "arg1" to familyAlertConfig.spo2Min,
                        "arg2" to familyUserId,
                        "arg3" to familyDeviceAlias
                    )

                    startForResult(fragment, requestCodeX)
                }
                3 -> {
                    val fragment = AtSeriesUploadBPSettingFragment::class.java.newInstance()
                    fragment.arguments = bundleOf(
                        "arg1" to familyAlertConfig.sbpMax,
                        "arg2" to familyUserId,
                        "arg3" to familyDeviceAlias
                    )

                    startForResult(fragment, requestCodeX)
                }
            }
        }
    }

    override fun doExtra() {
        getFamilyDeviceSetting()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Neither resultCode nor data is checked, so returning from a child without saving still
        // refetches.
        if (requestCode == requestCodeX) {
            getFamilyDeviceSetting()
        }
    }

    /**
     * Set on each successful fetch and left uninitialized until the first one, which the click
     * guard in bindEvent tests.
     */
    private lateinit var familyAlertConfig: AlertConfig
    private fun getFamilyDeviceSetting() {
        runTask({
            // Queries the member's config by uid, reading the cache if the network request fails;
            // the response data is taken as a raw JSON string.
            val jsonStr = getRequest(
                "/user/config/query",
                hashMapOf(
                    "uid" to familyUserId
                ),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
                .toParser(ResultBodyDataParser<String>(typeOf<String>().javaType))
                .await()
            // The same JSON string is decoded twice, once into the alert thresholds used by the
            // menu and once into the device settings stored below.
            familyAlertConfig = JsonKit.getInstance().fromJson(jsonStr, AlertConfig::class.java)
            val atSettings =
                JsonKit.getInstance().fromJson(jsonStr, AtSeriesDeviceSettings::class.java)


            // Device info is fetched only after the config, so its battery level and position can
            // be merged into the stored settings.
            val deviceInfo =
                getDeviceInfoRequest(familyUserId, familyDeviceImei).await()
            DeviceConfigMMKV.familyAtSettings = atSettings
            DeviceConfigMMKV.familyAtSettings?.let {
                it.imei = familyDeviceImei
                it.electric = deviceInfo.electric
                // Missing coordinates are stored as -1.0; for example, a null lat with a lon of
                // 2.5 stores lat -1.0 and lon 2.5.
                it.lat = deviceInfo.lat ?: -1.0
                it.lon = deviceInfo.lon ?: -1.0
            } ?: run {
                ToastKit.show(R.string.cannot_find_device_info)
                supportActivity.onBackPressedSupport()
            }
        })
    }

}
