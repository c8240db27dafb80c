/*
 * Shows the settings screen for a connected TW-series device: a header with its picture, name,
 * IMEI and battery level, and an expandable list of function groups built from a fixed table.
 * initialize builds the list and adapter that bindEvent then wires to click and toggle handlers,
 * so initialize must run first. Tapping a list item is routed through onMenuClick, which either
 * opens a web page, a dialog or a background task, or returns a fragment to push with start. Each
 * time the fragment resumes or becomes visible again, refreshSetting reloads the alert config and
 * device settings and updates the header.
 */
package com.zenvolix.xintai.module.connect.twSeries

import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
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

class TwSeriesDeviceSettingsFragment : CommonFragment() {

    /**
     * Last alert config loaded by refreshSetting; it stays null until the first load finishes, and
     * onMenuClick then sends zero switches and null thresholds.
     */
    private var alertConfig: AlertConfig? = null
    override fun setViewLayout(): Int {
        return R.layout.fragment_device_settings
    }

    override fun initialize() {
        // The picture path may be null when no device info is cached; the value is passed through
        // to ImageKit as is.
        ImageKit.loadOssUrl(ImageKit.with(this), DeviceConfigMMKV.deviceInfo?.picturePath)
            .into(requireView().findViewById<ShapeableImageView>(R.id.deviceFace))
        requireView().findViewById<TextView>(R.id.deviceModel).text =
            DeviceConfigMMKV.twSeriesDeviceName
        // The manager is created with no saved state, so group expansion is not restored;
        // expandAll below opens every group each time the view is initialized.
        val recyclerViewExpandableItemManager = RecyclerViewExpandableItemManager(null)
        functionList = getFunctionList()
        // functionList and adapter are lateinit fields that bindEvent and the click handlers read
        // later, so they must be assigned here before any event fires.
        adapter = DeviceFunctionAdapter(functionList)
        // The RecyclerView receives the manager's wrapped adapter rather than
        // DeviceFunctionAdapter itself, which lets the manager handle group and child positions.
        requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).adapter =
            recyclerViewExpandableItemManager.createWrappedAdapter(adapter)
        (requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // Attaching must follow setting the wrapped adapter, and expandAll must follow attaching
        // so the manager has a view to expand.
        recyclerViewExpandableItemManager.attachRecyclerView(requireView().findViewById(R.id.functionRecyclerView))
        recyclerViewExpandableItemManager.expandAll()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<TextView>(R.id.disconnect).setOnClickListener {
            unbindDeviceFromCloud(DeviceConfigMMKV.twSeriesDeviceIMEI)
        }
        // Positions index straight into functionList, so they match only while the adapter is
        // built from that same list. For example, group 2, child 0 resolves to the locate_setting
        // item.
        adapter.onItemClickBlock = { groupPosition, childPosition ->
            onMenuClick(functionList[groupPosition].children[childPosition])
        }
        // The toggled item, this fragment and the new state are handed to the task closure, and
        // the onStart and onFinally closures run around it.
        adapter.onToggleChanged = { funItem, isExpand ->
            runTask(
                TwSeriesDeviceSettingsFragmentBindEventClosure4x1(
                    funItem,
                    this,
                    isExpand
                ), null, onStart = TwSeriesDeviceSettingsFragmentBindEventClosure4x2(this),
                onFinally = TwSeriesDeviceSettingsFragmentBindEventClosure4x3(this)
            )
        }

    }

