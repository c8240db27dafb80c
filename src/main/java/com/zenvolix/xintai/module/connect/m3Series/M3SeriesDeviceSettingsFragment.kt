/*
 * Shows a settings screen for an M3 series device: its picture, name, IMEI and battery level, plus
 * an expandable list of function groups. Tapping a supported item opens an alert-setting fragment
 * or a web map page. initialize builds the list and adapter, and bindEvent then sets the adapter's
 * click block, so bindEvent depends on adapter already being assigned. refreshSetting fetches the
 * alert config and device settings, stores the settings in DeviceConfigMMKV and fills the text
 * views. It runs in doExtra behind a progress dialog, on resume once isLoaded is set, when the
 * fragment is shown again, and after a fragment result; alertConfig keeps the latest fetch for
 * onMenuClick.
 */
package com.zenvolix.xintai.module.connect.m3Series

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.DeviceFunction
import com.zenvolix.xintai.entity.DeviceFunctionGroup
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceFunctionAdapter
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import kotlinx.android.synthetic.main.fragment_device_settings.*

class M3SeriesDeviceSettingsFragment : CommonFragment() {

    // Stays null until refreshSetting succeeds; until then the alert reminder item sends all-zero
    // switches and the three measure items ignore taps.
    private var alertConfig: AlertConfig? = null

    private lateinit var functionList: List<DeviceFunctionGroup>
    private lateinit var adapter: DeviceFunctionAdapter
    // Set only after doExtra's refreshSetting call returns, and read by onResume.
    private var isLoaded = false

    override fun setViewLayout(): Int = R.layout.fragment_device_settings

    override fun initialize() {
        ImageKit.loadOssUrl(ImageKit.with(this),DeviceConfigMMKV.deviceInfo?.picturePath).into(deviceFace)
        deviceModel.text = DeviceConfigMMKV.getM3SeriesDeviceName()
        functionList = getM3Function()
        // The manager wraps the adapter so groups can expand; expandAll runs after attaching so
        // every child row starts open.
        val expMgr = RecyclerViewExpandableItemManager(null)
        adapter = DeviceFunctionAdapter(functionList)
        functionRecyclerView.adapter = expMgr.createWrappedAdapter(adapter)
        (functionRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        expMgr.attachRecyclerView(functionRecyclerView)
        expMgr.expandAll()
    }

    override fun bindEvent() {
        collapseAppBarLeftButton.setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        disconnect.setOnClickListener {
            newAlertDialog(confirm = M3SeriesDeviceSettingsFragmentBindEventClosure2x1(this@M3SeriesDeviceSettingsFragment), messageRes = R.string.confirm_disconnect, yesRes = R.string.still_unbind)
        }
        // Indexes resolve against the same functionList the adapter was built from; items whose
        // isSupport is false are ignored.
        adapter.onItemClickBlock = { groupPosition, childPosition ->
            val function = functionList[groupPosition].children[childPosition]
            if (function.isSupport) {
                onMenuClick(function)
            }
        }
    }

    override fun doExtra() {
        runTask(this@M3SeriesDeviceSettingsFragment, {
            refreshSetting()
            isLoaded = true
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    // Hiding does nothing; only becoming visible again triggers a refetch.
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden){
            return
        }
        runTask(lifecycleScope) {
            refreshSetting()
        }
    }

    private suspend fun refreshSetting() {
        val result = M3SeriesNetWorkService.getAlertAndDeviceInfo()
        alertConfig = result.alertConfig
        // The settings are written to the store and then read back, so the views show what
        // DeviceConfigMMKV returns, and nothing is updated when it is null.
        DeviceConfigMMKV.m3Settings = result.m3SeriesDeviceSettings
        val settings = DeviceConfigMMKV.m3Settings
        if (settings != null) {
            connectState.text = "IMEI:${settings.imei}"
            deviceBattery.text = "${settings.electric}%"
            // The settings and this fragment are handed to a separate task on the lifecycle scope.
            runTask(lifecycleScope, M3SeriesDeviceSettingsFragmentRefreshSettingClosure2x1(settings, this))
        }
    }

    override fun onResume() {
        super.onResume()
        // No refetch happens until the first load in doExtra has set isLoaded.
        if (isLoaded) {
            runTask(lifecycleScope) {
                refreshSetting()
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        runTask(this@M3SeriesDeviceSettingsFragment, { refreshSetting() }, M3SeriesDeviceSettingsFragmentOnFragmentResultClosure2)
    }

    private fun onMenuClick(menu: DeviceFunction) {
        // Dispatches on the item's name resource rather than its id, so an item whose resource has
        // no branch here does nothing when tapped.
        when (menu.nameRes) {
            R.string.alert_reminder -> {
                start(M3SeriesAlertSettingFragment().apply {
                    // The receiver gets the switches by position in this order: heartSwitch,
                    // twSwitch, spo2Switch, bpSwitch, fenceSwitch, each 0 when alertConfig is
                    // null.
                    arguments = bundleOf("arg1" to intArrayOf(
                        alertConfig?.heartSwitch ?: 0,
                        alertConfig?.twSwitch ?: 0,
                        alertConfig?.spo2Switch ?: 0,
                        alertConfig?.bpSwitch ?: 0,
                        alertConfig?.fenceSwitch ?: 0
                    ))
                })
            }
            R.string.hr_measure_alert_setting -> {
                alertConfig?.let {
                    start(M3SeriesUploadHrSettingFragment().apply {
                        arguments = bundleOf("arg1" to it.heartMax, "arg2" to it.heartMin)
                    })
                }
            }
            R.string.spo2h_measure_alert_setting -> {
                alertConfig?.let {
                    start(M3SeriesUploadSpo2hSettingFragment().apply {
                        arguments = bundleOf("arg1" to it.spo2Min)
                    })
                }
            }
            R.string.temp_measure_alert_setting -> {
                alertConfig?.let {
                    start(M3SeriesUploadTempSettingFragment().apply {
                        arguments = bundleOf("arg1" to it.twMax, "arg2" to it.twMin)
                    })
                }
            }
            R.string.fence_setting -> {
                // The IMEI is passed as is and may be null when deviceInfo is not set.
                ShowWebActivity.showFenceMapList(requireContext(), DeviceConfigMMKV.deviceInfo?.imei)
            }
            R.string.locate_setting -> {
                ShowWebActivity.showLocationMap(requireContext(), DeviceConfigMMKV.deviceInfo?.imei,UserConfigMMKV.selectedFamilyId)
            }
        }
    }

    // Two groups are built here, holding children with ids 0, 20, 21, 25 and 26; the click block
    // indexes into them by position.
    private fun getM3Function(): MutableList<DeviceFunctionGroup> {
        return mutableListOf<DeviceFunctionGroup>().apply {
            add(DeviceFunctionGroup(0, R.string.notifications_and_reminders, listOf(DeviceFunction(0, R.string.alert_reminder))))
            add(DeviceFunctionGroup(2, R.string.setting, listOf(DeviceFunction(20, R.string.locate_setting),
                DeviceFunction(21, R.string.hr_measure_alert_setting),
                DeviceFunction(25, R.string.spo2h_measure_alert_setting),
                DeviceFunction(26, R.string.fence_setting))))
        }
    }
}
