/*
 * Shows one device's picture, name, IMEI and battery level, and lists its functions in an
 * expandable list grouped by category. initialize builds the list from a fixed group table and
 * opens every group. bindEvent then sends a tapped child, chosen by its string resource, to a
 * sub-screen, a web page or a confirmation dialog. doExtra runs the first load of alert config and
 * device settings behind a progress dialog. Later loads run on resume, once isLoaded is set, and
 * whenever the fragment is shown again. The alert config is held by the hosting activity, and the
 * sub-screens receive its values as bundle arguments.
 */
package com.zenvolix.xintai.module.connect.atSeries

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
import com.google.android.material.imageview.ShapeableImageView
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager

class AtSeriesDeviceSettingsFragment : CommonFragment() {

    /**
     * Assigned in initialize and read in bindEvent, so initialize must run first or the lateinit
     * access throws.
     */
    private lateinit var adapter: DeviceFunctionAdapter
    /**
     * The same list is handed to the adapter, and the click handler indexes it by group and child
     * position, so its order must match what the adapter shows.
     */
    private lateinit var functionList: List<DeviceFunctionGroup>
    /**
     * Becomes true only after the first refreshSetting returns without throwing; until then
     * onResume does not start a refresh of its own.
     */
    private var isLoaded = false

    // The alert config lives in the hosting activity; this field only mirrors the last value written.
    private var alertConfig: AlertConfig? = null
        get() = (supportActivity as AtSeriesDeviceSettingActivity).alertConfig
        set(value) {
            (supportActivity as AtSeriesDeviceSettingActivity).alertConfig = value
            field = value
        }


