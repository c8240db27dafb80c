/*
 * Shows a fixed list of setting entries for a relative's W-series device, loads that relative's
 * alert config and device info, and opens a setting screen for whichever entry is tapped. The
 * relative's user id and device IMEI come from the fragment arguments "arg1" and "arg2". bindEvent
 * reads the adapter that initialize creates, so initialize must run first. doExtra and
 * onHiddenChanged both reload the data, which lands in familyAlertConfig and
 * DeviceConfigMMKV.familyWSeriesSettings.
 */
package com.zenvolix.xintai.module.relative

import android.view.View
import androidx.core.os.bundleOf
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.Entrance
import com.zenvolix.xintai.entity.WSeriesDeviceSetting
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.fSeries.FSeriesLocationFenceFragment
import com.zenvolix.xintai.module.connect.wSeries.WSeriesContactFragment
import com.zenvolix.xintai.module.connect.wSeries.WSeriesUploadBPSettingFragment
import com.zenvolix.xintai.module.connect.wSeries.WSeriesUploadHrSettingFragment
import com.zenvolix.xintai.module.connect.wSeries.WSeriesUploadLocationSettingFragment
import com.zenvolix.xintai.module.connect.wSeries.WSeriesUploadSpo2hSettingFragment
import com.zenvolix.xintai.module.relative.FamilyFDeviceSetFragment.Companion.DeviceSetAdapter
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.ToastKit
import kotlinx.android.synthetic.main.fragment_relative_device_setting.*
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class FamilyWSeriesDeviceSetFragment : CommonFragment() {

    /**
     * Read from the arguments on first access, and null if the key is absent. The value is passed
     * on to requests and child screens unchanged.
     */
    private val familyUserId: String? by lazy { arguments?.getString("arg1") }
    private val familyDeviceImei: String? by lazy { arguments?.getString("arg2") }

    /**
     * Assigned in initialize. bindEvent and onAdapterItemClick throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var adapter: DeviceSetAdapter

    override fun initialize() {
        setAppBarTitle(R.string.device_setting)
        adapter = DeviceSetAdapter(supportActivity, getFunctionListByAlias())
        deviceSetRecyclerView.adapter = adapter
        deviceSetRecyclerView.addPaddingItemDecoration()
    }

    override fun setViewLayout() = R.layout.fragment_relative_device_setting

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener { supportActivity.onBackPressedSupport() }
        adapter.setOnItemClickBlock(::onAdapterItemClick)
    }

    /**
     * Chooses the screen by the entry's string resource, not its position. A name that matches no
     * branch does nothing.
     */
    private fun onAdapterItemClick(view: View, position: Int, l: Int) {
        val selectedItem = adapter.getItem(position)
        when (selectedItem.name) {
            // Only the minimum SpO2 threshold is forwarded, together with the user id.
            R.string.spo2h_and_interval -> {
                if (!::familyAlertConfig.isInitialized) return
                WSeriesUploadSpo2hSettingFragment::class.java.newInstance().apply {
                    arguments = bundleOf(
                        "arg1" to familyAlertConfig.spo2Min,
                        "arg2" to this@FamilyWSeriesDeviceSetFragment.familyUserId
                    )
                }.also { start(it) }
            }
            // Needs no loaded config, so it works before the request finishes.
            R.string.locate_setting -> {
                WSeriesUploadLocationSettingFragment::class.java.newInstance().apply {
                    arguments = bundleOf("arg1" to this@FamilyWSeriesDeviceSetFragment.familyUserId)
                }.also { start(it) }
            }
            // Forwards both heart-rate bounds; here the user id moves to "arg3".
            R.string.heart_rate_menu -> {
                if (!::familyAlertConfig.isInitialized) return
                WSeriesUploadHrSettingFragment::class.java.newInstance().apply {
                    arguments = bundleOf(
                        "arg1" to familyAlertConfig.heartMax,
                        "arg2" to familyAlertConfig.heartMin,
                        "arg3" to familyUserId
                    )
                }.also { start(it) }
            }
            // Of the blood pressure values, only sbpMax is forwarded.
            R.string.blood_pressure_alert_setting -> {
                if (!::familyAlertConfig.isInitialized) return
                WSeriesUploadBPSettingFragment::class.java.newInstance().apply {
                    arguments = bundleOf(
                        "arg1" to familyAlertConfig.sbpMax,
                        "arg2" to this@FamilyWSeriesDeviceSetFragment.familyUserId
                    )
                }.also { start(it) }
            }
            // The fence entry opens the F-series fence screen with just the user id.
            R.string.fence_setting -> {
                FSeriesLocationFenceFragment::class.java.newInstance()
                    .also { it.arguments = bundleOf("arg1" to familyUserId) }
                    .also { start(it) }
            }
            R.string.address_book -> {
                val fragment = WSeriesContactFragment::class.java.newInstance()
                fragment.arguments = bundleOf("arg1" to familyUserId)
                start(fragment)
            }
        }
    }


    override fun doExtra() {
        getFamilyDeviceSetting()
    }

    /**
     * Reloads each time the fragment becomes visible again, so the config and the stored settings
     * are refetched.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            getFamilyDeviceSetting()
        }
    }

    /**
     * Assigned only after the config request succeeds; a tap on the heart rate, SpO2 or blood
     * pressure entry before that does nothing, since those branches read it.
     */
    private lateinit var familyAlertConfig: AlertConfig

    /**
     * Runs in runTask. It queries the config by uid, parses the same JSON string into two types,
     * then fetches device info and merges both into the stored W-series settings.
     */
    private fun getFamilyDeviceSetting() {
        runTask({
            // Tries the network first and falls back to the cache only when the request fails.
            val config = getRequest(
                "/user/config/query",
                hashMapOf("uid" to familyUserId),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
            // Set before the device-info request, so the config-based entries work even if that
            // later request fails.
            familyAlertConfig = JsonKit.getInstance().fromJson(config, AlertConfig::class.java)
            val mWSeriesDeviceSetting = JsonKit.getInstance().fromJson(config, WSeriesDeviceSetting::class.java)

            val deviceInfo = getDeviceInfoRequest(familyUserId, familyDeviceImei).await()

            // Written first, then read back through the property; the merge below edits the object
            // that the property returns.
            DeviceConfigMMKV.familyWSeriesSettings = mWSeriesDeviceSetting
            // When the property reads back null, the user sees a toast and the screen closes
            // instead.
            DeviceConfigMMKV.familyWSeriesSettings?.let {
                it.imei = familyDeviceImei
                it.electric = deviceInfo.electric
                // -1.0 marks an unknown position
                it.lat = deviceInfo.lat ?: -1.0
                it.lon = deviceInfo.lon ?: -1.0
                it.phl = deviceInfo.phl
            } ?: let {
                ToastKit.show(R.string.cannot_find_device_info)
                supportActivity.onBackPressedSupport()
            }
        })
    }

    /**
     * List order is the display order. Click handling keys on the name resource, so the ids (0, 1,
     * 3, 4, 5, 6) do not affect which screen opens.
     */
    private fun getFunctionListByAlias(): MutableList<Entrance> {
        return mutableListOf(
            Entrance(0, R.string.fence_setting, 0, ""),
            Entrance(1, R.string.locate_setting, 0, ""),
            Entrance(3, R.string.heart_rate_menu, 0, ""),
            Entrance(4, R.string.spo2h_and_interval, 0, ""),
            Entrance(
                5, R.string.blood_pressure_alert_setting,
                0, ""
            ),
            Entrance(6, R.string.address_book, 0, "")
        )
    }
}
