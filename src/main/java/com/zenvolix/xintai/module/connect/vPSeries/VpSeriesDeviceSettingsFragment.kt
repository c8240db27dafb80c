/*
 * Shows the settings screen for the current device: its picture, name, IMEI, battery level and an
 * expandable two-level menu of device functions. initialize builds a fixed group list and wraps it
 * in an expandable RecyclerView adapter. bindEvent reads adapter and functionList, which are
 * lateinit and set only in initialize, so it must run after initialize. doExtra does the first
 * load of alert config and device settings behind a progress dialog; onResume and onHiddenChanged
 * reload quietly afterwards. Menu clicks open sub-screens, passing values from the loaded
 * alertConfig as fragment arguments.
 */
package com.zenvolix.xintai.module.connect.vPSeries

import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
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

class VpSeriesDeviceSettingsFragment : CommonFragment() {

    override fun setViewLayout(): Int {
        return R.layout.fragment_device_settings
    }

    private lateinit var adapter: DeviceFunctionAdapter
    /**
     * Adapter callbacks give group and child positions that index straight into this list, so it
     * must stay the same list handed to the adapter.
     */
    private lateinit var functionList: List<DeviceFunctionGroup>
    /**
     * Stays null until a refresh returns; menu handlers then pass zeros or nulls to sub-screens.
     */
    private var alertConfig: AlertConfig? = null
    /**
     * Becomes true only when refreshSetting inside doExtra returns without throwing, and gates the
     * refresh in onResume.
     */
    private var isLoaded = false

    override fun initialize() {
        ImageKit.loadOssUrl(ImageKit.with(this), DeviceConfigMMKV.deviceInfo?.picturePath)
            .into(requireView().findViewById<ImageView>(R.id.deviceFace))
        requireView().findViewById<TextView>(R.id.deviceModel).text =
            DeviceConfigMMKV.vp21SeriesDeviceName
        functionList = getN126Function()
        // Built with null saved state, so expansion is not restored; expandAll after attaching
        // opens every group.
        val mgr = RecyclerViewExpandableItemManager(null)
        adapter = DeviceFunctionAdapter(functionList)
        requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).adapter =
            mgr.createWrappedAdapter(adapter)
        (requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        mgr.attachRecyclerView(requireView().findViewById(R.id.functionRecyclerView))
        mgr.expandAll()
    }

    /**
     * onMenuClick dispatches on each child's nameRes, not its numeric id, so a new entry also
     * needs a matching branch there.
     */
    private fun getN126Function(): List<DeviceFunctionGroup> {
        return mutableListOf<DeviceFunctionGroup>().apply {
            add(DeviceFunctionGroup(0, R.string.notifications_and_reminders,
                listOf(DeviceFunction(0, R.string.alert_setting))))
            add(DeviceFunctionGroup(1, R.string.routine_function,
                listOf(DeviceFunction(0x000a, R.string.check_foot_print))))
            add(DeviceFunctionGroup(2, R.string.setting,
                listOf(
                    DeviceFunction(0x0015, R.string.locate_setting),
                    DeviceFunction(0x0016, R.string.hr_measure_alert_setting),
                    DeviceFunction(0x0017, R.string.spo2h_measure_alert_setting),
                    DeviceFunction(0x0018, R.string.fence_setting)
                )))
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        // Example: group 2, child 1 resolves to the heart-rate measure alert entry.
        adapter.onItemClickBlock = { group, child ->
            val item = functionList[group].children[child]
            onMenuClick(item)
        }
        requireView().findViewById<TextView>(R.id.disconnect).setOnClickListener {
            // Confirmation dialog whose positive button uses the still_unbind label.
            this@VpSeriesDeviceSettingsFragment.newAlertDialog(
                R.string.confirm_disconnect, VpSeriesDeviceSettingsFragmentBindEventClosure3x1(this),
                yesRes = R.string.still_unbind)
        }
    }

    override fun doExtra() {
        // isLoaded is assigned after refreshSetting in the same block, so a failed first load
        // leaves onResume refreshes disabled.
        runTask({
            refreshSetting()
            isLoaded = true
        }, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Refreshes only when the fragment becomes visible again, and shows no progress dialog.
        if (hidden) return
        runTask(lifecycleScope) {
            refreshSetting()
        }
    }

    private fun onMenuClick(item: DeviceFunction) {
        // Branches on the string resource id; unmatched items do nothing.
        when(item.nameRes){
            R.string.fence_setting -> {
                ShowWebActivity.showFenceMapList(requireContext(), DeviceConfigMMKV.deviceInfo?.imei)
            }
            R.string.alert_setting -> {
                val fragment = VpSeriesAlertSettingFragment::class.java.newInstance()
                // The switch order is heart, spo2, fence, tw, bp; with no config loaded yet the
                // array is [0, 0, 0, 0, 0].
                fragment.arguments = bundleOf(
                    "arg1" to intArrayOf(
                        alertConfig?.heartSwitch ?: 0,
                        alertConfig?.spo2Switch ?: 0,
                        alertConfig?.fenceSwitch ?: 0,
                        alertConfig?.twSwitch ?: 0,
                        alertConfig?.bpSwitch ?: 0,
                    )
                )
                start(fragment)
            }
            R.string.locate_setting -> {
                ShowWebActivity.showLocationMap(requireContext(), DeviceConfigMMKV.deviceInfo?.imei, UserConfigMMKV.selectedFamilyId)
            }
            R.string.check_foot_print -> {
                ShowWebActivity.showFootPrint(requireContext(), UserConfigMMKV.selectedFamilyId)
            }
            R.string.spo2h_measure_alert_setting -> {
                val fragment = VpSeriesUploadSpo2hSettingFragment::class.java.newInstance()
                // arg1 is null if the alert config has not loaded yet.
                fragment.arguments = bundleOf(
                    "arg1" to alertConfig?.spo2Min
                )
                start(fragment)
            }
            R.string.hr_measure_alert_setting -> {
                val fragment = VpSeriesUploadHrSettingFragment::class.java.newInstance()
                // Both heart values are null before the first refresh succeeds.
                fragment.arguments = bundleOf(
                    "arg1" to alertConfig?.heartMax,
                    "arg2" to alertConfig?.heartMin
                )
                start(fragment)
            }

            else -> {

            }
        }
    }

    private suspend fun refreshSetting(){
        // One call returns both parts: alertConfig goes into the field and the device settings are
        // persisted in MMKV storage.
        VpSeriesNetworkService.getAlertAndDeviceInfo().run {
            this@VpSeriesDeviceSettingsFragment.alertConfig = this.alertConfig
            DeviceConfigMMKV.vp21Settings = this.vpSeriesDeviceSettings
            // The header updates only when settings are present; for example electric 85 shows as
            // "85%".
            DeviceConfigMMKV.vp21Settings?.let {
                requireView().findViewById<TextView>(R.id.connectState).text =
                    "IMEI:${it.imei}"
                requireView().findViewById<TextView>(R.id.deviceBattery).text =
                    "${it.electric}%"
                // Starts a further task in lifecycleScope with the same settings object.
                runTask(lifecycleScope, VpSeriesDeviceSettingsFragmentRefreshSettingClosure2x1(this@VpSeriesDeviceSettingsFragment, it))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips refreshing until doExtra's first load has completed.
        if (!isLoaded) return
        runTask(lifecycleScope) {
            refreshSetting()
        }
    }
}
