/*
 * Shows the settings screen of an N126-series device: its picture, its name and a fixed, grouped
 * menu in an expandable list whose taps open sub-screens, web pages or confirmed remote commands.
 * initialize builds functionList and the adapter, which bindEvent then reads to attach the tap
 * handler. doExtra makes the first load under a progress dialog; after it succeeds, onResume and
 * onHiddenChanged reload quietly. refreshSetting is the only writer of alertConfig and of the
 * stored N126 settings. The menu handlers read alertConfig to prefill the alert and measurement
 * screens.
 */
package com.zenvolix.xintai.module.connect.n126Series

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

class N126SeriesDeviceSettingsFragment : CommonFragment() {
    /**
     * Assigned only in initialize; bindEvent reads it, so it throws
     * UninitializedPropertyAccessException if initialize has not run first.
     */
    private lateinit var adapter: DeviceFunctionAdapter
    /**
     * The adapter shows this list, and the tap handler indexes into the same list with the
     * adapter's group and child positions, so the two must stay the same object.
     */
    private lateinit var functionList: List<DeviceFunctionGroup>
    /**
     * Becomes true only after the first refreshSetting in doExtra returns normally. Until then,
     * onResume skips its reload, so the first load is not repeated.
     */
    private var isLoaded = false
    /**
     * Null until a refresh has returned a config. While it is null, the measurement entries ignore
     * taps and the alert switches are sent as zeros.
     */
    private var alertConfig: AlertConfig? = null
    override fun initialize() {
        ImageKit.loadOssUrl(ImageKit.with(this), DeviceConfigMMKV.deviceInfo?.picturePath)
            .into(requireView().findViewById<ShapeableImageView>(R.id.deviceFace))
        requireView().findViewById<TextView>(R.id.deviceModel)
            .setText(DeviceConfigMMKV.getN126SeriesDeviceName())

        functionList = getN126Function()

        // No saved state is passed, so expansion is not restored; expandAll below opens every
        // group each time the view is built.
        val expMgr = RecyclerViewExpandableItemManager(null)
        adapter = DeviceFunctionAdapter(functionList)

        requireView().findViewById<RecyclerView>(R.id.functionRecyclerView)
            .adapter = expMgr.createWrappedAdapter(adapter)

        (requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false

        // Attached after the wrapped adapter is set, and before expandAll, which acts on the
        // attached list.
        expMgr.attachRecyclerView(requireView().findViewById<RecyclerView>(R.id.functionRecyclerView))
        expMgr.expandAll()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)
            .setOnClickListener {
                supportActivity.onBackPressedSupport()
            }
        // Positions map straight onto functionList, e.g. group 2, child 4 is the fifth entry of
        // the setting group, bp_measure_alert_setting.
        adapter.onItemClickBlock = { groupPosition, childPosition ->
            onMenuClick(functionList[groupPosition].children[childPosition])
        }
        requireView().findViewById<TextView>(R.id.disconnect)
            .setOnClickListener {
                // Asks for confirmation first; the confirm button uses still_unbind as its label,
                // and the action runs in the given closure.
                newAlertDialog(
                    R.string.confirm_disconnect,
                    N126SeriesDeviceSettingsFragmentBindEventClosure3x1(this),
                    yesRes = R.string.still_unbind
                )
            }
    }