    /**
     * Refreshes only when the fragment is shown again, so hiding it triggers no network call.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            return
        }
        lifecycleScope.runTask {
            refreshSetting()
        }
    }

    /**
     * Each branch either acts directly and yields null, or yields a fragment that the let block
     * below passes to start. Labels with no branch, such as sos_sms and calling_limit_switch, fall
     * to else and open nothing from here.
     */
    private fun onMenuClick(menu: DeviceFunction) {
        when (menu.nameRes) {
            R.string.alert_reminder -> {
                // heart rate, temperature, SpO2 and fence alert switches
                val switches = intArrayOf(
                    alertConfig?.heartSwitch ?: 0,
                    alertConfig?.twSwitch ?: 0,
                    alertConfig?.spo2Switch ?: 0,
                    alertConfig?.fenceSwitch ?: 0
                )
                TWSeriesAlertSettingFragment().apply {
                    arguments = bundleOf("arg1" to switches)
                }
            }

            R.string.find_device -> {
                runTask(TwSeriesDeviceSettingsFragmentOnMenuClickClosure())
                null
            }

            R.string.alarm_settings -> {
                TwSeriesAlarmFragment()
            }

            R.string.contact_and_sos -> {
                TwSeriesContactsFragment()
            }

            R.string.check_foot_print -> {
                ShowWebActivity.showFootPrint(requireContext(), UserConfigMMKV.selectedFamilyId)
                null
            }

            R.string.scene_mode -> {
                TwSeriesProfileModeFragment()
            }

            R.string.remote_shut_down -> {
                remoteShutdownConfirm()
                null
            }

            R.string.restart_device2 -> {
                restartConfirm()
                null
            }

            R.string.locate_setting -> {
                ShowWebActivity.showLocationMap(
                    requireContext(),
                    DeviceConfigMMKV.deviceInfo?.imei,
                    UserConfigMMKV.selectedFamilyId
                )
                null
            }

            R.string.get_step_count -> {
                runTask(TwSeriesDeviceSettingsFragmentOnMenuClickClosure2())
                null
            }

            R.string.step_setting -> {
                TwSeriesStepSetFragment()
            }

            R.string.temp_interval_switch -> {
                // twMax and twMin go under "arg1" and "arg2" and are null when alertConfig has not
                // loaded yet.
                TwSeriesTempSetFragment().apply {
                    arguments = bundleOf(
                        "arg1" to alertConfig?.twMax,
                        "arg2" to alertConfig?.twMin
                    )
                }
            }

            R.string.tw_hr_and_spo2h_interval -> {
                TwSeriesHrAndSpo2hSetFragment().apply {
                    // The keys map to heartMax, heartMin and spo2Min in that order, and all three
                    // are null before the first refresh.
                    arguments = bundleOf(
                        "arg1" to (alertConfig?.heartMax),
                        "arg2" to (alertConfig?.heartMin),
                        "arg3" to (alertConfig?.spo2Min),
                    )
                }
            }

            R.string.fence_setting -> {
                ShowWebActivity.showFenceMapList(
                    requireContext(),
                    DeviceConfigMMKV.deviceInfo?.imei
                )
                null
            }

            R.string.incoming_call_mode -> {
                TwSeriesIncomingCallFragment()
            }

            R.string.video_call_set -> {
                // The dialog is shown here on the parent fragment manager instead of being pushed
                // with start, so the branch yields null.
                TwVideoCallDialogFragment().apply {
                    setStyle(
                        DialogFragment.STYLE_NO_FRAME,
                        R.style.DialogFragmentTheme
                    )
                    show(this@TwSeriesDeviceSettingsFragment.parentFragmentManager, null)
                }
                null
            }
            else -> null
        }?.let {
            // Runs only for the branches that produced a fragment.
            start(it)
        }

    }

    /**
     * Fetches first and then writes both alertConfig and the persisted twSettings before touching
     * the views. The header is read back from DeviceConfigMMKV, so when the response has no
     * settings the IMEI and battery labels keep their old text. requireView means the view must
     * still exist when the fetch returns.
     */
    private suspend fun refreshSetting() {
        val config = TwSeriesNetworkService.getAlertAndDeviceInfo()
        alertConfig = config.alertConfig
        DeviceConfigMMKV.twSettings = config.twSeriesDeviceSettings
        DeviceConfigMMKV.twSettings?.let { twSettings ->
            requireView().findViewById<TextView>(R.id.connectState).text =
                "IMEI:${twSettings.imei}"
            // electric is shown with a percent sign, e.g. 85 becomes "85%".
            requireView().findViewById<TextView>(R.id.deviceBattery).text =
                "${twSettings.electric}%"
            // The follow-up task gets the same settings object just displayed.
            lifecycleScope.runTask(TwSeriesDeviceSettingsFragmentRefreshSettingClosure2x1(this, twSettings))
        }
    }

