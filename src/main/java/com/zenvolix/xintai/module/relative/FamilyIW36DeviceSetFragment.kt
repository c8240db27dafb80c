/*
 * Shows a fixed menu of settings for a family member's IW36 device and opens the matching
 * sub-screen for each tapped entry, passing it the member's user id and, for alert entries, the
 * current thresholds. The thresholds come from getFamilyDeviceSetting, which runs on first load
 * and again whenever the fragment is shown after being hidden. That refresh fetches the member's
 * config JSON and parses it twice, once into familyAlertConfig and once into an
 * IW36SeriesDeviceSettings. It then merges in the device info from a second request and stores the
 * result in DeviceConfigMMKV.familyIW36Settings. The opt-in is needed because typeOf().javaType is
 * an experimental stdlib API.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.relative

import androidx.core.os.bundleOf
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.Entrance
import com.zenvolix.xintai.entity.IW36SeriesDeviceSettings
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesContactFragment
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesSOSContactFragment
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesUploadBPSettingFragment
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesUploadHrSettingFragment
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesUploadLocationSettingFragment
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesUploadSpo2hSettingFragment
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesUploadTempSettingFragment
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.ToastKit
import kotlinx.android.synthetic.main.fragment_relative_device_setting.*
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class FamilyIW36DeviceSetFragment : CommonFragment() {

    /**
     * Read lazily from the arguments bundle: arg1 is the member's user id, arg2 the device IMEI
     * and arg3 the alias; any of them is null when absent.
     */
    private val familyUserId by lazy { arguments?.getString("arg1") }
    private val familyDeviceImei by lazy { arguments?.getString("arg2") }
    private val familyDeviceAlias by lazy { arguments?.getString("arg3") }
    /**
     * This is only assigned after the config request completes. Tapping an alert entry before then
     * does nothing.
     */
    private lateinit var familyAlertConfig: AlertConfig

    /**
     * Reuses the list adapter from FamilyFDeviceSetFragment's companion rather than defining one
     * here.
     */
    private lateinit var adapter: FamilyFDeviceSetFragment.Companion.DeviceSetAdapter


    override fun initialize() {
        setAppBarTitle(R.string.device_setting)
        // The adapter is created here and bindEvent registers its click block, so initialize must
        // run before bindEvent.
        adapter = FamilyFDeviceSetFragment.Companion.DeviceSetAdapter(supportActivity, getFunctionListByAlias())
        deviceSetRecyclerView.adapter = adapter
        addPaddingItemDecoration(deviceSetRecyclerView)
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        // Clicks are dispatched on the entry's name, a string resource id, not on its position or
        // numeric id, so reordering getFunctionListByAlias does not change routing.
        adapter.setOnItemClickBlock { _, pos, _ ->
            val entrance = adapter.getItem(pos)
            when (entrance.name) {

                R.string.address_book -> {
                    val fragment =
                        IW36SeriesContactFragment()
                    fragment.arguments = bundleOf("arg1" to familyUserId)
                    start(fragment)
                }
                R.string.bp_measure_alert_setting -> {
                    // Returns silently until the config request has assigned familyAlertConfig;
                    // the same guard protects every branch that reads thresholds.
                    if (!::familyAlertConfig.isInitialized) return@setOnItemClickBlock
                    val fragment =
                        IW36SeriesUploadBPSettingFragment()
                    fragment.arguments = bundleOf(
                        "arg1" to familyAlertConfig.sbpMax,
                        "arg2" to familyUserId
                    )
                    start(fragment)
                }
                R.string.hr_measure_alert_setting -> {
                    if (!::familyAlertConfig.isInitialized) return@setOnItemClickBlock
                    val fragment = IW36SeriesUploadHrSettingFragment()
                    // The HR screen receives the maximum as arg1 and the minimum as arg2, and the
                    // temperature branch below follows the same max-then-min order.
                    fragment.arguments = bundleOf(
                        "arg1" to familyAlertConfig.heartMax,
                        "arg2" to familyAlertConfig.heartMin,
                        "arg3" to familyUserId
                    )
                    start(fragment)
                }
                R.string.locate_setting -> {
                    val fragment = IW36SeriesUploadLocationSettingFragment()
                    bundleOf("arg1" to familyUserId).apply { fragment.arguments = this }
                    start(fragment)
                }
                R.string.sos_help -> {
                    val fragment = IW36SeriesSOSContactFragment()
                    bundleOf("arg1" to familyUserId).apply { fragment.arguments = this }
                    start(fragment)
                }
                R.string.spo2h_measure_alert_setting -> {
                    if (!::familyAlertConfig.isInitialized) return@setOnItemClickBlock
                    val fragment =
                        IW36SeriesUploadSpo2hSettingFragment()
                    fragment.arguments = bundleOf(
                        "arg1" to familyAlertConfig.spo2Min,
                        "arg2" to familyUserId
                    )
                    start(fragment)
                }
                R.string.temp_measure_alert_setting -> {
                    if (!::familyAlertConfig.isInitialized) return@setOnItemClickBlock
                    val fragment =
                        IW36SeriesUploadTempSettingFragment()
                    fragment.arguments = bundleOf(
                        "arg1" to familyAlertConfig.twMax,
                        "arg2" to familyAlertConfig.twMin,
                        "arg3" to familyUserId
                    )
                    start(fragment)
                }
            }
        }
    }


    override fun doExtra() {
        getFamilyDeviceSetting()
    }



    /**
     * Refreshes only when the fragment becomes visible, so a sub-screen that changed thresholds is
     * reflected on the next tap.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) return
        getFamilyDeviceSetting()
    }

    private fun getFamilyDeviceSetting() {
        // Uses network first and falls back to cache if the request fails. The body is read as a
        // raw JSON string so that the same text can feed both entity parses.
        runTask({
            val config =
                getRequest(
                    "/user/config/query",
                    hashMapOf("uid" to familyUserId),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
            // Reassigned on every refresh, so threshold arguments always come from the latest
            // completed request.
            familyAlertConfig = JsonKit.getInstance().fromJson(config, AlertConfig::class.java)
            val iw36SeriesDeviceSettings = JsonKit.getInstance().fromJson(config, IW36SeriesDeviceSettings::class.java)
            // Awaited before anything is written to DeviceConfigMMKV, so the store is only updated
            // once both requests have returned.
            val deviceInfoBean = getDeviceInfoRequest(familyUserId, familyDeviceImei).await()
            // The value is written and then read back through the store's getter. The apply block
            // runs only if that read returns non-null; otherwise the user is told the device info
            // is missing and the screen is closed.
            DeviceConfigMMKV.familyIW36Settings = iw36SeriesDeviceSettings

            // a missing position is stored as -1.0
            DeviceConfigMMKV.familyIW36Settings?.apply {
                // The IMEI comes from this fragment's arguments, and battery, position, phl and
                // sos come from the device info, overriding anything the config parse put there.
                imei = familyDeviceImei
                electric = deviceInfoBean.electric
                lat = deviceInfoBean.lat ?: -1.0
                lon = deviceInfoBean.lon ?: -1.0
                phl = deviceInfoBean.phl
                sos = deviceInfoBean.sos
            } ?: run {
                ToastKit.show(R.string.cannot_find_device_info)
                supportActivity.onBackPressedSupport()
            }
        })
    }

    /**
     * Builds a fixed list that does not depend on familyDeviceAlias. The numeric ids shown are 0,
     * 1, 3, 4, 5 and 6, and only the name field drives click handling.
     */
    private fun getFunctionListByAlias(): List<Entrance> = mutableListOf<Entrance>().apply {
        add(Entrance(0, R.string.locate_setting, 0, ""))
        add(Entrance(1, R.string.hr_measure_alert_setting, 0, ""))
        add(Entrance(3, R.string.temp_measure_alert_setting, 0, ""))
        add(Entrance(4, R.string.spo2h_measure_alert_setting, 0, ""))
        add(Entrance(5, R.string.address_book, 0, ""))
        add(Entrance(6, R.string.sos_help, 0, ""))
    }


    /**
     * Supplies the layout whose synthetic views, deviceSetRecyclerView and the app bar, are used
     * above.
     */
    override fun setViewLayout(): Int = R.layout.fragment_relative_device_setting
}
