/*
 * Lists four alert settings for a family member's device (temperature, heart rate, SpO2 and blood
 * pressure) and opens the matching upload-setting fragment when a row is tapped.
 * getFamilyDeviceSetting runs on start and again whenever one of those fragments returns with
 * requestCodeX. It fetches the member's config and parses it into AlertConfig, which supplies the
 * thresholds handed to each child fragment, and into AtSeriesDeviceSettings, which is stored in
 * DeviceConfigMMKV. It then fills in the IMEI, battery and location from a device-info request.
 * Rows do nothing until the first fetch has assigned familyAlertConfig.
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

class FamilyAtDeviceSetFragment : CommonFragment() {

    /**
     * arg1 to arg3 hold the member's user id, device IMEI and alias. Each is null when the bundle
     * or key is absent, and the null value is still passed on into requests and child bundles.
     */
    private val familyUserId: String? by lazy {
        arguments?.getString("arg1")
    }
    private val familyDeviceImei: String? by lazy {
        arguments?.getString("arg2")
    }
    private val familyDeviceAlias: String? by lazy {
        arguments?.getString("arg3")
    }

    /**
     * Positions 0 to 3 match the when branches in bindEvent, so reordering this list changes which
     * setting fragment a row opens.
     */
    private val entrances = mutableListOf(
        Entrance(0, R.string.temperature_menu, 0, ""),
        Entrance(1, R.string.heart_rate_menu, 0, ""),
        Entrance(2, R.string.spo2h_and_interval, 0, ""),
        Entrance(3, R.string.blood_pressure_alert_setting, 0, "")
    )

    /**
     * The adapter type comes from FamilyFDeviceSetFragment's companion. bindEvent registers the
     * click block on this field, so initialize has to assign it first.
     */
    private lateinit var adapter: FamilyFDeviceSetFragment.Companion.DeviceSetAdapter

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
        // Clicking before getFamilyDeviceSetting has assigned familyAlertConfig does nothing,
        // because the lateinit field is still unset.
        adapter.setOnItemClickBlock { _, position, _ ->
            if (!::familyAlertConfig.isInitialized) return@setOnItemClickBlock
            // The temperature and heart-rate fragments get max and min in arg1 and arg2, with user
            // id and alias in arg3 and arg4. The SpO2 and blood-pressure fragments get one
            // threshold in arg1 and take user id and alias in arg2 and arg3.
            when (position) {
                0 -> {
                    startForResult(AtSeriesUploadTempSettingFragment().apply {
                        arguments = bundleOf(
                            "arg1" to familyAlertConfig.twMax,
                            "arg2" to familyAlertConfig.twMin,
                            "arg3" to this@FamilyAtDeviceSetFragment.familyUserId,
                            "arg4" to familyDeviceAlias
                        )
                    }, requestCodeX)
                }
                1 -> {
                    startForResult(AtSeriesUploadHrSettingFragment().apply {
                        arguments = bundleOf(
                            "arg1" to familyAlertConfig.heartMax,
                            "arg2" to familyAlertConfig.heartMin,
                            "arg3" to this@FamilyAtDeviceSetFragment.familyUserId,
                            "arg4" to familyDeviceAlias
                        )
                    }, requestCodeX)
                }
                2 -> {
                    startForResult(AtSeriesUploadSpo2hSettingFragment().apply {
                        arguments = bundleOf(
                            "arg1" to familyAlertConfig.spo2Min,
                            "arg2" to familyUserId,
                            "arg3" to familyDeviceAlias
                        )
                    }, requestCodeX)
                }
                3 -> {
                    startForResult(AtSeriesUploadBPSettingFragment().apply {
                        arguments = bundleOf(
                            "arg1" to familyAlertConfig.sbpMax,
                            "arg2" to this@FamilyAtDeviceSetFragment.familyUserId,
                            "arg3" to familyDeviceAlias
                        )
                    }, requestCodeX)
                }
            }
        }
    }

    override fun doExtra() {
        getFamilyDeviceSetting()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Any return from a child started with requestCodeX reloads the settings, whatever the
        // resultCode is.
        if (requestCode == requestCodeX) {
            getFamilyDeviceSetting()
        }
    }

    private lateinit var familyAlertConfig: AlertConfig

    private fun getFamilyDeviceSetting() {
        runTask({
            // The body is read as a raw string so the same JSON can be parsed into two types. If
            // the network request fails, this cache mode falls back to the cached response.
            val str = getRequest(
                "/user/config/query",
                hashMapOf("uid" to familyUserId),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
            familyAlertConfig = JsonKit.getInstance().fromJson(str, AlertConfig::class.java)
            val model = JsonKit.getInstance().fromJson(str, AtSeriesDeviceSettings::class.java)
            val dInfo = getDeviceInfoRequest(familyUserId, familyDeviceImei).await()
            // The fields below are set on the value read back from DeviceConfigMMKV, not on model.
            // If that read gives null, a toast is shown and the screen is left.
            DeviceConfigMMKV.familyAtSettings = model
            val familyAtSettings = DeviceConfigMMKV.familyAtSettings
            if (familyAtSettings != null) {
                familyAtSettings.imei = familyDeviceImei
                familyAtSettings.electric = dInfo.electric
                // A missing latitude or longitude is stored as -1.0.
                familyAtSettings.lat = dInfo.lat ?: -1.0
                familyAtSettings.lon = dInfo.lon ?: -1.0
            } else {
                ToastKit.show(R.string.cannot_find_device_info)
                supportActivity.onBackPressedSupport()
            }
        })
    }

    companion object {
        private const val requestCodeX = 444
    }

}
