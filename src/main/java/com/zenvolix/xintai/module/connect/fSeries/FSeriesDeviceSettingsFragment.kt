/*
 * Builds the settings screen for a bound F series watch. The screen shows the device's photo,
 * model, location, battery and an expandable list of functions. One of four fixed function lists
 * is chosen from the bound model or the device name. The adapter's taps and toggles are wired to
 * navigation and device commands. On first load it shows cached settings, then refreshes alert
 * config, device settings, card status and the white-list number from the server. It may then
 * prompt for activation or for a first contact. Returning to the screen, or getting a result from
 * a child screen, refreshes the same state again.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.amap.api.services.core.LatLonPoint
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.CardActiveStatus
import com.zenvolix.xintai.entity.DeviceFunction
import com.zenvolix.xintai.entity.DeviceFunctionGroup
import com.zenvolix.xintai.entity.FSeriesDeviceSettings
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceFunctionAdapter
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.settings.SendCommandTestFragment
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getAddressDesc
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.imageview.ShapeableImageView
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.jstudio.jkit.ToastKit

/**
 * Host screen for one device's settings; the fields below are filled by refreshSetting and read by
 * doExtra, onMenuClick and inflateSetting, so they hold whatever the last successful refresh
 * returned.
 */
class FSeriesDeviceSettingsFragment : CommonFragment() {
    /**
     * Set true once doExtra has launched the first load; until then onResume skips its own refresh
     * so the screen does not fetch twice at start.
     */
    private var isLoaded = false

    companion object {
        /**
         * Request code for child screens that edit alert thresholds or switches; onFragmentResult
         * ignores the code and refreshes for every result, so the two codes only label the call
         * sites.
         */
        const val ALERT_CONFIG_REQUEST_CODE = 444
        /**
         * Request code for the other child screens opened with startForResult, such as contacts,
         * SOS, scene mode, sedentary and power timer.
         */
        const val F_SERIES_REQUEST_CODE = 500
    }

    /**
     * Card activation state fetched by IMEI in refreshSetting; doExtra reads it right after the
     * refresh to decide on the activation prompt.
     */
    private var cardActiveStatus: CardActiveStatus? = null

    // 为空时使用普通通讯录，否则使用白名单
    private var cardNumberByImei: String? = null

    /**
     * Latest alert thresholds and switches; stays null until the first refresh succeeds, and while
     * null the health setting rows open nothing.
     */
    private var alertConfig: AlertConfig? = null
    /**
     * Groups shown in the list; index 0 must be the notifications group because inflateSetting
     * looks up toggle rows only in functionList[0].
     */
    private lateinit var functionList: List<DeviceFunctionGroup>
    /**
     * Inner adapter, wrapped by the expandable item manager; kept so toggles and clicks can be
     * wired and rows rebound after a refresh.
     */
    private lateinit var adapter: DeviceFunctionAdapter

    /**
     * Fills the header from the cached device info, then picks the function list and builds the
     * expandable list; the list must be built here because bindEvent and inflateSetting use
     * adapter and functionList.
     */
    override fun initialize() {
        ImageKit.loadOssUrl(ImageKit.with(this), DeviceConfigMMKV.deviceInfo?.picturePath)
            .into(requireView().findViewById<ShapeableImageView>(R.id.deviceFace))
        requireView().findViewById<TextView>(R.id.deviceModel).text = DeviceConfigMMKV.fSeriesDeviceName
        // Prefers deviceName, then name; a missing name matches no model check below and falls to
        // the plain F series list.
        val deviceName = DeviceConfigMMKV.deviceInfo?.deviceName ?: DeviceConfigMMKV.deviceInfo?.name ?: ""
        // The F6 binding check wins over any name. Among names, "GT3" or "AT4" is tested before
        // "GT4", so a name such as "AT4-GT4" gets the AT4 list.
        functionList = if (DeviceConfigMMKV.isF6SeriesModelBound()) {
            getF6SeriesFunctionList()
        } else {
            if (deviceName.contains("GT3") || deviceName.contains("AT4")) {
                getAT4SeriesFunctionList()
            } else if (deviceName.contains("GT4")) {
                getGT4SeriesFunctionList()
            } else {
                getFSeriesFunctionList()
            }
        }
        // No saved state is passed, so groups start from the manager's defaults and are all opened
        // by expandAll below.
        val expMgr = RecyclerViewExpandableItemManager(null)
        adapter = DeviceFunctionAdapter(functionList)
        // The RecyclerView gets the wrapped adapter, not DeviceFunctionAdapter itself. Turning off
        // change animations lets the notifyItemRangeChanged call in inflateSetting rebind rows in
        // place, without a cross-fade. The cast assumes the view's item animator is a
        // SimpleItemAnimator.
        requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).adapter =
            expMgr.createWrappedAdapter(adapter)
        (requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // Attaching must follow setting the wrapped adapter; expandAll then opens every group so
        // all rows are visible at once.
        expMgr.attachRecyclerView(requireView().findViewById(R.id.functionRecyclerView))
        expMgr.expandAll()
    }