    /**
     * The refresh runs here as well as in onHiddenChanged, so returning to this screen either way
     * reloads the config.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.runTask {
            refreshSetting()
        }
    }

    /**
     * Both fields are internal rather than private so the closure classes passed to runTask can
     * reach them.
     */
    internal lateinit var functionList: MutableList<DeviceFunctionGroup>
    internal lateinit var adapter: DeviceFunctionAdapter

    /**
     * The shutdown task is wrapped in the callback given to newAlertDialog, so it runs only when
     * that dialog invokes the callback.
     */
    private fun remoteShutdownConfirm() {
        newAlertDialog(R.string.sure_to_remote_turn_off, {
            runTask(
                TwSeriesDeviceSettingsFragmentRemoteShutdownConfirmClosure1x1(this), null,
                onStart = TwSeriesDeviceSettingsFragmentRemoteShutdownConfirmClosure1x2(this),
                onFinally = TwSeriesDeviceSettingsFragmentRemoteShutdownConfirmClosure1x3(this)
            )
        })
    }


    /**
     * Unlike the shutdown and unbind tasks, the main restart closure is built without a fragment
     * reference; only its onStart and onFinally closures receive one.
     */
    private fun restartConfirm() {
        newAlertDialog(R.string.sure_to_restart_device, {
            runTask(
                TwSeriesDeviceSettingsFragmentRestartConfirmClosure1x1(), null,
                onStart = TwSeriesDeviceSettingsFragmentRestartConfirmClosure1x2(this),
                onFinally = TwSeriesDeviceSettingsFragmentRestartConfirmClosure1x3(this)
            )
        })
    }

    /**
     * As with the other confirmations, nothing starts until the dialog invokes the callback.
     */
    private fun unbindDeviceFromCloud(imei: String?) {
        newAlertDialog(R.string.confirm_disconnect, {
            runTask(
                TwSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x1(this), null,
                onStart = TwSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x2(this),
                onFinally = TwSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x3(this)
            )
        })
    }


    /**
     * Group ids run from 0 to 3, and child ids are built from the group id followed by the child
     * index, e.g. 21L to 29L in group 2. The tenth child of group 2 continues the pattern as 210L.
     * The label resources here must match the branches in onMenuClick, or the item opens nothing.
     */
    private fun getFunctionList(): MutableList<DeviceFunctionGroup> {
        return mutableListOf(
            DeviceFunctionGroup(
                0L,
                R.string.notifications_and_reminders, children = listOf(
                    DeviceFunction(
                        0L,
                        R.string.alert_reminder
                    ),
                    DeviceFunction(
                        1L,
                        R.string.alarm_settings
                    )
                )
            ),
            DeviceFunctionGroup(
                1L,
                R.string.routine_function, children = listOf(
                    DeviceFunction(
                        10L,
                        R.string.contact_and_sos
                    ),
                    DeviceFunction(
                        11L,
                        R.string.check_foot_print
                    ),
                    DeviceFunction(
                        12L,
                        R.string.scene_mode
                    )
                )
            ),
            DeviceFunctionGroup(
                2, R.string.setting, children = listOf(
                    DeviceFunction(
                        21L,
                        R.string.locate_setting
                    ),
                    DeviceFunction(
                        22L,
                        R.string.tw_hr_and_spo2h_interval
                    ),
                    DeviceFunction(
                        23L,
                        R.string.temp_interval_switch
                    ),
                    DeviceFunction(24L, R.string.step_setting),
                    DeviceFunction(25L, R.string.get_step_count, false),
                    DeviceFunction(26L, R.string.sos_sms, false, true, false),
                    DeviceFunction(27L, R.string.calling_limit_switch, false, true, false),
                    DeviceFunction(
                        28L,
                        R.string.incoming_call_mode
                    ),
                    DeviceFunction(
                        29L,
                        R.string.video_call_set
                    ),
                    DeviceFunction(
                        210L,
                        R.string.fence_setting
                    )
                )
            ),
            DeviceFunctionGroup(
                3, R.string.other, children = listOf(
                    DeviceFunction(
                        30L,
                        R.string.find_device,
                        false
                    ),
                    DeviceFunction(
                        31L,
                        R.string.restart_device2,
                        false
                    ),
                    DeviceFunction(
                        32L,
                        R.string.remote_shut_down,
                        false
                    )
                )
            )
        )
    }

}
