/*
 * Shows the settings screen of a connected W-series watch. The screen has the device picture,
 * model name, IMEI and battery, plus an expandable list of function groups whose rows open
 * sub-pages, web pages or confirm dialogs. initialize builds the list and wires
 * DeviceFunctionAdapter into an expandable item manager, and bindEvent then hooks the adapter's
 * callbacks, so adapter must exist before bindEvent runs. refreshSetting is the one data path: it
 * fetches alert config and device settings, persists the settings to DeviceConfigMMKV, updates the
 * header and step toggle, and loads card status and card number. doExtra runs the first refresh
 * behind a progress dialog and then may prompt the user, while onResume and onHiddenChanged
 * refresh again later.
 */
package com.zenvolix.xintai.module.connect.wSeries

import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.CardActiveStatus
import com.zenvolix.xintai.entity.DeviceFunction
import com.zenvolix.xintai.entity.DeviceFunctionGroup
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.image.ImageKit.loadOssUrl
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceFunctionAdapter
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.imageview.ShapeableImageView
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager

class WSeriesDeviceSettingsFragment : CommonFragment() {
    /**
     * Set in initialize; bindEvent and refreshSetting both use it, so calling either before
     * initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: DeviceFunctionAdapter
    /**
     * Fixed menu built once by getWSeriesFunctionList. onItemClick indexes it by group and child
     * position, and refreshSetting assumes index 1 is the group holding the step-count row.
     */
    private lateinit var functionList: List<DeviceFunctionGroup>

    /**
     * Latest thresholds and switches from refreshSetting. It stays null until the first response
     * arrives, and until then the to...Page methods pass nulls or zeros to the sub-pages.
     */
    private var alertConfig: AlertConfig? = null

    private var isLoaded = false
    /**
     * Both card fields are written only by refreshSetting, and only after a non-null settings
     * response. doExtra reads them to choose a prompt, and an empty cardNumberByImei also makes
     * the address book open the plain contact page.
     */
    private var cardActiveStatus: CardActiveStatus? = null
    private var cardNumberByImei: String? = null


    override fun setViewLayout(): Int {
        return R.layout.fragment_device_settings
    }

    override fun initialize() {
        ImageKit.with(this)
            .loadOssUrl(DeviceConfigMMKV.deviceInfo?.picturePath)
            .into(requireView().findViewById<ShapeableImageView>(R.id.deviceFace))

        requireView().findViewById<TextView>(R.id.deviceModel).text = DeviceConfigMMKV.wSeriesDeviceName
        // The null argument means no saved expansion state is restored, and expandAll below opens
        // every group anyway.
        val manager = RecyclerViewExpandableItemManager(null)

        functionList = getWSeriesFunctionList()

        adapter = DeviceFunctionAdapter(functionList)
        requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).adapter =
            manager.createWrappedAdapter(adapter)