    override fun doExtra() {
        // The lambda after null shows the progress dialog before the work, and the last one
        // dismisses it afterwards. isLoaded is set only if refreshSetting does not throw.
        runTask(this, {
            refreshSetting()
            isLoaded = true
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    /**
     * Reloads each time the fragment becomes visible again, without a progress dialog and without
     * checking isLoaded.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden)
            return
        runTask(lifecycleScope) {
            refreshSetting()
        }
    }

    private fun onMenuClick(item: DeviceFunction) {
        // Dispatches on the string resource of the entry, not on its numeric id, so each entry
        // needs a distinct nameRes; unmatched resources do nothing.
        when (item.nameRes) {
            R.string.alert_setting -> {
                // Switch order: heart, temperature, SpO2, blood pressure, fence
                val bundle = bundleOf(
                    "arg1" to intArrayOf(
                        alertConfig?.heartSwitch ?: 0,
                        alertConfig?.twSwitch ?: 0,
                        alertConfig?.spo2Switch ?: 0,
                        alertConfig?.bpSwitch ?: 0,
                        alertConfig?.fenceSwitch ?: 0
                    )
                )
                // Created through reflection with newInstance, so the target fragment needs a
                // public no-argument constructor.
                start(N126SeriesAlertSettingFragment::class.java.newInstance().apply { arguments = bundle })
            }
            R.string.find_device -> {
                // Each remote command waits for the user to confirm, then runs through runTask
                // with the same argument layout as doExtra: work, null, before, after.
                newAlertDialog(
                    R.string.sure_to_launch_search_device,
                    {
                        runTask(
                            this,
                            N126SeriesDeviceSettingsFragmentOnMenuClickClosure5x1(),
                            null,
                            N126SeriesDeviceSettingsFragmentOnMenuClickClosure5x2(this),
                            N126SeriesDeviceSettingsFragmentOnMenuClickClosure5x3(this)
                        )
                    }
                )
            }
            R.string.restart_device2 -> {
                newAlertDialog(
                    R.string.sure_to_restart_device,
                    {
                        runTask(
                            this,
                            N126SeriesDeviceSettingsFragmentOnMenuClickClosure6x1(),
                            null,
                            N126SeriesDeviceSettingsFragmentOnMenuClickClosure6x2(this),
                            N126SeriesDeviceSettingsFragmentOnMenuClickClosure6x3(this)
                        )
                    }
                )
            }
            R.string.factory_reset -> {
                newAlertDialog(
                    R.string.reset_warning,
                    {
                        runTask(
                            this,
                            N126SeriesDeviceSettingsFragmentOnMenuClickClosure7x1(),
                            null,
                            N126SeriesDeviceSettingsFragmentOnMenuClickClosure7x2(this),
                            N126SeriesDeviceSettingsFragmentOnMenuClickClosure7x3(this)
                        )
                    }
                )
            }
            R.string.remote_shut_down -> {
                newAlertDialog(
                    R.string.sure_to_remote_turn_off,
                    {
                        runTask(
                            this,
                            N126SeriesDeviceSettingsFragmentOnMenuClickClosure8x1(this),
                            null,
                            N126SeriesDeviceSettingsFragmentOnMenuClickClosure8x2(this),
                            N126SeriesDeviceSettingsFragmentOnMenuClickClosure8x3(this)
                        )
                    }
                )
            }
            R.string.address_book -> {
                start(N126SeriesContactFragment())
            }
            R.string.sos_help -> {
                start(N126SeriesSOSFragment())
            }
            R.string.step_upload_interval -> {
                // Every startForResult in this method uses request code 444, so the code alone
                // does not say which screen returned.
                startForResult(N126SeriesUploadStepSettingFragment::class.java.newInstance(), 444)
            }
            R.string.hr_measure_alert_setting -> {
                // A null alertConfig makes this tap do nothing. The maximum goes in arg1 and the
                // minimum in arg2.
                alertConfig?.let {
                    val param = bundleOf(
                        "arg1" to it.heartMax,
                        "arg2" to it.heartMin
                    )
                    val fragment = N126SeriesUploadHrSettingFragment::class.java.newInstance().apply { arguments = param }
                    startForResult(fragment, 444)
                }
            }
            R.string.spo2h_measure_alert_setting -> {
                // Only the lower bound is passed, as arg1.
                alertConfig?.let {
                    val param = bundleOf(
                        "arg1" to it.spo2Min
                    )
                    val fragment = N126SeriesUploadSpo2hSettingFragment::class.java.newInstance().apply { arguments = param }
                    startForResult(fragment, 444)
                }
            }
            R.string.temp_measure_alert_setting -> {
                alertConfig?.let {
                    val param = bundleOf(
                        "arg1" to it.twMax,
                        "arg2" to it.twMin
                    )
                    val fragment = N126SeriesUploadTempSettingFragment::class.java.newInstance().apply { arguments = param }
                    startForResult(fragment, 444)
                }
            }
            R.string.bp_measure_alert_setting -> {
                // Only the systolic upper bound is passed, as arg1.
                alertConfig?.let {
                    val param = bundleOf(
                        "arg1" to it.sbpMax
                    )
                    val fragment = N126SeriesUploadBPSettingFragment::class.java.newInstance().apply { arguments = param }
                    startForResult(fragment, 444)
                }
            }
            R.string.locate_setting -> {
                // The IMEI comes from a safe call, so it may be null if no device info is stored.
                ShowWebActivity.showLocationMap(
                    requireContext(),
                    DeviceConfigMMKV.deviceInfo?.imei,
                    UserConfigMMKV.selectedFamilyId
                )
            }
            R.string.fence_setting -> {
                ShowWebActivity.showFenceMapList(
                    requireContext(),
                    DeviceConfigMMKV.deviceInfo?.imei
                )
            }
            // Uses the same request code 444 and passes no arguments.
            R.string.sleep_time -> {
                startForResult(N126SeriesSleepTimeFragment::class.java.newInstance(), 444)
            }
            R.string.check_foot_print -> {
                ShowWebActivity.showFootPrint(
                    requireContext(),
                    UserConfigMMKV.selectedFamilyId
                )
            }
        }
    }

    /**
     * Fetches the alert config and the device settings in one call. It overwrites alertConfig even
     * with null, and it stores the settings before they are displayed.
     */
    private suspend fun refreshSetting() {
        val data = N126SeriesNetWorkService.getAlertAndDeviceInfo()
        alertConfig = data.alertConfig
        DeviceConfigMMKV.n126Settings = data.n126SeriesDeviceSettings
        // Reads the settings back from the stored value, so the labels and the closure change only
        // when the fetched settings were non-null. For example, electric 80 shows "80%".
        DeviceConfigMMKV.n126Settings?.let {
            requireView().findViewById<TextView>(R.id.connectState)
                .setText("IMEI:${it.imei}")
            requireView().findViewById<TextView>(R.id.deviceBattery)
                .setText("${it.electric}%")
            // Starts a separate task on the lifecycle scope with the fresh settings, so
            // refreshSetting returns without waiting for it.
            runTask(
                lifecycleScope,
                N126SeriesDeviceSettingsFragmentRefreshSettingClosure2x1(this@N126SeriesDeviceSettingsFragment, it)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the reload until doExtra's first load has succeeded, so the first resume does not
        // fetch twice.
        if (!isLoaded) {
            return
        }
        runTask(lifecycleScope) {
            refreshSetting()
        }
    }

    /**
     * Group ids run 0 to 3, and each child id is its group id times ten plus an offset. The
     * dispatcher ignores these ids and matches on nameRes. Only the entries in the last group pass
     * false as a third argument.
     */
    private fun getN126Function() = mutableListOf(
        DeviceFunctionGroup(
            0,
            R.string.notifications_and_reminders,
            listOf(
                DeviceFunction(0, R.string.alert_setting)
            )
        ),
        DeviceFunctionGroup(
            1,
            R.string.routine_function,
            listOf(
                DeviceFunction(10, R.string.check_foot_print),
                DeviceFunction(11, R.string.address_book),
                DeviceFunction(12, R.string.sos_help)
            )
        ),
        DeviceFunctionGroup(
            2,
            R.string.setting,
            listOf(
                DeviceFunction(20, R.string.locate_setting),
                DeviceFunction(21, R.string.fence_setting),
                DeviceFunction(23, R.string.hr_measure_alert_setting),
                DeviceFunction(24, R.string.spo2h_measure_alert_setting),
                DeviceFunction(25, R.string.bp_measure_alert_setting),
                DeviceFunction(26, R.string.step_upload_interval),
                DeviceFunction(27, R.string.sleep_time),
            )
        ),
        DeviceFunctionGroup(
            3,
            R.string.other,
            listOf(
                DeviceFunction(30, R.string.find_device, false),
                DeviceFunction(31, R.string.restart_device2, false),
                DeviceFunction(32, R.string.factory_reset, false),
                DeviceFunction(33, R.string.remote_shut_down, false),
            )
        )
    )

    /**
     * The layout must contain every view id looked up above, or findViewById returns null and the
     * non-null calls fail.
     */
    override fun setViewLayout() = R.layout.fragment_device_settings
}
