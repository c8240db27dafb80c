/*
 * Shows the settings screen for a connected watch-type device: a header with its picture, model
 * name, IMEI and battery, then an expandable list of function groups. Each entry opens a
 * sub-screen or a web map page, or runs a remote command. initialize builds the list and bindEvent
 * attaches the click and toggle callbacks to that adapter, so initialize has to run first. doExtra
 * loads the device state through refreshSetting and may then prompt to activate the card or add
 * contacts. refreshSetting fills alertConfig, cardActiveStatus and cardNumberByImei, which
 * onMenuClick later reads to build arguments and choose between contact screens.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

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
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceFunctionAdapter
import com.zenvolix.xintai.module.connect.fSeries.FSeriesMemoListFragment
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.imageview.ShapeableImageView
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager

class JiAiFSeriesDeviceSettingsFragment : CommonFragment() {
    /**
     * Set on the first onResume so that call skips refreshing and leaves the initial load to
     * doExtra; every later resume refreshes.
     */
    private var isLoaded = false
    /**
     * Null until refreshSetting succeeds; while null, the temperature, HR/BP and SpO2 entries do
     * nothing on click, and the alert reminder screen receives zeros.
     */
    private var alertConfig: AlertConfig? = null
    internal lateinit var adapter: DeviceFunctionAdapter
    /**
     * Must be the same list handed to the adapter, because click callbacks index it by the
     * adapter's group and child positions.
     */
    internal lateinit var functionList: List<DeviceFunctionGroup>
    private var cardActiveStatus: CardActiveStatus? = null
    /**
     * Null or empty selects the device-contact flow (JiAiFSeriesContactFragment,
     * JiAiFSeriesSOSFragment, the phl check in doExtra); any other value selects the white-list
     * screens and query.
     */
    private var cardNumberByImei: String? = null

    override fun setViewLayout(): Int {
        return R.layout.fragment_device_settings
    }

    override fun initialize() {
        ImageKit.loadOssUrl(ImageKit.with(this), DeviceConfigMMKV.deviceInfo?.picturePath)
            .into(requireView().findViewById<ShapeableImageView>(R.id.deviceFace))
        requireView().findViewById<TextView>(R.id.deviceModel).text = DeviceConfigMMKV.jiAiFSeriesDeviceName
        // Created without saved state, so group expansion is not restored and expandAll below
        // opens every group instead.
        val expandableItemManager = RecyclerViewExpandableItemManager(null)
        // the H66 model offers a reduced set of functions
        functionList = if (DeviceConfigMMKV.jiAiFSeriesAlias == "jiai-f-h66") getH66FunctionList() else getJSeriesFunctionList()
        adapter = DeviceFunctionAdapter(functionList)
        // The RecyclerView gets the manager's wrapped adapter, not DeviceFunctionAdapter directly;
        // the manager maps flat rows to group and child positions.
        requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).adapter = expandableItemManager.createWrappedAdapter(adapter)
        (requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        expandableItemManager.attachRecyclerView(requireView().findViewById(R.id.functionRecyclerView))
        // Called after attachRecyclerView so the manager has a view to expand into.
        expandableItemManager.expandAll()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<TextView>(R.id.disconnect).setOnClickListener {
            // When no model is bound, tapping disconnect does nothing.
            if (DeviceConfigMMKV.isJiAiFSeriesModelBound()) {
                unbindDeviceFromCloud(DeviceConfigMMKV.jiAiFSeriesDeviceIMEI)
            }
        }
        adapter.onItemClickBlock = { groupPosition, childPosition ->
            onMenuClick(functionList[groupPosition].children[childPosition])
        }
        // The item position is ignored and only the new toggle state goes to the task; the two
        // later closures receive this fragment.
        adapter.onToggleChanged = { _, state ->
            runTask(
                JiAiFSeriesDeviceSettingsFragmentBindEventClosure4x1(state),
                null,
                JiAiFSeriesDeviceSettingsFragmentBindEventClosure4x2(this),
                JiAiFSeriesDeviceSettingsFragmentBindEventClosure4x3(this)
            )
        }
    }

    override fun doExtra() {
        // Runs refreshSetting and then at most one prompt; the last two lambdas show the loading
        // dialog before the work and dismiss it after.
        runTask({
            refreshSetting()

            // The card counts as not activated only when status is 1 and data equals this exact
            // server text; the activation dialog then replaces any contact prompt.
            if (cardActiveStatus != null && cardActiveStatus?.status == 1 && cardActiveStatus?.data == "未激活") {
                newAlertDialog(
                    R.string.activate_watch,
                    JiAiFSeriesDeviceSettingsFragmentDoExtraClosure1x1(this@JiAiFSeriesDeviceSettingsFragment),
                    yesRes = R.string.activate_now
                )
                return@runTask
            }

            // The H66 model skips the contact checks entirely.
            if (DeviceConfigMMKV.jiAiFSeriesAlias == "jiai-f-h66") {
                return@runTask
            }
            if (cardNumberByImei.isNullOrEmpty()) {
                // Without a white-list number, contacts come from the device settings' phl; the
                // prompt shows only when that is null or empty.
                if (DeviceConfigMMKV.jiAiFSettings?.phl.isNullOrEmpty()) {
                    newAlertDialog(
                        R.string.ask_to_add_contact,
                        JiAiFSeriesDeviceSettingsFragmentDoExtraClosure1x2(this@JiAiFSeriesDeviceSettingsFragment)
                    )
                }

                return@runTask
            }

            // With a white-list number, the server's white-list contacts are fetched and the
            // prompt shows only when none exist.
            val jiAiFSeriesWhiteListContactResponse =
                JiAiFSeriesNetworkService.queryAllWhiteListContact()
            if (jiAiFSeriesWhiteListContactResponse.isEmpty()) {
                newAlertDialog(
                    R.string.ask_to_add_contact,
                    JiAiFSeriesDeviceSettingsFragmentDoExtraClosure1x3(this@JiAiFSeriesDeviceSettingsFragment)
                )
            }
        }, JiAiFSeriesDeviceSettingsFragmentDoExtraClosure2, { showProgressDialog(R.string.loading) }, { dismissProgressDialog() })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Refreshes only when the fragment becomes visible again, not when it is hidden.
        if (hidden) return
        lifecycleScope.runTask { refreshSetting() }
    }

    private fun onMenuClick(menu: DeviceFunction) {
        // Dispatch is by string resource, so both function lists must use these ids; an unmatched
        // entry does nothing.
        when (menu.nameRes) {
            R.string.remote_shut_down -> remoteShutdownConfirm()
            // Unlike shutdown, restart runs at once with no confirmation dialog, showing the
            // operating dialog while it runs.
            R.string.restart_device2 -> runTask(
                JiAiFSeriesDeviceSettingsFragmentOnMenuClickClosure4(),
                null,
                { showProgressDialog(R.string.operating) },
                { dismissProgressDialog() })

            R.string.temperature_menu -> alertConfig?.let { config ->
                start(JiAiFSeriesUploadTempSettingFragment().apply {
                    // The target screen reads these positional keys: arg1 is the maximum
                    // temperature and arg2 the minimum.
                    arguments = bundleOf(
                        "arg1" to config.twMax,
                        "arg2" to config.twMin
                    )
                })
            }

            R.string.hr_and_bp_frequency -> alertConfig?.let { config ->
                start(JiAiFSeriesUploadHrAndBPSettingFragment().apply {
                    // arg1 and arg2 carry the heart rate maximum and minimum, arg3 the systolic
                    // maximum.
                    arguments = bundleOf(
                        "arg1" to config.heartMax,
                        "arg2" to config.heartMin,
                        "arg3" to config.sbpMax
                    )
                })
            }

            R.string.spo2h_alert_setting -> alertConfig?.let { config ->
                start(JiAiFSeriesUploadSpo2hSettingFragment().apply {
                    arguments = bundleOf("arg1" to config.spo2Min)
                })
            }

            // Passes five switch states in the fixed order heart, temperature, SpO2, blood
            // pressure, fence; each falls back to 0 when the config is not loaded yet.
            R.string.alert_reminder -> start(JiAiFSeriesAlertSettingFragment().apply {
                arguments = bundleOf(
                    "arg1" to intArrayOf(
                        alertConfig?.heartSwitch ?: 0,
                        alertConfig?.twSwitch ?: 0,
                        alertConfig?.spo2Switch ?: 0,
                        alertConfig?.bpSwitch ?: 0,
                        alertConfig?.fenceSwitch ?: 0
                    )
                )
            })

            R.string.sleep_time -> start(JiAiFSeriesSleepTimeFragment())
            R.string.alarm_settings -> start(JiAiFSeriesAlarmClockListFragment())
            R.string.event_memo -> start(FSeriesMemoListFragment())
            R.string.address_book -> {
                if (cardNumberByImei.isNullOrEmpty()) {
                    start(JiAiFSeriesContactFragment())
                } else {
                    start(JiAiFSeriesWhiteListContactFragment())
                }
            }

            // Opens the web location map for the current device IMEI and the selected family.
            R.string.locate_setting -> ShowWebActivity.showLocationMap(requireContext(), DeviceConfigMMKV.deviceInfo?.imei, UserConfigMMKV.selectedFamilyId)
            R.string.work_pattern -> start(JiAiFSeriesWorkPatternFragment())
            R.string.fence_setting -> ShowWebActivity.showFenceMapList(requireContext(), DeviceConfigMMKV.deviceInfo?.imei)
            R.string.check_foot_print -> ShowWebActivity.showFootPrint(requireContext(), UserConfigMMKV.selectedFamilyId)
            R.string.sos_help -> {
                if (cardNumberByImei.isNullOrEmpty()) {
                    start(JiAiFSeriesSOSFragment())
                } else {
                    start(JiAiFSeriesSOSFromWhiteListFragment())
                }
            }

            R.string.bp_calibration -> start(JiAiFSeriesBPCalibrationFragment())
            R.string.atrial_fibrillation_measure_setting -> start(JiAiFSeriesAtrialFibrillationSettingFragment())
        }
    }

    /**
     * Overwrites the stored jiAiFSettings with the server value even when that is null, then
     * updates views, so it needs a live view. Only when settings are present are the card status
     * and white-list number re-queried; otherwise the old values stay. For example, electric 80
     * shows as "80%".
     */
    internal suspend fun refreshSetting() {
        val networkResponse = JiAiFSeriesNetworkService.getAlertAndDeviceInfo()
        alertConfig = networkResponse.alertConfig
        DeviceConfigMMKV.jiAiFSettings = networkResponse.jiAiFSeriesDeviceSettings
        DeviceConfigMMKV.jiAiFSettings?.run {
            requireView().findViewById<TextView>(R.id.connectState).text = "IMEI:$imei"
            requireView().findViewById<TextView>(R.id.deviceBattery).text = "$electric%"
            // Hands this fragment and the settings object to a separate task on lifecycleScope,
            // alongside the card queries below.
            lifecycleScope.runTask(
                JiAiFSeriesDeviceSettingsFragmentRefreshSettingClosure2x1(this@JiAiFSeriesDeviceSettingsFragment, this)
            )
            cardActiveStatus =
                JiAiFSeriesNetworkService.getCardActiveStatus(imei)

            // Fetched last, so the address book and SOS entries pick their screen from the most
            // recent refresh.
            cardNumberByImei =
                JiAiFSeriesNetworkService.shouldShowWhiteList(imei)
        }
    }

    private fun remoteShutdownConfirm() {
        // The shutdown task starts only after the user confirms the dialog.
        newAlertDialog(R.string.sure_to_remote_turn_off, {
            runTask(
                JiAiFSeriesDeviceSettingsFragmentRemoteShutdownConfirmClosure1x1(this),
                null,
                JiAiFSeriesDeviceSettingsFragmentRemoteShutdownConfirmClosure1x2(this),
                JiAiFSeriesDeviceSettingsFragmentRemoteShutdownConfirmClosure1x3(this)
            )
        })
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows creation, when doExtra already loads, so refreshing here would
        // fetch twice.
        if (!isLoaded) {
            isLoaded = true
            return
        }
        lifecycleScope.runTask { refreshSetting() }
    }

    private fun resetConfirm() {
        // The reset task runs only after the user accepts the reset warning.
        newAlertDialog(R.string.reset_warning, {
            runTask(
                JiAiFSeriesDeviceSettingsFragmentResetConfirmClosure1x1(),
                null,
                JiAiFSeriesDeviceSettingsFragmentResetConfirmClosure1x2(this),
                JiAiFSeriesDeviceSettingsFragmentResetConfirmClosure1x3(this)
            )
        })
    }


    private fun unbindDeviceFromCloud(imei: String?) {
        // Unbinding starts only after the user confirms the disconnect dialog.
        newAlertDialog(R.string.confirm_disconnect, {
            runTask(
                JiAiFSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x1(this),
                null,
                JiAiFSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x2(this),
                JiAiFSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x3(this)
            )
        })
    }

    /**
     * Three groups with ids 0 to 2; child ids start at 0, 10 and 20 per group. Only the address
     * book entry sets hasToggle, and the two commands in the last group pass false as the third
     * argument.
     */
    private fun getJSeriesFunctionList(): List<DeviceFunctionGroup> {
        return mutableListOf(
            DeviceFunctionGroup(
                0,
                R.string.notifications_and_reminders,
                listOf(
                    DeviceFunction(0, R.string.alert_reminder),
                    DeviceFunction(1, R.string.alarm_settings),
                    DeviceFunction(2, R.string.address_book, hasToggle = true),
                    DeviceFunction(3, R.string.event_memo)
                )
            ),
            DeviceFunctionGroup(
                1,
                R.string.setting,
                listOf(
                    DeviceFunction(10, R.string.check_foot_print),
                    DeviceFunction(11, R.string.locate_setting),
                    DeviceFunction(12, R.string.temperature_menu),
                    DeviceFunction(13, R.string.spo2h_alert_setting),
                    DeviceFunction(14, R.string.hr_and_bp_frequency),
                    DeviceFunction(15, R.string.bp_calibration),
                    DeviceFunction(16, R.string.sleep_time),
                    DeviceFunction(17, R.string.sos_help),
                    DeviceFunction(18, R.string.fence_setting),
                    DeviceFunction(19, R.string.atrial_fibrillation_measure_setting)
                )
            ),
            DeviceFunctionGroup(
                2,
                R.string.other,
                listOf(
                    DeviceFunction(20, R.string.restart_device2, false),
                    DeviceFunction(21, R.string.remote_shut_down, false)
                )
            )
        )
    }

    /**
     * A smaller set for the H66: no alarm, memo, address book, temperature, SpO2, calibration,
     * sleep, atrial fibrillation or restart entries. Clicks still resolve through the same nameRes
     * dispatch.
     */
    private fun getH66FunctionList(): List<DeviceFunctionGroup> {
        return mutableListOf(
            DeviceFunctionGroup(
                0,
                R.string.notifications_and_reminders,
                listOf(
                    DeviceFunction(0, R.string.alert_reminder),
                )
            ),
            DeviceFunctionGroup(
                1,
                R.string.setting,
                listOf(
                    DeviceFunction(1, R.string.check_foot_print),
                    DeviceFunction(2, R.string.locate_setting),
                    DeviceFunction(6, R.string.hr_and_bp_frequency),
                    DeviceFunction(7, R.string.sos_help),
                    DeviceFunction(8, R.string.fence_setting),
                )
            ),
            DeviceFunctionGroup(
                2,
                R.string.other,
                listOf(
                    DeviceFunction(2, R.string.remote_shut_down, false)
                )
            )
        )
    }
}