    /**
     * Wires the back button, the disconnect confirmation and the adapter callbacks; it relies on
     * initialize having already created adapter.
     */
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        // Tapping disconnect first asks for confirmation; what happens on confirm is in the
        // closure passed as the dialog's action.
        requireView().findViewById<TextView>(R.id.disconnect).setOnClickListener {
            newAlertDialog(
                R.string.confirm_disconnect,
                FSeriesDeviceSettingsFragmentBindEventClosure2x1(this),
                yesRes = R.string.still_unbind
            )
        }
        // The adapter reports group and child positions, which index straight into functionList.
        // Rows whose isSupport is false ignore taps.
        adapter.onItemClickBlock = { groupPosition, childPosition ->
            val function = functionList[groupPosition].children[childPosition]
            if (function.isSupport) {
                onMenuClick(function)
            }
        }
        // Toggle rows do not go through onMenuClick; their changes are sent to the device in
        // onToggleChanged.
        adapter.onToggleChanged = { item, checked ->
            onToggleChanged(item, checked)
        }
    }

    /**
     * First load. It runs inside runTask with a progress dialog shown at start and dismissed at
     * the end. It shows cached settings, refreshes from the server, then may prompt once for
     * activation or contacts. Each check ends the task early, so at most one dialog is raised.
     */
    override fun doExtra() {
        runTask(this, {
            // Showing the cached settings first fills the header before the network call finishes;
            // with no cache this step is skipped.
            DeviceConfigMMKV.fSettings?.let { inflateSetting(it) }
            // 同步设置与实时位置
            refreshSetting()
            // refreshSetting leaves the cache null when the server has no settings. It has then
            // already shown a toast and navigated back, so no prompts follow.
            if (DeviceConfigMMKV.fSettings == null) return@runTask

            // The local copy lets the compiler smart-cast the mutable field. A status of 1
            // together with data equal to the literal shown raises the activation dialog, and the
            // contact checks are skipped.
            val cardActiveStatus = cardActiveStatus
            if (cardActiveStatus?.status == 1 && cardActiveStatus.data == "未激活") {
                newAlertDialog(
                    R.string.activate_watch,
                    FSeriesDeviceSettingsFragmentDoExtraClosure1x2(this@FSeriesDeviceSettingsFragment),
                    yesRes = R.string.activate_now
                )
                return@runTask
            }

            // 没有通讯录强制提示
            if (cardNumberByImei.isNullOrEmpty()) {
                // Without a white-list number, only the settings' own phl list counts. A prompt is
                // raised when that list is null or empty, and in both cases the task ends here.
                if (DeviceConfigMMKV.fSettings?.phl.isNullOrEmpty()) {
                    newAlertDialog(
                        R.string.ask_to_add_contact,
                        FSeriesDeviceSettingsFragmentDoExtraClosure1x3(this@FSeriesDeviceSettingsFragment)
                    )
                }
                return@runTask
            }

            // With a white-list number, the contacts come from the server instead, and an empty
            // result raises the same add-contact prompt.
            val contactList = FSeriesNetworkService.queryAllWhiteListContact()
            if (contactList.isEmpty()) {
                newAlertDialog(
                    R.string.ask_to_add_contact,
                    FSeriesDeviceSettingsFragmentDoExtraClosure1x4(this@FSeriesDeviceSettingsFragment)
                )
            }
        }, FSeriesDeviceSettingsFragmentDoExtraClosure2, {
            // Start and end callbacks of runTask, pairing the loading dialog around the whole
            // first load.
            showProgressDialog(R.string.loading)
        }, {
            dismissProgressDialog()
        })
        // Set right after the task is launched, not when it finishes, so a resume during the first
        // load can already trigger a refresh.
        isLoaded = true
    }

    /**
     * Shared refresh used by doExtra, onResume and onFragmentResult. One server call returns both
     * alert config and device settings. The settings are written to the cache even when null. Card
     * status and the white-list number are then fetched by the returned IMEI before the screen is
     * filled.
     */
    internal suspend fun refreshSetting() {
        val info = FSeriesNetworkService.getAlertAndDeviceInfo()
        alertConfig = info.alertConfig
        DeviceConfigMMKV.fSettings = info.fSeriesDeviceSettings
        // Reads the value just stored back from the cache into a local, so the null check below
        // smart-casts it for the IMEI calls.
        val fTempInfo = DeviceConfigMMKV.fSettings
        // With no settings, the user is told the device is missing and taken back.
        // cardActiveStatus and cardNumberByImei keep their previous values.
        if (fTempInfo == null) {
            ToastKit.show(R.string.cannot_find_device_info)
            supportActivity.onBackPressedSupport()
            return
        }
        // Both lookups use the IMEI from the fresh settings and finish before inflateSetting, so
        // doExtra and onMenuClick see values that match the same refresh.
        cardActiveStatus = FSeriesNetworkService.getCardActiveStatus(fTempInfo.imei)
        cardNumberByImei = FSeriesNetworkService.shouldShowWhiteList(fTempInfo.imei)
        inflateSetting(fTempInfo)
    }

    /**
     * Refreshes on every resume after the first load, without a progress dialog, so edits made on
     * other screens appear on return.
     */
    override fun onResume() {
        super.onResume()
        if (isLoaded) {
            runTask(lifecycleScope, { refreshSetting() })
        }
    }

    /**
     * Any child result, whatever its request or result code, triggers a refresh with the closure
     * passed as the failure handler.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        runTask(this, { refreshSetting() }, FSeriesDeviceSettingsFragmentOnFragmentResultClosure2)
    }

    /**
     * Fills the header and toggle states from one settings object. The address line is resolved in
     * a separate coroutine from latitude and longitude. The IMEI, battery and toggles are set at
     * once, so the address text can arrive after the rest.
     */
    private fun inflateSetting(deviceSettings: FSeriesDeviceSettings) {
        runTask(lifecycleScope, {
            // getAddressDesc reverse-geocodes the device's lat/lon, with 200f as its last
            // argument. A null result or empty formatted address gives the unknown-location text.
            val result = getAddressDesc(supportActivity, LatLonPoint(deviceSettings.lat, deviceSettings.lon), 200f)
            var addressStr = result
                ?.regeocodeAddress
                ?.formatAddress
            if (addressStr.isNullOrEmpty()) {
                addressStr = forString(R.string.unknown_location)
            } else {
                addressStr = result
                    ?.regeocodeAddress
                    ?.formatAddress
            }
            requireView().findViewById<TextView>(R.id.deviceExtraInfo).text =
                "${forString(R.string.locate)}: $addressStr\n${forString(R.string.last_update)}:${deviceSettings.updateTime}"
            // Builds two or three lines. For example, with an address A, location time T and
            // update time U it reads "Locate: A", "Latest locate time: T", "Last update: U". The
            // middle line is left out when locationTime is null or empty.
            requireView().findViewById<TextView>(R.id.deviceExtraInfo).text =
                StringBuilder().also { sb ->
                    sb.append("${forString(R.string.locate)}: $addressStr").append('\n')
                    deviceSettings.locationTime.takeIf { t -> !t.isNullOrEmpty() }?.run {
                        sb.append("${forString(R.string.latest_locate_time)}: $this").append('\n')
                    }
                    sb.append("${forString(R.string.last_update)}: ${deviceSettings.updateTime}")
                }.toString()
        })
        // Battery is shown as a percent; for example electric 80 shows "80%".
        requireView().findViewById<TextView>(R.id.connectState).text = "IMEI:" + deviceSettings.imei
        requireView().findViewById<TextView>(R.id.deviceBattery).text = "${deviceSettings.electric}%"
        // Each toggle row is found by its title in group 0. A row missing from the current list
        // makes find return null, so it is skipped. A toggle is on only when the device value
        // equals 1; any other value turns it off.
        functionList[0].children.find { child -> child.nameRes == R.string.vibrate_remind }?.run {
            toggleState = deviceSettings.shake == 1
        }
        functionList[0].children.find { child -> child.nameRes == R.string.low_battery_remind }?.run {
            toggleState = deviceSettings.lowbat == 1
        }
        functionList[0].children.find { child -> child.nameRes == R.string.long_time_no_wear_remind }?.run {
            toggleState = deviceSettings.remove == 1
        }
        // 计步
        functionList[0].children.find { child -> child.nameRes == R.string.count_step }?.run {
            toggleState = deviceSettings.pedo == 1
        }
        // Rebinds adapter positions 0 to 9 so the new toggle states are drawn; rows beyond that
        // range are not asked to rebind here.
        adapter.notifyItemRangeChanged(0, 10)
    }

    // 解绑设备（云端解绑）
    internal fun unbindDeviceFromCloud(imei: String?) {
        // Asks the server to disconnect the device, then closes the whole activity. A progress
        // dialog covers the call, and no failure handler is passed.
        runTask(this, {
            FSeriesNetworkService.disconnectDevice()
            supportActivity.finish()
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    /**
     * Routes a supported row tap by its title resource. Screens opened with startForResult come
     * back through onFragmentResult, which refreshes the settings. Plain start and the web pages
     * do not trigger that refresh.
     */
    private fun onMenuClick(function: DeviceFunction) {
        when (function.nameRes) {
            R.string.alarm_settings -> {
                start(FSeriesAlarmClockListFragment())
            }
            R.string.alert_reminder -> {
                // Passes the five alert switches as one int array in the order heart, temperature,
                // SpO2, blood pressure, fence. Each entry defaults to 0 when alertConfig is still
                // null.
                startForResult(FSeriesAlertSettingFragment().apply {
                    arguments = bundleOf(
                        "arg1" to intArrayOf(
                            alertConfig?.heartSwitch ?: 0,
                            alertConfig?.twSwitch ?: 0,
                            alertConfig?.spo2Switch ?: 0,
                            alertConfig?.bpSwitch ?: 0,
                            alertConfig?.fenceSwitch ?: 0,
                        )
                    )
                }, ALERT_CONFIG_REQUEST_CODE)
            }
            R.string.check_foot_print -> {
                ShowWebActivity.showFootPrint(requireContext(), UserConfigMMKV.selectedFamilyId)
            }
            // An empty or null white-list number opens the ordinary contact screen; otherwise the
            // white-list contact screen opens.
            R.string.address_book -> {
                if (cardNumberByImei.isNullOrEmpty()) {
                    startForResult(FSeriesContactFragment(), F_SERIES_REQUEST_CODE)
                } else {
                    startForResult(FSeriesWhiteListContactFragment(), F_SERIES_REQUEST_CODE)
                }
            }
            R.string.fence_setting -> {
                ShowWebActivity.showFenceMapList(requireContext(), DeviceConfigMMKV.deviceInfo?.imei)
            }
            R.string.locate_setting -> {
                ShowWebActivity.showLocationMap(
                    requireContext(),
                    DeviceConfigMMKV.deviceInfo?.imei,
                    UserConfigMMKV.selectedFamilyId
                )
            }
            R.string.find_device -> {
                // Remote commands are guarded by a confirmation dialog. The command and its
                // progress start and end run in the closures given to runTask, with no failure
                // handler.
                newAlertDialog(R.string.sure_to_launch_search_device, {
                    runTask(
                        this,
                        FSeriesDeviceSettingsFragmentOnMenuClickClosure1x1(),
                        null,
                        FSeriesDeviceSettingsFragmentOnMenuClickClosure1x2(this),
                        FSeriesDeviceSettingsFragmentOnMenuClickClosure1x3(this)
                    )
                })
            }
            R.string.remote_shut_down -> {
                newAlertDialog(R.string.sure_to_remote_turn_off, confirm = {
                    runTask(
                        this,
                        FSeriesDeviceSettingsFragmentOnMenuClickClosure6x1(this),
                        null,
                        FSeriesDeviceSettingsFragmentOnMenuClickClosure6x2(this),
                        FSeriesDeviceSettingsFragmentOnMenuClickClosure6x3(this)
                    )
                })
            }
            R.string.scene_mode -> {
                startForResult(FSeriesSetProfileFragment(), F_SERIES_REQUEST_CODE)
            }
            R.string.do_not_disturb_mode_setting -> {
                start(F6SeriesDoNotDisturbModeFragment())
            }
            R.string.wifi_setting -> {
                startForResult(FSeriesSetWifiFragment(), F_SERIES_REQUEST_CODE)
            }
            // Threshold screens open only after alertConfig has loaded; before that a tap does
            // nothing. Each passes its current limits as arg1 and, where present, arg2. For
            // example, the temperature screen gets twMax as arg1 and twMin as arg2.
            R.string.spo2h_and_interval, R.string.spo2h_measure_alert_setting -> {
                alertConfig?.let {
                    startForResult(FSeriesUploadSpo2hSettingFragment().apply {
                        arguments = bundleOf(
                            "arg1" to it.spo2Min,
                        )
                    }, ALERT_CONFIG_REQUEST_CODE)
                }
            }
            R.string.guardian -> {
                startForResult(FSeriesGuardianshipFragment(), F_SERIES_REQUEST_CODE)
            }
            R.string.send_message -> {
                start(SendCommandTestFragment())
            }
            R.string.temperature_menu, R.string.temp_measure_alert_setting -> {
                alertConfig?.let {
                    startForResult(FSeriesUploadTempSettingFragment().apply {
                        arguments = bundleOf(
                            "arg1" to it.twMax,
                            "arg2" to it.twMin,
                        )
                    }, ALERT_CONFIG_REQUEST_CODE)
                }
            }
            R.string.heart_rate_menu, R.string.hr_measure_alert_setting -> {
                alertConfig?.let {
                    startForResult(FSeriesUploadHrSettingFragment().apply {
                        arguments = bundleOf(
                            "arg1" to it.heartMax,
                            "arg2" to it.heartMin,
                        )
                    }, ALERT_CONFIG_REQUEST_CODE)
                }
            }
            R.string.blood_pressure_alert_setting, R.string.bp_measure_alert_setting -> {
                alertConfig?.let {
                    startForResult(FSeriesUploadBPSettingFragment().apply {
                        arguments = bundleOf(
                            "arg1" to it.sbpMax,
                        )
                    }, ALERT_CONFIG_REQUEST_CODE)
                }
            }
            R.string.sedentary_remind_setting -> {
                startForResult(FSeriesSedentarySettingFragment(), F_SERIES_REQUEST_CODE)
            }
            R.string.timing_power -> {
                startForResult(FSeriesPowerTimerFragment(), F_SERIES_REQUEST_CODE)
            }
            R.string.event_memo -> {
                start(FSeriesMemoListFragment())
            }
            // Same split as the address book: a white-list number selects the white-list SOS
            // screen, otherwise the ordinary SOS screen opens.
            R.string.sos_help -> {
                if (cardNumberByImei.isNullOrEmpty()) {
                    startForResult(FSeriesSOSFragment(), F_SERIES_REQUEST_CODE)
                } else {
                    startForResult(FSeriesSOSFromWhiteListFragment(), F_SERIES_REQUEST_CODE)
                }
            }
            // Passes the whole alertConfig as arg1 rather than single limits, and is also skipped
            // while the config is null.
            R.string.health_monitor -> {
                alertConfig?.let {
                    startForResult(F6SeriesHealthMonitorFragment().apply {
                        arguments = bundleOf("arg1" to it)
                    }, ALERT_CONFIG_REQUEST_CODE)
                }
            }
        }
    }

    /**
     * Sends one toggle change through a closure that gets the row, the new state and this
     * fragment. A progress dialog is shown for the call, and no failure handler is passed.
     */
    private fun onToggleChanged(item: DeviceFunction, checked: Boolean) {
        runTask(this, FSeriesDeviceSettingsFragmentOnToggleChangedClosure(item, checked, this),
            null,
            {
                showProgressDialog(R.string.operating)
            },
            {
                dismissProgressDialog()
            })
    }

    /**
     * F6 list: four groups with ids 0 to 3. A single health monitor row stands in for the separate
     * temperature, heart rate, SpO2 and blood pressure rows. Step counting is its only toggle row.
     */
    private fun getF6SeriesFunctionList(): List<DeviceFunctionGroup> {
        return mutableListOf(
            DeviceFunctionGroup(
                0L,
                R.string.notifications_and_reminders, arrayListOf(
                    DeviceFunction(
                        0,
                        R.string.alert_reminder,
                    ),
                    DeviceFunction(
                        1,
                        R.string.alarm_settings,
                    ),
                    DeviceFunction(
                        5,
                        R.string.count_step,
                        hasToggle = true
                    ),
                    DeviceFunction(
                        6,
                        R.string.event_memo,
                    ),
                )
            ),
            DeviceFunctionGroup(
                1L,
                R.string.routine_function, arrayListOf(
                    DeviceFunction(
                        8,
                        R.string.check_foot_print,
                    ),
                    DeviceFunction(
                        9,
                        R.string.address_book,
                    ),
                )
            ),
            DeviceFunctionGroup(
                2L,
                R.string.setting, arrayListOf(
                    DeviceFunction(
                        11,
                        R.string.locate_setting,
                    ),
                    DeviceFunction(
                        13,
                        R.string.health_monitor,
                    ),
                    DeviceFunction(
                        15,
                        R.string.sedentary_remind_setting,
                    ),
                    DeviceFunction(
                        16,
                        R.string.sos_help,
                    ),
                    DeviceFunction(
                        17,
                        R.string.fence_setting,
                    ),
                )
            ),
            DeviceFunctionGroup(
                3L,
                R.string.other,
                arrayListOf(
                    DeviceFunction(
                        18,
                        R.string.find_device,
                        false,
                    ),
                    DeviceFunction(
                        21,
                        R.string.remote_shut_down,
                        false,
                    ),
                )
            )
        )
    }

    /**
     * Default F series list: it has both the low battery and the step count toggle rows, plus
     * event memo, scene mode, separate health threshold rows and the power timer.
     */
    private fun getFSeriesFunctionList(): List<DeviceFunctionGroup> {
        return mutableListOf(
            DeviceFunctionGroup(
                0L,
                R.string.notifications_and_reminders, arrayListOf(
                    DeviceFunction(
                        0,
                        R.string.alert_reminder,
                    ),
                    DeviceFunction(
                        1,
                        R.string.alarm_settings,
                    ),
                    DeviceFunction(
                        3,
                        R.string.low_battery_remind,
                        false,
                        hasToggle = true
                    ),
                    DeviceFunction(
                        5,
                        R.string.count_step,
                        false,
                        hasToggle = true
                    ),
                    DeviceFunction(
                        6,
                        R.string.event_memo,
                    ),
                )
            ),
            DeviceFunctionGroup(
                1L,
                R.string.routine_function, arrayListOf(
                    DeviceFunction(
                        8,
                        R.string.check_foot_print,
                    ),
                    DeviceFunction(
                        9,
                        R.string.address_book,
                    ),
                    DeviceFunction(
                        10,
                        R.string.scene_mode,
                    ),
                )
            ),
            DeviceFunctionGroup(
                2L,
                R.string.setting, arrayListOf(
                    DeviceFunction(
                        11,
                        R.string.locate_setting,
                    ),
                    DeviceFunction(
                        12,
                        R.string.temperature_menu,
                    ),
                    DeviceFunction(
                        13,
                        R.string.heart_rate_menu,
                    ),
                    DeviceFunction(
                        14,
                        R.string.spo2h_and_interval,
                    ),
                    DeviceFunction(
                        15,
                        R.string.blood_pressure_alert_setting,
                    ),
                    DeviceFunction(
                        16,
                        R.string.sos_help,
                    ),
                    DeviceFunction(
                        17,
                        R.string.fence_setting,
                    ),
                )
            ),
            DeviceFunctionGroup(
                3L,
                R.string.other, arrayListOf(
                    DeviceFunction(
                        20,
                        R.string.timing_power,
                    ),
                    DeviceFunction(
                        18,
                        R.string.find_device,
                        false,
                    ),
                    DeviceFunction(
                        21,
                        R.string.remote_shut_down,
                        false,
                    ),
                )
            ),
        )
    }

    /**
     * Used for names containing GT3 or AT4. It is the F series list without the event memo row.
     */
    private fun getAT4SeriesFunctionList(): List<DeviceFunctionGroup> {
        return mutableListOf(
            DeviceFunctionGroup(
                0L,
                R.string.notifications_and_reminders, arrayListOf(
                    DeviceFunction(
                        0,
                        R.string.alert_reminder,
                    ),
                    DeviceFunction(
                        1,
                        R.string.alarm_settings,
                    ),
                    DeviceFunction(
                        3,
                        R.string.low_battery_remind,
                        false,
                        hasToggle = true
                    ),
                    DeviceFunction(
                        5,
                        R.string.count_step,
                        false,
                        hasToggle = true
                    ),
                )
            ),
            DeviceFunctionGroup(
                1L,
                R.string.routine_function, arrayListOf(
                    DeviceFunction(
                        8,
                        R.string.check_foot_print,
                    ),
                    DeviceFunction(
                        9,
                        R.string.address_book,
                    ),
                    DeviceFunction(
                        10,
                        R.string.scene_mode,
                    ),
                )
            ),
            DeviceFunctionGroup(
                2L,
                R.string.setting, arrayListOf(
                    DeviceFunction(
                        11,
                        R.string.locate_setting,
                    ),
                    DeviceFunction(
                        12,
                        R.string.temperature_menu,
                    ),
                    DeviceFunction(
                        13,
                        R.string.heart_rate_menu,
                    ),
                    DeviceFunction(
                        14,
                        R.string.spo2h_and_interval,
                    ),
                    DeviceFunction(
                        15,
                        R.string.blood_pressure_alert_setting,
                    ),
                    DeviceFunction(
                        16,
                        R.string.sos_help,
                    ),
                    DeviceFunction(
                        17,
                        R.string.fence_setting,
                    ),
                )
            ),
            DeviceFunctionGroup(
                3L,
                R.string.other,
                arrayListOf(
                    DeviceFunction(
                        20,
                        R.string.timing_power,
                    ),
                    DeviceFunction(
                        18,
                        R.string.find_device,
                        false,
                    ),
                    DeviceFunction(
                        21,
                        R.string.remote_shut_down,
                        false,
                    ),
                )
            ),
        )
    }

    /**
     * Used for names containing GT4. It has the same groups and rows as the AT4 list.
     */
    private fun getGT4SeriesFunctionList(): List<DeviceFunctionGroup> {
        return mutableListOf(
            DeviceFunctionGroup(
                0L,
                R.string.notifications_and_reminders, arrayListOf(
                    DeviceFunction(
                        0,
                        R.string.alert_reminder,
                    ),
                    DeviceFunction(
                        1,
                        R.string.alarm_settings,
                    ),
                    DeviceFunction(
                        3,
                        R.string.low_battery_remind,
                        false,
                        hasToggle = true
                    ),
                    DeviceFunction(
                        5,
                        R.string.count_step,
                        false,
                        hasToggle = true
                    ),
                )
            ),
            DeviceFunctionGroup(
                1L,
                R.string.routine_function, arrayListOf(
                    DeviceFunction(
                        8,
                        R.string.check_foot_print,
                    ),
                    DeviceFunction(
                        9,
                        R.string.address_book,
                    ),
                    DeviceFunction(
                        10,
                        R.string.scene_mode,
                    ),
                )
            ),
            DeviceFunctionGroup(
                2L,
                R.string.setting, arrayListOf(
                    DeviceFunction(
                        11,
                        R.string.locate_setting,
                    ),
                    DeviceFunction(
                        12,
                        R.string.temperature_menu,
                    ),
                    DeviceFunction(
                        13,
                        R.string.heart_rate_menu,
                    ),
                    DeviceFunction(
                        14,
                        R.string.spo2h_and_interval,
                    ),
                    DeviceFunction(
                        15,
                        R.string.blood_pressure_alert_setting,
                    ),
                    DeviceFunction(
                        16,
                        R.string.sos_help,
                    ),
                    DeviceFunction(
                        17,
                        R.string.fence_setting,
                    ),
                )
            ),
            DeviceFunctionGroup(
                3L,
                R.string.other,
                arrayListOf(
                    DeviceFunction(
                        20,
                        R.string.timing_power,
                    ),
                    DeviceFunction(
                        18,
                        R.string.find_device,
                        false,
                    ),
                    DeviceFunction(
                        21,
                        R.string.remote_shut_down,
                        false,
                    ),
                )
            ),
        )
    }

    /**
     * Layout inflated for this screen; every findViewById above looks up views in it.
     */
    override fun setViewLayout(): Int = R.layout.fragment_device_settings
}
