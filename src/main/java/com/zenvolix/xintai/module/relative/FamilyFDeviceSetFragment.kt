/*
 * Shows a settings menu for a family member's F-series device and opens one setting page per row,
 * passing the member id, the device alias and alert thresholds as "argN" bundle arguments. The row
 * list is picked lazily from the alias and the bound-device state: four rows for F6 devices, seven
 * rows otherwise. On start, and again after any setting page returns, getFamilyDeviceSetting loads
 * the user config and device info. It fills familyAlertConfig and the shared
 * DeviceConfigMMKV.familyFSettings, and sets the white-list value the address book row checks.
 * Rows that need alert thresholds do nothing until that load has set familyAlertConfig.
 */
package com.zenvolix.xintai.module.relative

import androidx.core.os.bundleOf
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.Entrance
import com.zenvolix.xintai.entity.FSeriesDeviceSettings
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.fSeries.F6SeriesHealthMonitorFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesContactFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesLocationFenceFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesNetworkService
import com.zenvolix.xintai.module.connect.fSeries.FSeriesUploadBPSettingFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesUploadHrSettingFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesUploadLocationSettingFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesUploadSpo2hSettingFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesUploadTempSettingFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesWhiteListContactFragment
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.visible

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.android.synthetic.main.fragment_relative_device_setting.*

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class FamilyFDeviceSetFragment : CommonFragment() {

    companion object {
        /**
         * Renders every entrance as its name plus a visible right arrow; all rows share one
         * layout, so the type argument is ignored.
         */
        class DeviceSetAdapter(context: Context, list: List<Entrance>) :
            ListAdapter<Entrance>(context, list) {

            override fun setViewLayout(type: Int): Int =
                R.layout.item_rv_complex_entrance

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: Entrance
            ) {
                holder.containerView.findViewById<TextView>(R.id.functionTitle).setText(entity.name)
                holder.containerView.findViewById<ImageView>(R.id.functionRightArrow).visible()
            }
        }
    }

    /**
     * Read from "arg1" and may be null; when it is null or empty and an F6 model is bound,
     * entrances uses the F6 list. The contact pages only receive whether it is non-null.
     */
    private val familyUserId by lazy {
        arguments?.getString("arg1")
    }

    private val familyDeviceImei by lazy {
        arguments?.getString("arg2")
    }

    private val familyDeviceAlias by lazy {
        arguments?.getString("arg3")
    }

    /**
     * Set only inside getFamilyDeviceSetting after the config request succeeds, so the click
     * handler checks isInitialized before any row that reads it.
     */
    private lateinit var familyAlertConfig: AlertConfig

    private lateinit var adapter: DeviceSetAdapter

    override fun setViewLayout(): Int = R.layout.fragment_relative_device_setting

    override fun initialize() {
        setAppBarTitle(R.string.device_setting)

        // First access of entrances happens here, so the lazy list is built from the arguments
        // present at this point and does not change afterwards.
        adapter = DeviceSetAdapter(supportActivity, entrances)
        deviceSetRecyclerView.adapter = adapter
        deviceSetRecyclerView.addPaddingItemDecoration()
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        // Branches are picked by the row's position in the adapter; on the shorter F6 list the
        // last two rows are shifted onto the address book and health monitor branches.
        adapter.setOnItemClickBlock { _, position, _ ->
            val row = if (entrances.size == 4 && position >= 2) position + 4 else position
            // Threshold rows (2 to 5) and the health monitor (7) silently ignore taps until the
            // config has loaded; reading the lateinit field earlier would throw.
            if (row in listOf(2, 3, 4, 5, 7) && !::familyAlertConfig.isInitialized) return@setOnItemClickBlock
            when (row) {
                0 -> startForResult(
                    FSeriesLocationFenceFragment::class.java.newInstance().apply { arguments = bundleOf(
                        "arg1" to familyUserId
                    ) }, requestCodeX
                )
                1 -> startForResult(
                    FSeriesUploadLocationSettingFragment::class.java.newInstance().apply { arguments = bundleOf(
                        "arg1" to this@FamilyFDeviceSetFragment.familyUserId,
                        "arg2" to familyDeviceAlias
                    ) }, requestCodeX
                )
                2 -> startForResult(
                    FSeriesUploadTempSettingFragment::class.java.newInstance().apply { arguments = bundleOf(
                        "arg1" to familyAlertConfig.twMax,
                        "arg2" to familyAlertConfig.twMin,
                        "arg3" to this@FamilyFDeviceSetFragment.familyUserId,
                        "arg4" to familyDeviceAlias,
                    ) },requestCodeX
                )
                3 -> startForResult(
                    FSeriesUploadHrSettingFragment::class.java.newInstance().apply { arguments = bundleOf(
                        "arg1" to familyAlertConfig.heartMax,
                        "arg2" to familyAlertConfig.heartMin,
                        "arg3" to this@FamilyFDeviceSetFragment.familyUserId,
                        "arg4" to familyDeviceAlias,
                    ) },requestCodeX
                )
                4 -> startForResult(
                    FSeriesUploadSpo2hSettingFragment::class.java.newInstance().apply { arguments = bundleOf(
                        "arg1" to familyAlertConfig.spo2Min,
                        "arg2" to this@FamilyFDeviceSetFragment.familyUserId,
                        "arg3" to familyDeviceAlias
                    ) },requestCodeX
                )
                5 -> startForResult(
                    FSeriesUploadBPSettingFragment::class.java.newInstance().apply { arguments = bundleOf(
                        "arg1" to familyAlertConfig.sbpMax,
                        "arg2" to familyUserId,
                        "arg3" to familyDeviceAlias
                    ) },requestCodeX
                )
                6 -> {
                    // cardNumberByImei stays null until the load reaches its last step, so a tap
                    // before then always opens the plain contact page.
                    if (this@FamilyFDeviceSetFragment.cardNumberByImei.isNullOrEmpty()) {
                        startForResult(
                            FSeriesContactFragment::class.java.newInstance().apply { arguments = bundleOf("arg1" to (familyUserId != null)) },requestCodeX
                        )
                    } else {
                        startForResult(
                            FSeriesWhiteListContactFragment::class.java.newInstance().apply { arguments = bundleOf("arg1" to (familyUserId != null)) },requestCodeX
                        )
                    }
                }
                7 -> {
                    // Hands the whole AlertConfig to the health monitor page instead of single
                    // threshold values like the other branches.
                    startForResult(F6SeriesHealthMonitorFragment::class.java.newInstance().apply { arguments = bundleOf("arg1" to familyAlertConfig, "arg2" to familyUserId,
                        "arg3" to familyDeviceAlias) }, requestCodeX)
                }
            }
        }
    }

    override fun doExtra() {
        getFamilyDeviceSetting()
    }

    // Returning from any setting page reloads the device settings
    private val requestCodeX = 444

    /**
     * Every page started here uses requestCodeX, so returning from any of them refetches the
     * config and device info.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if(requestCode == requestCodeX) {
            getFamilyDeviceSetting()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun getFamilyDeviceSetting() {
        // The steps run in order inside one task: config query, two parses of the same JSON,
        // device info request, merge into the shared settings, then the white-list lookup. A
        // failure at any step skips all later steps.
        runTask({
            // REQUEST_NETWORK_FAILED_READ_CACHE tries the network first and falls back to a cached
            // response only when the request fails.
            val configResult = getRequest(
                "/user/config/query",
                hashMapOf("uid" to familyUserId),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
            // The same JSON string is parsed into two types: AlertConfig holds the alert
            // thresholds, and FSeriesDeviceSettings becomes the base of the shared settings.
            familyAlertConfig = JsonKit.getInstance().fromJson(configResult, AlertConfig::class.java)
            val familySetting = JsonKit.getInstance().fromJson(configResult, FSeriesDeviceSettings::class.java)
            val deviceInfo = getDeviceInfoRequest(familyUserId, familyDeviceImei).await()
            // Overwrites the shared settings object, then overlays the device fields onto it. A
            // missing lat or lon becomes -1.0, so readers see -1.0 rather than null.
            com.zenvolix.xintai.mmkv.DeviceConfigMMKV.familyFSettings = familySetting
            com.zenvolix.xintai.mmkv.DeviceConfigMMKV.familyFSettings?.run {
                imei = familyDeviceImei
                electric = deviceInfo.electric
                lat = deviceInfo.lat ?: -1.0
                lon = deviceInfo.lon ?: -1.0
                phl = deviceInfo.phl
                sos = deviceInfo.sos
            } ?: run {
                // Reached only when the shared settings are null after the assignment. The page
                // shows a toast and goes back, and return@runTask skips the white-list lookup.
                ToastKit.show(R.string.cannot_find_device_info)
                supportActivity.onBackPressedSupport()
                return@runTask
            }
            // A non-empty result makes the address book row open the white-list contact page
            // instead of the plain one.
            cardNumberByImei = FSeriesNetworkService.shouldShowWhiteList(familyDeviceImei)
        })
    }

    private var cardNumberByImei: String? = null

    /**
     * Each Entrance's first value matches the branch number used in the click handler. Example: an
     * alias "F6 Pro" contains "f6" ignoring case, which yields branches 0, 1, 6, 7.
     */
    private val entrances by lazy {
        when {
            familyDeviceAlias?.contains("f6", true) == true -> mutableListOf(
                Entrance(0, R.string.fence_setting, 0, ""),
                Entrance(1, R.string.locate_setting, 0, ""),
                Entrance(6, R.string.address_book, 0, ""),
                Entrance(7, R.string.health_monitor, 0, "")
            )
            // When no family user id is given and an F6 model is bound, the same four rows are
            // used as in the F6 alias case.
            com.zenvolix.xintai.mmkv.DeviceConfigMMKV.isF6SeriesModelBound() && familyUserId.isNullOrEmpty() -> mutableListOf(
                Entrance(0, R.string.fence_setting, 0, ""),
                Entrance(1, R.string.locate_setting, 0, ""),
                Entrance(6, R.string.address_book, 0, ""),
                Entrance(7, R.string.health_monitor, 0, "")
            )
            else -> mutableListOf(
                Entrance(0, R.string.fence_setting, 0, ""),
                Entrance(1, R.string.locate_setting, 0, ""),
                Entrance(2, R.string.temperature_menu, 0, ""),
                Entrance(3, R.string.heart_rate_menu, 0, ""),
                Entrance(4, R.string.spo2h_and_interval, 0, ""),
                Entrance(5, R.string.blood_pressure_alert_setting, 0, ""),
                Entrance(6, R.string.address_book, 0, "")
            )
        }
    }
}