    override fun initialize() {
        ImageKit.loadOssUrl(ImageKit.with(this), DeviceConfigMMKV.deviceInfo?.picturePath)
            .into(requireView().findViewById<ShapeableImageView>(R.id.deviceFace))
        requireView().findViewById<TextView>(R.id.deviceModel).text =
            DeviceConfigMMKV.getAtSeriesDeviceName()
        functionList = getAtFunction()
        // No saved state is passed, so expansion is not restored; expandAll below opens every
        // group each time the view is initialised.
        val expandableItemManager = RecyclerViewExpandableItemManager(null)
        adapter = DeviceFunctionAdapter(functionList)
        requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).adapter =
            expandableItemManager.createWrappedAdapter(adapter)
        (requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false
        expandableItemManager.attachRecyclerView(requireView().findViewById<RecyclerView>(R.id.functionRecyclerView))
        expandableItemManager.expandAll()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)
            .setOnClickListener { supportActivity.onBackPressedSupport() }
        // The action is chosen by the child's nameRes, not its id, so two children sharing id 12
        // are still told apart. For example, group 1, child 1 resolves to sos_help and opens
        // AtSeriesSOSFragment.
        adapter.onItemClickBlock = { group, child ->
            when (functionList[group].children[child].nameRes) {
                R.string.hr_measure_alert_setting -> start(AtSeriesUploadHrSettingFragment().apply {
                    // Before the config has loaded these values are null and go into the bundle as
                    // nulls.
                    arguments = bundleOf("arg1" to alertConfig?.heartMax, "arg2" to alertConfig?.heartMin)
                })
                R.string.spo2h_measure_alert_setting -> start(AtSeriesUploadSpo2hSettingFragment().apply {
                    arguments = bundleOf("arg1" to alertConfig?.spo2Min)
                })
                R.string.bp_measure_alert_setting -> start(AtSeriesUploadBPSettingFragment().apply {
                    arguments = bundleOf("arg1" to alertConfig?.sbpMax)
                })
                R.string.temp_measure_alert_setting -> start(AtSeriesUploadTempSettingFragment().apply {
                    arguments = bundleOf("arg1" to alertConfig?.twMax, "arg2" to alertConfig?.twMin)
                })
                R.string.alert_setting -> start(
                    AtSeriesAlertSettingFragment().apply {
                        // The five switches go in a fixed order (heart, tw, spo2, bp, fence), and
                        // any missing switch becomes 0. The receiving fragment must read them by
                        // that position.
                        arguments = bundleOf(
                            "arg1" to intArrayOf(
                                alertConfig?.heartSwitch ?: 0,
                                alertConfig?.twSwitch ?: 0,
                                alertConfig?.spo2Switch ?: 0,
                                alertConfig?.bpSwitch ?: 0,
                                alertConfig?.fenceSwitch ?: 0,
                            )
                        )
                    }
                )
                R.string.address_book -> start(AtSeriesContactFragment())
                R.string.sos_help -> start(AtSeriesSOSFragment())
                R.string.remote_shut_down-> {
                    newAlertDialog(
                        R.string.sure_to_remote_turn_off,
                        AtSeriesDeviceSettingsFragmentBindEventClosure2x2(this)
                    )
                }
                R.string.restart_device2 -> {
                    newAlertDialog(
                        R.string.sure_to_restart_device,
                        AtSeriesDeviceSettingsFragmentBindEventClosure2x1(this)
                    )
                }
                R.string.factory_reset->  newAlertDialog(
            R.string.confirm_factory_rest,
            AtSeriesDeviceSettingsFragmentBindEventClosure2x3(this)
        )
                // Opens a web page keyed by the selected family; the device's IMEI is not passed
                // here, unlike the fence list below.
                R.string.check_foot_print-> ShowWebActivity.showFootPrint(requireContext(), UserConfigMMKV.selectedFamilyId)
                R.string.electric_fence-> ShowWebActivity.showFenceMapList(requireContext(),DeviceConfigMMKV.deviceInfo?.imei,UserConfigMMKV.selectedFamilyId)
            }
        }
        requireView().findViewById<TextView>(R.id.disconnect).setOnClickListener {
            // yesRes replaces the dialog's confirm label with the unbind wording.
            newAlertDialog(
                R.string.confirm_disconnect,
                AtSeriesDeviceSettingsFragmentBindEventClosure3x1(this@AtSeriesDeviceSettingsFragment),
                yesRes = R.string.still_unbind
            )
        }
    }


    override fun doExtra() {
        // The first load runs under a progress dialog, which the last two lambdas show and then
        // dismiss.
        runTask(this, {
            refreshSetting().also { isLoaded = true }
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    private suspend fun refreshSetting() {
        val data = AtSeriesNetWorkService.getAlertAndDeviceInfo()
        // Goes through the property setter, so the fetched config is stored on the hosting
        // activity.
        alertConfig = data.alertConfig
        DeviceConfigMMKV.atSettings = data.atSeriesDeviceSettings
        // The header texts and the follow-up task are updated only when the response carries
        // device settings; otherwise they keep their earlier values.
        DeviceConfigMMKV.atSettings?.let {
            requireView().findViewById<TextView>(R.id.connectState).text = "IMEI:${it.imei}"
            requireView().findViewById<TextView>(R.id.deviceBattery).text = "${it.electric}%"
            runTask(lifecycleScope, AtSeriesDeviceSettingsFragmentRefreshSettingClosure2x1(this, it))
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the refresh while the first load from doExtra has not finished, so two fetches do
        // not start together.
        if (!isLoaded) return
        runTask(lifecycleScope, {
            refreshSetting()
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Reloads each time the fragment becomes visible again, with no isLoaded check and no
        // progress dialog.
        if (!hidden) {
            runTask(lifecycleScope, {
                refreshSetting()
            })
        }
    }

    override fun setViewLayout(): Int = R.layout.fragment_device_settings

    /**
     * Group order sets the group indices used by the click handler: 0 alerts, 1 routine, 2
     * settings, 3 other. The children of the "other" group are built with a third argument of
     * false.
     */
    private fun getAtFunction(): MutableList<DeviceFunctionGroup> = mutableListOf(
        DeviceFunctionGroup(
            0, R.string.notifications_and_reminders, listOf(DeviceFunction(1, R.string.alert_setting))
        ),
        DeviceFunctionGroup(
            1,
            R.string.routine_function,
            listOf(
                DeviceFunction(12, R.string.address_book),
                DeviceFunction(12, R.string.sos_help),
            )
        ),
        DeviceFunctionGroup(
            2,
            R.string.setting,
            listOf(
                DeviceFunction(20, R.string.check_foot_print),
                DeviceFunction(21, R.string.electric_fence),
                DeviceFunction(22, R.string.hr_measure_alert_setting),
                DeviceFunction(23, R.string.bp_measure_alert_setting),
                DeviceFunction(24, R.string.temp_measure_alert_setting),
                DeviceFunction(25, R.string.spo2h_measure_alert_setting),

            )
        ),
        DeviceFunctionGroup(
            3, R.string.other, listOf(
                DeviceFunction(30, R.string.remote_shut_down,false),
                DeviceFunction(31, R.string.restart_device2,false),
                DeviceFunction(33, R.string.factory_reset,false)
            )
        )
    )
}
