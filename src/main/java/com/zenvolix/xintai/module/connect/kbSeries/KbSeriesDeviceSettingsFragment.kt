/*
 * Shows the settings screen for one connected device: its picture and name, an expandable list of
 * three fixed function groups, and the IMEI and battery level fetched from the network. initialize
 * must run before bindEvent, because it creates the lateinit adapter that bindEvent attaches click
 * handling to. doExtra does the first load under a progress dialog and sets isLoaded, after which
 * onResume refreshes again; onHiddenChanged refreshes every time the fragment is shown.
 * refreshSetting stores the alert config on the fragment and the device settings in
 * DeviceConfigMMKV, and onMenuClick reads that stored alert config when it opens alert settings.
 */
package com.zenvolix.xintai.module.connect.kbSeries

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zenvolix.xintai.R
import com.zenvolix.xintai.R.string as RString
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.DeviceFunction
import com.zenvolix.xintai.entity.DeviceFunctionGroup
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceFunctionAdapter
import com.zenvolix.xintai.module.connect.vPSeries.VpSeriesAlertSettingFragment
import com.zenvolix.xintai.module.connect.vPSeries.VpSeriesNetworkService
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import kotlinx.android.synthetic.main.fragment_device_settings.*

class KbSeriesDeviceSettingsFragment : CommonFragment() {
    // Built once in initialize and shared with the adapter, so the group and child positions the
    // adapter reports index straight into it.
    private lateinit var functionList: MutableList<DeviceFunctionGroup>
    // Becomes true only when the first refresh in doExtra returns without throwing, and until then
    // onResume starts no refresh of its own.
    private var isLoaded = false
    // Null until refreshSetting succeeds; until then every alert switch handed to the alert
    // settings screen is 0.
    private var alertConfig: AlertConfig? = null

    override fun setViewLayout()=R.layout.fragment_device_settings
    override fun initialize() {
        ImageKit.loadOssUrl(ImageKit.with(this), DeviceConfigMMKV.deviceInfo?.picturePath).into(deviceFace)
        deviceModel.text=DeviceConfigMMKV.vp21SeriesDeviceName
        functionList = getN126Function()
        // With null saved state no expansion state is restored, and expandAll below opens every
        // group anyway.
        val expandableItemManager = RecyclerViewExpandableItemManager(null)
        adapter= DeviceFunctionAdapter(functionList)
        functionRecyclerView.run {
            // The RecyclerView shows the wrapped adapter, while the fragment keeps the raw adapter
            // to receive item clicks.
            adapter=expandableItemManager.createWrappedAdapter(this@KbSeriesDeviceSettingsFragment.adapter)
            (functionRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =false
        }
        expandableItemManager.attachRecyclerView(functionRecyclerView)
        // Each group has one child, so expanding all of them shows every function without any
        // tapping.
        expandableItemManager.expandAll()
    }

    override fun bindEvent() {
        collapseAppBarLeftButton.setOnClickListener { supportActivity.onBackPressedSupport() }
        // Lookup by position is correct only while functionList keeps the order the adapter was
        // built with.
        adapter.onItemClickBlock = {groupPosition, childPosition ->
            onMenuClick(functionList[groupPosition].children[childPosition])
        }
        disconnect.setOnClickListener {
            newAlertDialog(RString.confirm_disconnect, KbSeriesDeviceSettingsFragmentBindEventClosure3x1(this@KbSeriesDeviceSettingsFragment),yesRes = RString.still_unbind)
        }
    }

    override fun doExtra() {
        // The trailing block closes the dialog opened in onStart, and if refreshSetting throws,
        // isLoaded stays false.
        runTask(this,{
            refreshSetting()
            isLoaded=true
        }, null, onStart = { showProgressDialog(RString.operating) }) { dismissProgressDialog() }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Refreshes each time the fragment becomes visible again, not when it is hidden.
        if (hidden) return
        runTask(lifecycleScope,{
            refreshSetting()
        })
    }

    private lateinit var adapter:DeviceFunctionAdapter

    private fun onMenuClick(function: DeviceFunction) {
        // Dispatches on the string resource, not the function id, and a function that matches no
        // branch does nothing.
        when (function.nameRes) {
            RString.check_foot_print -> {
                ShowWebActivity.showFootPrint(requireContext(),UserConfigMMKV.selectedFamilyId)
            }
            RString.alert_setting-> {
                // Created through the class's no-argument constructor, and its settings come only
                // through the arguments bundle.
                val fragment: CommonFragment = VpSeriesAlertSettingFragment::class.java.newInstance()
                // alert switches: heart, spo2, fence, temperature, blood pressure
                fragment.arguments = bundleOf(
                    "arg1" to intArrayOf(
                        alertConfig?.heartSwitch?:0,
                        alertConfig?.spo2Switch?:0,
                        alertConfig?.fenceSwitch?:0,
                        alertConfig?.twSwitch?:0,
                        alertConfig?.bpSwitch?:0
                    )
                )
                start(fragment)
            }
            RString.fence_setting -> {
                ShowWebActivity.showFenceMapList(requireContext(),DeviceConfigMMKV.deviceInfo?.imei)
            }
        }
    }

    private suspend fun refreshSetting(){
        // Inside run, the bare alertConfig is the result's property, which is why the fragment
        // field needs the explicit qualifier.
        VpSeriesNetworkService.getAlertAndDeviceInfo().run {
            this@KbSeriesDeviceSettingsFragment.alertConfig=alertConfig
            DeviceConfigMMKV.vp21Settings=vpSeriesDeviceSettings
            // The UI changes only when settings came back non-null; for example, electric 85 shows
            // as "85%".
            DeviceConfigMMKV.vp21Settings?.let {
                connectState.text = "IMEI:" + it.imei
                deviceBattery.text = "${it.electric}%"
                runTask(lifecycleScope,KbSeriesDeviceSettingsFragmentRefreshSettingClosure2x1(this@KbSeriesDeviceSettingsFragment, it))
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Before the first load has completed, this defers to doExtra instead of starting a second
        // refresh.
        if (!isLoaded) return
        runTask(lifecycleScope,{
            refreshSetting()
        })
    }

    // Three fixed groups with one child each, and onMenuClick matches the children by their
    // nameRes.
    private fun getN126Function() : MutableList<DeviceFunctionGroup> {
        return mutableListOf(
            DeviceFunctionGroup(0, RString.notifications_and_reminders,
                listOf(
                    DeviceFunction(0, RString.alert_setting)
                )
            ),
            DeviceFunctionGroup(1, RString.routine_function,
                listOf(
                    DeviceFunction(10,RString.check_foot_print)
                )
            ),
            DeviceFunctionGroup(2, RString.setting,
                listOf(
                    DeviceFunction(24,RString.fence_setting)
                )
            )
        )
    }
}