        // With change animations off, notifyItemChanged calls such as the step-toggle update in
        // refreshSetting redraw the row without a cross-fade.
        val animator =
            requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).itemAnimator
        (animator as SimpleItemAnimator).supportsChangeAnimations = false

        manager.attachRecyclerView(requireView().findViewById<RecyclerView>(R.id.functionRecyclerView))

        // Every group starts expanded, which the hard-coded row position in refreshSetting relies
        // on.
        manager.expandAll()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<TextView>(R.id.disconnect).setOnClickListener {
            // Unbinding is offered only when a W-series model is recorded as bound; otherwise the
            // tap does nothing.
            if (DeviceConfigMMKV.isWSeriesModelBound())
                unbindDeviceFromCloud(DeviceConfigMMKV.wSeriesDeviceIMEI)
        }
        adapter.onItemClickBlock = WSeriesDeviceSettingsFragmentBindEventClosure3(this)
        adapter.onToggleChanged = WSeriesDeviceSettingsFragmentBindEventClosure4(this)
    }

    override fun onResume() {
        super.onResume()
        // Skips the refresh on the first resume, leaving the initial load to doExtra with its
        // progress dialog. doExtra sets isLoaded once that first load has refreshed the settings.
        if (!isLoaded) return
        runTask(lifecycleScope) {
            refreshSetting()
        }
    }

    override fun doExtra() {
        // The trailing block after onStart hides the progress dialog shown when the task starts.
        runTask(this, {
            refreshSetting()
            // Set right after the first refresh so that later resumes run their own refresh. If
            // refreshSetting throws, the rest of this block, including this line, is skipped.
            isLoaded = true
            // Prompts are checked in order. An unactivated card (status 1 with this exact data
            // text) shows the activation dialog and ends the block, and only otherwise are
            // contacts checked.
            if (cardActiveStatus?.status == 1 && cardActiveStatus?.data == "未激活") {
                this@WSeriesDeviceSettingsFragment.newAlertDialog(
                    messageRes = R.string.activate_watch,
                    confirm = WSeriesDeviceSettingsFragmentDoExtraClosure1x1(this@WSeriesDeviceSettingsFragment),
                    yesRes = R.string.activate_now,
                )
                return@runTask
            }
            // Without a card number, the check falls back to the settings' phl value, and a
            // missing one asks the user to add contacts. The white-list query below is skipped
            // either way.
            if (cardNumberByImei.isNullOrEmpty()) {
                if (DeviceConfigMMKV.wSeriesSettings?.phl.isNullOrEmpty()) {
                    this@WSeriesDeviceSettingsFragment.newAlertDialog(
                        messageRes = R.string.ask_to_add_contact,
                        confirm = WSeriesDeviceSettingsFragmentDoExtraClosure1x2(this@WSeriesDeviceSettingsFragment),
                    )
                }
                return@runTask
            }
            // With a card number, contacts come from the white list instead, and an empty list
            // shows the same add-contact prompt.
            val contacts = WSeriesNetworkService.queryAllWhiteListContact()
            if (contacts.isEmpty()) {
                this@WSeriesDeviceSettingsFragment.newAlertDialog(
                    messageRes = R.string.ask_to_add_contact,
                    confirm = WSeriesDeviceSettingsFragmentDoExtraClosure1x3(this@WSeriesDeviceSettingsFragment),
                )
            }
        }, null, onStart = {
                showProgressDialog(R.string.loading)
            }
        ) {
            dismissProgressDialog()
        }
    }

    private fun toAlertReminderPage() {
        // The order heartSwitch, twSwitch, spo2Switch, bpSwitch, fenceSwitch is positional, so the
        // alert page must read arg1 in that order. When no config has loaded, all five values are
        // 0.
        val config = intArrayOf(
            alertConfig?.heartSwitch ?: 0,
            alertConfig?.twSwitch ?: 0,
            alertConfig?.spo2Switch ?: 0,
            alertConfig?.bpSwitch ?: 0,
            alertConfig?.fenceSwitch ?: 0,
        )
        start(WSeriesAlertSettingFragment().apply {
            arguments = bundleOf("arg1" to config)
        })
    }

    private fun toTempSettingPage() {
        start(WSeriesUploadTempSettingFragment().apply {
            // Either value may be null before the first refresh, and bundleOf stores that null as
            // it is.
            arguments = bundleOf("arg1" to alertConfig?.twMax, "arg2" to alertConfig?.twMin)
        })
    }

    private fun toHrSpo2hSettingPage() {
        start(WSeriesUploadHrSpo2hSettingFragment().apply {
            arguments = bundleOf(
                "arg1" to alertConfig?.heartMax,
                "arg2" to alertConfig?.heartMin,
                "arg3" to alertConfig?.spo2Min,
            )
        })
    }

    private fun toHrSettingPage() {
        start(WSeriesUploadHrSettingFragment().apply {
            arguments = bundleOf(
                "arg1" to alertConfig?.heartMax,
                "arg2" to alertConfig?.heartMin,
            )
        })
    }

    private fun toBPSettingPage() {
        start(WSeriesUploadBPSettingFragment().apply {
            // This page receives only sbpMax.
            arguments = bundleOf(
                "arg1" to alertConfig?.sbpMax,
            )
        })
    }


    private fun toSpo2hSettingPage() {
        start(WSeriesUploadSpo2hSettingFragment().apply {
            arguments = bundleOf(
                "arg1" to alertConfig?.spo2Min,
            )
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Refreshes each time the fragment becomes visible again, without the isLoaded check that
        // onResume uses.
        if (hidden) return
        runTask(lifecycleScope) {
            refreshSetting()
        }
    }

    internal fun onItemClick(groupIndex: Int, childIndex: Int) {
        // The indexes from the adapter must match functionList's order. The row is then matched by
        // its string resource, not by its id.
        val item = functionList[groupIndex].children[childIndex]
        when (item.nameRes) {
            R.string.check_foot_print -> {
                ShowWebActivity.showFootPrint(requireContext(), UserConfigMMKV.selectedFamilyId)
            }

            R.string.address_book -> {
                // Uses the same card-number test as doExtra to choose between plain contacts and
                // the white list.
                if (cardNumberByImei.isNullOrEmpty()) start(WSeriesContactFragment())
                else start(WSeriesWhiteListContactFragment())
            }

            R.string.alert_reminder -> toAlertReminderPage()
            R.string.hr_and_spo2h_interval -> toHrSpo2hSettingPage()
            R.string.temperature_menu -> toTempSettingPage()
            R.string.locate_setting -> {
                ShowWebActivity.showLocationMap(
                    requireContext(),
                    DeviceConfigMMKV.deviceInfo?.imei,
                    UserConfigMMKV.selectedFamilyId
                )
            }

            R.string.sleep_time -> {
                start(WSeriesSleepTimeFragment())
            }

            R.string.fence_setting -> {
                ShowWebActivity.showFenceMapList(
                    requireContext(),
                    DeviceConfigMMKV.deviceInfo?.imei,
                )
            }

            R.string.scene_mode -> {
                start(WSeriesSetProfileFragment())
            }

            R.string.remote_shut_down -> {
                remoteShutdownConfirm()
            }

            R.string.low_battery_value_set -> {
                start(WSeriesLowBatterySettingFragment())
            }

            R.string.restart_device2 -> {
                restartConfirm()
            }

            R.string.sos_setting -> {
                start(WSeriesSOSModeFragment())
            }
        }
    }

    /**
     * The toggled function and its new state go to the closure, and the progress dialog stays up
     * until onFinally runs.
     */
    internal fun onToggleChange(function: DeviceFunction, isChecked: Boolean) {
        runTask(
            this,
            WSeriesDeviceSettingsFragmentOnToggleChangeClosure(function, isChecked, this),
            null,
            onStart = {
                showProgressDialog(R.string.operating)
            },
            onFinally = {
                dismissProgressDialog()
            })
    }

    internal suspend fun refreshSetting() {
        val resp = WSeriesNetworkService.getAlertAndDeviceInfo()
        alertConfig = resp.alertConfig
        DeviceConfigMMKV.wSeriesSettings = resp.wSeriesSetting
        // The settings are read back from DeviceConfigMMKV. A null settings object ends the
        // refresh early, leaving the header, card fields and toggle unchanged.
        val wSeriesSetting = DeviceConfigMMKV.wSeriesSettings ?: return
        requireView().findViewById<TextView>(R.id.connectState).text = "IMEI:${wSeriesSetting.imei}"
        requireView().findViewById<TextView>(R.id.deviceBattery).text = "${wSeriesSetting.electric}%"

        // This is launched as a separate task in lifecycleScope, so its work is not awaited before
        // the card lookups below.
        runTask(lifecycleScope, WSeriesDeviceSettingsFragmentRefreshSettingClosure2x1(this, wSeriesSetting))

        // Both lookups use the settings' IMEI, and their results decide doExtra's prompts and the
        // address-book target.
        cardActiveStatus = WSeriesNetworkService.getCardActiveStatus(wSeriesSetting.imei)
        cardNumberByImei = WSeriesNetworkService.shouldShowWhiteList(wSeriesSetting.imei)

        // Sync the step-count toggle with the device's pedometer state
        val item =
            functionList[1].children.firstOrNull { it.nameRes == R.string.count_step }
        // If the step-count row is missing, nothing changes. A pedo of 1 means checked, and any
        // other value means unchecked.
        item?.let {
            it.toggleState = wSeriesSetting.pedo == 1
        }

        // Position 6 is the step row's flat position when all groups are expanded: header 0,
        // children 1–2, header 3, footprint 4, scene mode 5, step count 6. Reordering
        // getWSeriesFunctionList means updating this number and the index 1 above.
        adapter.notifyItemChanged(6)
    }

    private fun remoteShutdownConfirm() {
        // The shutdown work runs only after the user confirms, and its onStart and onFinally are
        // closures given this fragment.
        newAlertDialog(
            messageRes = R.string.sure_to_remote_turn_off,
            confirm = {
                runTask(
                    this,
                    WSeriesDeviceSettingsFragmentRemoteShutdownConfirmClosure1x1(this),
                    null,
                    onStart = WSeriesDeviceSettingsFragmentRemoteShutdownConfirmClosure1x2(this),
                    onFinally = WSeriesDeviceSettingsFragmentRemoteShutdownConfirmClosure1x3(this)
                )
            },
        )
    }

    private fun restartConfirm() {
        // Unlike its onStart and onFinally closures, the restart work closure is built without a
        // reference to this fragment.
        newAlertDialog(
            messageRes = R.string.sure_to_restart_device,
            confirm = {
                runTask(
                    this, WSeriesDeviceSettingsFragmentRestartConfirmClosure1x1(), null,
                    onStart = WSeriesDeviceSettingsFragmentRestartConfirmClosure1x2(this),
                    onFinally = WSeriesDeviceSettingsFragmentRestartConfirmClosure1x3(this)
                )
            },
        )
    }

    /**
     * Nothing is sent until the user confirms the disconnect dialog.
     */
    private fun unbindDeviceFromCloud(imei: String?) {
        newAlertDialog(messageRes = R.string.confirm_disconnect,
            confirm = {
                runTask(
                    this, WSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x1(this), null,
                    onStart = WSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x2(this),
                    onFinally = WSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x3(this)
                )
            })
    }

    /**
     * Order here matters: onItemClick, the functionList[1] lookup and the row position in
     * refreshSetting all depend on it. The step-count row is the only one built with extra
     * positional arguments, and the two device-control rows pass isSupport = false.
     */
    private fun getWSeriesFunctionList(): List<DeviceFunctionGroup> {
        return mutableListOf(
            DeviceFunctionGroup(
                id = 0,
                groupNameRes = R.string.notifications_and_reminders,
                children = listOf(
                    DeviceFunction(id = 0, nameRes = R.string.alert_reminder),
                    DeviceFunction(id = 13, nameRes = R.string.address_book),
                )
            ), DeviceFunctionGroup(
                id = 2,
                groupNameRes = R.string.routine_function,
                children = listOf(
                    DeviceFunction(id = 1, nameRes = R.string.check_foot_print),
                    DeviceFunction(id = 10, nameRes = R.string.scene_mode),
                    DeviceFunction(
                        id = 15,
                        nameRes = R.string.count_step,
                        false,
                        true
                    )
                )
            ), DeviceFunctionGroup(
                id = 1,
                groupNameRes = R.string.setting,
                children = listOf(
                    DeviceFunction(id = 2, nameRes = R.string.locate_setting),
                    DeviceFunction(id = 4, nameRes = R.string.hr_and_spo2h_interval),
                    DeviceFunction(id = 7, nameRes = R.string.sleep_time),
                    DeviceFunction(id = 9, nameRes = R.string.fence_setting),
                )
            ), DeviceFunctionGroup(
                id = 2,
                groupNameRes = R.string.other,
                children = listOf(
                    DeviceFunction(
                        id = 14,
                        nameRes = R.string.remote_shut_down,
                        isSupport = false
                    ),
                    DeviceFunction(
                        id = 16,
                        nameRes = R.string.restart_device2,
                        isSupport = false
                    ),
                )
            )
        )
    }

}
