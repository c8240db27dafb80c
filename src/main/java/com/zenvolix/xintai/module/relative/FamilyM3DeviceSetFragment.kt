/*
 * Shows a settings menu for a family member's M3 device, using the list adapter defined in
 * FamilyFDeviceSetFragment. doExtra runs the first query of the member's config. The same JSON is
 * read both as an alert config and as M3 device settings. Those settings are then combined with a
 * device-info lookup and stored in DeviceConfigMMKV. Tapping an entry opens the matching settings
 * screen, passing it thresholds from the alert config plus the member's id and alias. After one
 * load has finished, each return to this page reloads the data.
 */
package com.zenvolix.xintai.module.relative

import android.content.Context
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.Entrance
import com.zenvolix.xintai.entity.M3SeriesDeviceSettings
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.fSeries.FSeriesLocationFenceFragment
import com.zenvolix.xintai.module.connect.m3Series.M3SeriesUploadHrSettingFragment
import com.zenvolix.xintai.module.connect.m3Series.M3SeriesUploadSpo2hSettingFragment
import com.zenvolix.xintai.module.connect.m3Series.M3SeriesUploadTempSettingFragment
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.ToastKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

// 陪查对象 M3设备 设置
class FamilyM3DeviceSetFragment: CommonFragment() {

    private lateinit var adapter: FamilyFDeviceSetFragment.Companion.DeviceSetAdapter

    /**
     * The click handler picks the screen by position, so reordering these entries changes which
     * screen each row opens.
     */
    private val entrances = mutableListOf(
            Entrance(0, R.string.temperature_menu, 0, ""),
            Entrance(1, R.string.heart_rate_menu, 0, ""),
            Entrance(2, R.string.spo2h_and_interval, 0, ""),
            Entrance(3, R.string.fence_setting, 0, ""))
    /**
     * arg1 to arg3 are read once, on first use. Each is null when no bundle was given, and the
     * null is passed on unchanged to the requests and child screens.
     */
    private val familyUserId by lazy { arguments?.getString("arg1") }
    private val familyDeviceImei by lazy { arguments?.getString("arg2") }
    private val familyDeviceAlias by lazy { arguments?.getString("arg3") }
    override fun initialize() {

        setAppBarTitle(R.string.device_setting)

        // bindEvent registers its click block on this adapter, so this assignment has to happen
        // first or the lateinit read fails.
        adapter = FamilyFDeviceSetFragment.Companion.DeviceSetAdapter(supportActivity as Context, entrances)
        requireView().findViewById<RecyclerView>(R.id.deviceSetRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.deviceSetRecyclerView).addPaddingItemDecoration()

    }

    override fun bindEvent() {

        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        adapter.setOnItemClickBlock { _, index, _ ->
            if (index in 0..2 && !::familyAlertConfig.isInitialized) return@setOnItemClickBlock
            when (index) {
                0 -> {
                    // Reads familyAlertConfig, which is set only once the first query returns; a
                    // tap before that is ignored by the check above.
                    start((M3SeriesUploadTempSettingFragment::class.java.newInstance() as CommonFragment).apply {
                        arguments = bundleOf("arg1" to familyAlertConfig.twMax, "arg2" to familyAlertConfig.twMin, "arg3" to familyUserId, "arg4" to familyDeviceAlias)
                    })
                }
                1 -> {
                    start((M3SeriesUploadHrSettingFragment::class.java.newInstance() as CommonFragment).apply {
                        arguments = bundleOf("arg1" to familyAlertConfig.heartMax, "arg2" to familyAlertConfig.heartMin, "arg3" to familyUserId, "arg4" to familyDeviceAlias)
                    })
                }
                2 -> {
                    start((M3SeriesUploadSpo2hSettingFragment::class.java.newInstance() as CommonFragment).apply {
                        arguments = bundleOf("arg1" to familyAlertConfig.spo2Min, "arg2" to familyUserId, "arg3" to familyDeviceAlias)
                    })
                }
                // The fence screen needs only the user id, so it is left out of the config check
                // at the top of the handler.
                3 -> {
                    start((FSeriesLocationFenceFragment::class.java.newInstance() as CommonFragment).apply {
                        arguments = bundleOf("arg1" to familyUserId)
                    })
                }
            }
        }

    }

    override fun doExtra() {

        getFamilyDeviceSetting()

    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_relative_device_setting
    }

    /**
     * Becomes true only when a load reaches the success branch below. Until then, onSupportVisible
     * does not fetch again.
     */
    private var isLoaded = false
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!isLoaded) return
        getFamilyDeviceSetting()
    }

    /**
     * Reassigned on every load, so screens opened later get the latest thresholds.
     */
    private lateinit var familyAlertConfig: AlertConfig
    @OptIn(ExperimentalStdlibApi::class)
    private fun getFamilyDeviceSetting() {
        runTask({
            // With this cache mode the request goes to the network, and the cached response is
            // used when the network call fails.
            val familyResult = getRequest("/user/config/query", hashMapOf("uid" to familyUserId), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
            // The same JSON string is parsed twice. Each type takes the fields it declares.
            familyAlertConfig = JsonKit.getInstance().fromJson(familyResult, AlertConfig::class.java)
            val familyDeviceSettings = JsonKit.getInstance().fromJson(familyResult, M3SeriesDeviceSettings::class.java)
            familyDeviceSettings.let {
                // This suspends until the device info for this user and IMEI returns. Its battery
                // level and coordinates are added to the stored settings below.
                val deviceInfoResponse = getDeviceInfoRequest(familyUserId, familyDeviceImei).await()
                DeviceConfigMMKV.familyM3Settings = familyDeviceSettings
                // The fields are set on whatever the getter returns after the assignment above.
                // Missing latitude or longitude becomes -1.0.
                DeviceConfigMMKV.familyM3Settings?.apply {
                    this.imei = familyDeviceImei
                    this.electric = deviceInfoResponse.electric
                    this.lat = deviceInfoResponse.lat ?: -1.0
                    this.lon = deviceInfoResponse.lon ?: -1.0
                    isLoaded = true
                } ?: let {
                    ToastKit.show(R.string.cannot_find_device_info)
                    supportActivity.onBackPressedSupport()
                }
            }
        })
    }

}
