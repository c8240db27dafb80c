/*
 * Shows the settings menu for a family member's device and opens one settings screen for each
 * entry tapped. initialize builds the entry list from the device alias and attaches the shared
 * adapter. bindEvent relies on that adapter already being assigned, because it is lateinit.
 * getFamilyDeviceSetting loads the alert thresholds into familyAlertConfig, which the click
 * handler reads when it builds screen arguments. It also writes the device settings to
 * DeviceConfigMMKV and adds live device fields from a second request.
 */
package com.zenvolix.xintai.module.relative

import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.Entrance
import com.zenvolix.xintai.entity.JiAiSeriesDeviceSettings
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.fSeries.FSeriesLocationFenceFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesAtrialFibrillationSettingFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesBPCalibrationFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesContactFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesSOSFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesUploadHrAndBPSettingFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesUploadLocationSettingFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesUploadSpo2hSettingFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesUploadTempSettingFragment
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

class FamilyJiAiFDeviceSetFragment : CommonFragment() {

    override fun setViewLayout() = R.layout.fragment_relative_device_setting
    override fun initialize() {
        setAppBarTitle(R.string.device_setting)
        // Uses the alias passed as arg3 if there is one, otherwise the stored jiAiFSeriesAlias.
        // For example, "jiai-f-h66" yields three entries, while any other value, including null,
        // yields seven.
        val functionList = getFunctionListByAlias(familyDeviceAlias?: DeviceConfigMMKV.jiAiFSeriesAlias)
        // Reuses the adapter defined in FamilyFDeviceSetFragment's companion, so that adapter's
        // item layout and click callback apply here.
        adapter = FamilyFDeviceSetFragment.Companion.DeviceSetAdapter(supportActivity, functionList)
        getView()!!.findViewById<RecyclerView>(R.id.deviceSetRecyclerView).adapter = adapter
        getView()!!.findViewById<RecyclerView>(R.id.deviceSetRecyclerView).addPaddingItemDecoration()
    }
    /**
     * The three arguments are read once, on first access, from fixed keys: arg1 is the user id,
     * arg2 the IMEI and arg3 the alias. Each is null if the caller did not supply it.
     */
    private val familyUserId by lazy { arguments?.getString("arg1") }
    private val familyDeviceImei by lazy { arguments?.getString("arg2") }
    private val familyDeviceAlias by lazy { arguments?.getString("arg3") }
    private lateinit var adapter: FamilyFDeviceSetFragment.Companion.DeviceSetAdapter
    private lateinit var familyAlertConfig: AlertConfig
    override fun bindEvent() {
        getView()!!.findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { supportActivity.onBackPressedSupport() }
        // Dispatch uses the entry's string resource id, not its position. Reordering the list in
        // getFunctionListByAlias does not change which screen opens.
        adapter.setOnItemClickBlock { _, position, _ ->
            when (adapter.getItem(position).name) {
                R.string.locate_setting -> {
                    // Each target is created through its no-argument constructor. Its arguments
                    // are set before start so the new screen can read them when it is created.
                    JiAiFSeriesUploadLocationSettingFragment::class.java.newInstance().apply {
                        arguments = bundleOf("arg1" to this@FamilyJiAiFDeviceSetFragment.familyUserId)
                        this@FamilyJiAiFDeviceSetFragment.start(this)
                    }
                }
                R.string.temperature_menu -> {
                    if (!::familyAlertConfig.isInitialized) return@setOnItemClickBlock
                    JiAiFSeriesUploadTempSettingFragment::class.java.newInstance().apply {
                        // The target reads values by key, so the order matters: arg1 is the
                        // temperature maximum, arg2 the minimum and arg3 the user id.
                        arguments = bundleOf("arg1" to familyAlertConfig.twMax, "arg2" to familyAlertConfig.twMin, "arg3" to this@FamilyJiAiFDeviceSetFragment.familyUserId)
                        this@FamilyJiAiFDeviceSetFragment.start(this)
                    }
                }
                R.string.hr_and_bp_frequency -> {
                    if (!::familyAlertConfig.isInitialized) return@setOnItemClickBlock
                    JiAiFSeriesUploadHrAndBPSettingFragment::class.java.newInstance().apply {
                        // Only the systolic maximum is passed for blood pressure, alongside the
                        // heart-rate maximum and minimum. The user id moves to arg4.
                        arguments = bundleOf("arg1" to familyAlertConfig.heartMax, "arg2" to familyAlertConfig.heartMin, "arg3" to familyAlertConfig.sbpMax, "arg4" to this@FamilyJiAiFDeviceSetFragment.familyUserId)
                        this@FamilyJiAiFDeviceSetFragment.start(this)
                    }
                }
                R.string.spo2h_alert_setting -> {
                    if (!::familyAlertConfig.isInitialized) return@setOnItemClickBlock
                    JiAiFSeriesUploadSpo2hSettingFragment::class.java.newInstance().apply {
                        // Only the SpO2 lower bound is passed, followed by the user id as arg2.
                        arguments = bundleOf("arg1" to familyAlertConfig.spo2Min, "arg2" to this@FamilyJiAiFDeviceSetFragment.familyUserId)
                        this@FamilyJiAiFDeviceSetFragment.start(this)
                    }
                }
                R.string.address_book -> {
                    JiAiFSeriesContactFragment::class.java.newInstance().apply {
                        arguments = bundleOf("arg1" to familyUserId)
                        this@FamilyJiAiFDeviceSetFragment.start(this)
                    }
                }
                R.string.atrial_fibrillation_measure_setting -> {
                    JiAiFSeriesAtrialFibrillationSettingFragment::class.java.newInstance().apply {
                        arguments = bundleOf("arg1" to familyUserId)
                        this@FamilyJiAiFDeviceSetFragment.start(this)
                    }
                }
                R.string.bp_calibration -> {
                    JiAiFSeriesBPCalibrationFragment::class.java.newInstance().apply {
                        arguments = bundleOf("arg1" to familyUserId)
                        this@FamilyJiAiFDeviceSetFragment.start(this)
                    }
                }
                R.string.fence_setting -> {
                    FSeriesLocationFenceFragment::class.java.newInstance().apply {
                        arguments = bundleOf("arg1" to familyUserId)
                        this@FamilyJiAiFDeviceSetFragment.start(this)
                    }
                }
                R.string.sos_help -> {
                    JiAiFSeriesSOSFragment::class.java.newInstance().apply {
                        arguments = bundleOf("arg1" to familyUserId)
                        this@FamilyJiAiFDeviceSetFragment.start(this)
                    }
                }
            }
        }
    }
    /**
     * Runs the first load of settings for this screen.
     */
    override fun doExtra() {
        getFamilyDeviceSetting()
    }
    /**
     * Hiding the fragment does nothing. Each time it becomes visible again, the settings are
     * fetched anew, so values changed on a sub-screen show up here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) return
        getFamilyDeviceSetting()
    }
    @OptIn(ExperimentalStdlibApi::class)
    private fun getFamilyDeviceSetting() {
        runTask({
            // The request goes to the network and reads the cached response only if the network
            // fails. If arg1 was missing, uid is sent as null. The body is kept as a raw JSON
            // string so it can be decoded into two types.
            val getResponse = getRequest("/user/config/query", hashMapOf("uid" to familyUserId), HttpKit.encryptFlag, false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
            // familyAlertConfig is assigned only here, after the request returns; tapping a
            // temperature, heart rate or SpO2 entry before that is ignored.
            familyAlertConfig = JsonKit.getInstance().fromJson(getResponse, AlertConfig::class.java)
            // The same JSON string is decoded a second time, into the device-settings type that is
            // stored below.
            val deviceSettings = JsonKit.getInstance().fromJson(getResponse, JiAiSeriesDeviceSettings::class.java)
            // The device-info request starts only after the config request has completed. A
            // failure here happens after familyAlertConfig has already been updated.
            val getDeviceInfoResponse = getDeviceInfoRequest(familyUserId, familyDeviceImei).await()
            DeviceConfigMMKV.familyJiAiSettings = deviceSettings
            // The null check tests the value read back from DeviceConfigMMKV, not the local
            // deviceSettings. If nothing is returned, a toast is shown and the screen is left
            // before any fields are filled in.
            val familyJiAiSettings = DeviceConfigMMKV.familyJiAiSettings
            if (familyJiAiSettings == null) {
                ToastKit.show(R.string.cannot_find_device_info)
                supportActivity.onBackPressedSupport()
                return@runTask
            }
            // Copies the IMEI from the arguments, plus battery, position and the phl and sos
            // values from the device-info response, onto the object read back.
            familyJiAiSettings.apply {
                imei = familyDeviceImei
                electric = getDeviceInfoResponse.electric
                // A missing latitude or longitude becomes -1.0. A device with no position fix
                // therefore reports lat = -1.0 and lon = -1.0 rather than null.
                lat = getDeviceInfoResponse.lat?: -1.0
                lon = getDeviceInfoResponse.lon?: -1.0
                phl = getDeviceInfoResponse.phl
                sos = getDeviceInfoResponse.sos
            }
        })
    }

    /**
     * Only the exact alias "jiai-f-h66" gets the short list: fence, location and heart rate/blood
     * pressure. That list keeps the same ids 0, 1 and 3 that those entries have in the full list.
     */
    private fun getFunctionListByAlias(deviceAlias: String?): MutableList<Entrance> {
        return if (deviceAlias == "jiai-f-h66") {
            mutableListOf(
                Entrance(0, R.string.fence_setting, 0, ""),
                Entrance(1, R.string.locate_setting, 0, ""),
                Entrance(3, R.string.hr_and_bp_frequency, 0, ""),
            )
        }
        else {
            // The full list adds temperature, SpO2, contacts and atrial fibrillation, with ids 0
            // to 6. The temperature and SpO2 entries depend on familyAlertConfig having loaded.
            mutableListOf(
                Entrance(0, R.string.fence_setting, 0, ""),
                Entrance(1, R.string.locate_setting, 0, ""),
                Entrance(2, R.string.temperature_menu, 0, ""),
                Entrance(3, R.string.hr_and_bp_frequency, 0, ""),
                Entrance(4, R.string.spo2h_alert_setting, 0, ""),
                Entrance(5, R.string.address_book, 0, ""),
                Entrance(6, R.string.atrial_fibrillation_measure_setting, 0, ""),
            )
        }
    }
}
