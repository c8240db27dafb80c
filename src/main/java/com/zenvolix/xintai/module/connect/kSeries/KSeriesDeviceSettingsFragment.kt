/*
 * Shows the settings screen for a K-series device: a header with picture, model, IMEI, battery and
 * a location line, above an expandable list of function menus. initialize builds the list and its
 * adapter, bindEvent wires clicks and toggles, and doExtra shows cached settings, refreshes them
 * through KSeriesNetworkService and may prompt for card activation or for contacts. refreshSetting
 * is the shared reload path: it stores the device settings in DeviceConfigMMKV and fills
 * alertConfig, cardActiveStatus and cardNumberByImei. onMenuClick later reads those fields to pick
 * child screens and fill their arguments. Reloads also run on resume, when the fragment becomes
 * visible and on fragment results.
 */
package com.zenvolix.xintai.module.connect.kSeries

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
import com.zenvolix.xintai.entity.KSeriesDeviceSettings
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceFunctionAdapter
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getAddressDesc
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.imageview.ShapeableImageView
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.jstudio.jkit.ToastKit

class KSeriesDeviceSettingsFragment : CommonFragment() {

    /**
     * Set in initialize and read by bindEvent's click block and by inflateSetting, so initialize
     * has to run before either of them touches it.
     */
    private lateinit var functionList: List<DeviceFunctionGroup>
    private lateinit var adapter: DeviceFunctionAdapter
    /**
     * Filled by refreshSetting and read once in doExtra to decide whether to offer card
     * activation; null means no status has been loaded yet.
     */
    private var cardActiveStatus: CardActiveStatus? = null
    /**
     * Filled by refreshSetting. When it is null, the alert reminder screen gets all-zero switches
     * and the four threshold menus do nothing.
     */
    private var alertConfig: AlertConfig? = null
    /**
     * A null or empty value sends the address book and SOS menus to the plain contact screens; any
     * other value sends them to the white-list variants. doExtra uses the same test to choose how
     * it checks for contacts.
     */
    private var cardNumberByImei: String? = null
    /**
     * Set only at the end of doExtra, so onResume reloads only after doExtra has run and leaves
     * the first load to doExtra.
     */
    private var isLoaded = false

    override fun setViewLayout(): Int {
        return R.layout.fragment_device_settings
    }

    override fun initialize() {
        ImageKit.run {
            ImageKit.with(this@KSeriesDeviceSettingsFragment)
                .loadOssUrl(DeviceConfigMMKV.deviceInfo?.picturePath)
                .into(requireView().findViewById<ShapeableImageView>(R.id.deviceFace))
        }
        requireView().findViewById<TextView>(R.id.deviceModel).text =
            DeviceConfigMMKV.kSeriesDeviceName
        // The adapter and the click block both index into this list by group and child position,
        // so the list must exist before the adapter is built.
        functionList = getKSeriesFunctionList()
        val expandableItemManager = RecyclerViewExpandableItemManager(null)
        adapter = DeviceFunctionAdapter(functionList)
        requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).adapter =
            expandableItemManager.createWrappedAdapter(adapter)
        (requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        expandableItemManager.attachRecyclerView(requireView().findViewById(R.id.functionRecyclerView))
        // All groups start expanded, so every menu is visible without tapping a group header.
        expandableItemManager.expandAll()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.disconnect).setOnClickListener {
            newAlertDialog(
                R.string.confirm_disconnect,
                confirm = KSeriesDeviceSettingsFragmentBindEventClosure2x1(this),
                yesRes = R.string.still_unbind
            )
        }
        // Items are looked up by position in functionList, and items whose isSupport is false
        // ignore taps.
        adapter.onItemClickBlock = { parentIndex, childIndex ->
            val menu = functionList[parentIndex].children[childIndex]
            if (menu.isSupport) {
                onMenuClick(menu)
            }
        }
        // The toggle's new state is handed to a coroutine bound to the view lifecycle, so the work
        // is dropped if the fragment is destroyed.
        adapter.onToggleChanged = { toggleMenu, toggleState ->
            runTask(lifecycleScope, KSeriesDeviceSettingsFragmentBindEventClosure4x1(toggleState, this))
        }
    }


    override fun doExtra() {
        // The progress dialog wraps the whole sequence: cached display, network refresh, card
        // check and contact check.
        runTask(this, {
            val deviceSettings = DeviceConfigMMKV.kSettings
            if (deviceSettings != null) {
                // Cached settings are drawn first, so the header has content before the network
                // round trip in refreshSetting finishes.
                inflateSetting(deviceSettings)
            }
            refreshSetting()
            // refreshSetting has already shown a toast and navigated back when it found no
            // settings, so the checks below are skipped in that case.
            if (DeviceConfigMMKV.kSettings == null) {
                return@runTask
            }
            val cardActiveStatus = cardActiveStatus
            if (cardActiveStatus != null) {
                // The activation prompt is shown only when status is 1 and data holds the exact
                // value compared here. It returns early, so the contact prompt never appears in
                // the same pass.
                if (cardActiveStatus.status == 1) {
                    // the SIM card is not activated yet, ask to activate it first
                    if (cardActiveStatus.data == "未激活") {
                        newAlertDialog(
                            R.string.activate_watch,
                            confirm = KSeriesDeviceSettingsFragmentDoExtraClosure1x2(this@KSeriesDeviceSettingsFragment),
                            yesRes = R.string.activate_now
                        )
                        return@runTask
                    }
                }
            }
            // Without a card number, the contacts come from the phl field of the cached settings.
            // With one, the white list is queried from the server, and an empty result triggers
            // the same prompt.
            if (cardNumberByImei.isNullOrEmpty()) {
                if (DeviceConfigMMKV.kSettings?.phl.isNullOrEmpty()) {
                    newAlertDialog(
                        R.string.ask_to_add_contact,
                        confirm = KSeriesDeviceSettingsFragmentDoExtraClosure1x3(this@KSeriesDeviceSettingsFragment)
                    )
                }
            } else {
                val contact =
                    KSeriesNetworkService.queryAllWhiteListContact()
                if (contact.isEmpty()) {
                    newAlertDialog(
                        R.string.ask_to_add_contact,
                        confirm = KSeriesDeviceSettingsFragmentDoExtraClosure1x4(this@KSeriesDeviceSettingsFragment)
                    )
                }
            }
        }, onError = KSeriesDeviceSettingsFragmentDoExtraClosure2, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
        isLoaded = true
    }


    /**
     * Dispatches on the item's string resource rather than its position, so reordering
     * getKSeriesFunctionList does not break routing. A new item needs its own branch here or
     * tapping it does nothing.
     */
    private fun onMenuClick(menu: DeviceFunction) {
        when (menu.nameRes) {
            R.string.fence_setting -> {
                ShowWebActivity.showFenceMapList(
                    requireContext(),
                    DeviceConfigMMKV.deviceInfo?.imei
                )
            }

            R.string.address_book -> {
                if (cardNumberByImei.isNullOrEmpty()) {
                    start(KSeriesContactFragment())
                } else {
                    start(KSeriesWhiteListContactFragment())
                }
            }

            R.string.find_device -> {
                // Both remote commands ask for confirmation first and run with onError set to
                // null. The progress handling is left to the closures passed as onStart and
                // onFinally.
                newAlertDialog(
                    R.string.sure_to_launch_search_device,
                    confirm = {
                        runTask(
                            this,
                            block = KSeriesDeviceSettingsFragmentOnMenuClickClosure5x1(),
                            onError = null,
                            onStart = KSeriesDeviceSettingsFragmentOnMenuClickClosure5x2(this),
                            onFinally = KSeriesDeviceSettingsFragmentOnMenuClickClosure5x3(this)
                        )
                    })
            }

            R.string.remote_shut_down -> {
                newAlertDialog(
                    R.string.sure_to_remote_turn_off,
                    confirm = {
                        runTask(
                            this,
                            block = KSeriesDeviceSettingsFragmentOnMenuClickClosure6x1(this),
                            onError = null,
                            onStart = KSeriesDeviceSettingsFragmentOnMenuClickClosure6x2(this),
                            onFinally = KSeriesDeviceSettingsFragmentOnMenuClickClosure6x3(this)
                        )
                    })
            }

            R.string.guardian -> {
                start(KSeriesGuardianshipFragment())
            }

            R.string.alert_reminder -> {
                // The positional order heart, temperature, blood pressure is not kept: index 0 is
                // heart, 1 is tw, 2 is spo2, 3 is bp and 4 is fence. A missing config yields five
                // zeros, for example [0,0,0,0,0].
                val statusArray = intArrayOf(
                    alertConfig?.heartSwitch ?: 0,
                    alertConfig?.twSwitch ?: 0,
                    alertConfig?.spo2Switch ?: 0,
                    alertConfig?.bpSwitch ?: 0,
                    alertConfig?.fenceSwitch ?: 0,
                )
                val fragment = KSeriesAlertSettingFragment().apply {
                    this.arguments = bundleOf(
                        "arg1" to statusArray
                    )
                }
                start(fragment)
            }

            R.string.alarm_settings -> {
                start(KSeriesAlarmClockListFragment())
            }

            R.string.data_upload_frequency_setting -> {
                start(KSeriesUploadDataSettingFragment())
            }

            R.string.check_foot_print -> {
                ShowWebActivity.showFootPrint(requireContext(), UserConfigMMKV.selectedFamilyId)
            }

            R.string.hr_alert_setting -> {
                // Each threshold screen opens only once alertConfig has loaded; before that, a tap
                // on these items is silently ignored.
                alertConfig?.let {
                    val fragment = KSeriesUploadHrSettingFragment().apply {
                        this.arguments = bundleOf(
                            "arg1" to it.heartMax,
                            "arg2" to it.heartMin,
                        )
                    }
                    start(fragment)
                }
            }

            R.string.temperature_alert_setting -> {
                alertConfig?.let {
                    val fragment = KSeriesUploadTempSettingFragment().apply {
                        this.arguments = bundleOf("arg1" to it.twMax, "arg2" to it.twMin)
                    }
                    start(fragment)
                }
            }

            R.string.bp_alert_setting -> {
                alertConfig?.let {
                    val fragment = KSeriesBPAlertSettingFragment().apply {
                        this.arguments = bundleOf("arg1" to it.sbpMax)
                    }
                    start(fragment)
                }
            }

            R.string.spo2h_alert_setting -> {
                alertConfig?.let {
                    val fragment = KSeriesSpo2hAlertSettingFragment().apply {
                        this.arguments = bundleOf("arg1" to it.spo2Min)
                    }
                    start(fragment)
                }
            }

            R.string.scene_mode -> {
                start(KSeriesSetProfileFragment())
            }

            R.string.sos_help -> {
                if (cardNumberByImei.isNullOrEmpty()) {
                    start(KSeriesSOSFragment())
                } else {
                    start(KSeriesSOSFromWhiteListFragment())
                }
            }
        }

    }

    //解绑
    internal fun unbindDeviceFromCloud(imei: String?) {
        // finish runs only when disconnectDevice returns without throwing. Because onError is
        // null, a failure leaves the activity open, and the progress dialog is dismissed in
        // onFinally.
        runTask(this, block = {
            KSeriesNetworkService.disconnectDevice()
            supportActivity.finish()
        }, onError = null, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    /**
     * A suspend function, so callers run it inside runTask. It makes three requests in sequence,
     * and the card status and white-list lookups depend on the IMEI from the first response.
     */
    internal suspend fun refreshSetting() {
        val response = KSeriesNetworkService.getAlertAndDeviceInfo()
        alertConfig = response.alertConfig
        // The fresh settings overwrite the shared cache even when they are null, so a failed
        // lookup also clears what other screens read from DeviceConfigMMKV.
        DeviceConfigMMKV.kSettings = response.kSeriesDeviceSettings
        val deviceSettings = DeviceConfigMMKV.kSettings
        if (deviceSettings == null) {
            ToastKit.show(R.string.cannot_find_device_info)
            // Leaves the screen when the device has no settings, because the remaining lookups
            // need its IMEI.
            supportActivity.onBackPressedSupport()
            return
        }
        val imei = deviceSettings.imei
        cardActiveStatus = KSeriesNetworkService.getCardActiveStatus(imei)
        cardNumberByImei = KSeriesNetworkService.shouldShowWhiteList(imei)
        inflateSetting(deviceSettings)
    }


    override fun onResume() {
        super.onResume()
        // The first resume is skipped because doExtra already performs the initial load with a
        // progress dialog.
        if (isLoaded) {
            runTask(lifecycleScope, block = {
                refreshSetting()
            })
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Reloads only when the fragment is shown again, so returning to it through show/hide
        // navigation picks up changes made in child screens.
        if (hidden) {
            return
        }
        runTask(lifecycleScope, block = {
            refreshSetting()
        })
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Any result from a started child screen triggers a full reload, whatever its requestCode
        // or resultCode.
        runTask(this, block = {
            refreshSetting()
        }, onError = KSeriesDeviceSettingsFragmentOnFragmentResultClosure2)
    }

    private fun inflateSetting(deviceSettings: KSeriesDeviceSettings) {
        // The address lookup runs in a coroutine, so the location line fills in after the IMEI and
        // battery text set below it. The lookup uses a radius of 200.
        runTask(lifecycleScope, block = {
            val address = getAddressDesc(
                supportActivity,
                LatLonPoint(
                    deviceSettings.lat,
                    deviceSettings.lon
                ),
                200f
            )
            val addressStr =
                if (address?.regeocodeAddress?.formatAddress.isNullOrEmpty()) forString(R.string.unknown_location) else address?.regeocodeAddress?.formatAddress
            requireView().findViewById<TextView>(R.id.deviceExtraInfo).text =
                "${forString(R.string.locate)}: ${addressStr}\n${forString(R.string.last_update)}:${deviceSettings.updateTime}"
            requireView().findViewById<TextView>(R.id.deviceExtraInfo).text =
                StringBuilder().let {
                    // With locationTime "08:00", the text has three lines: location, latest locate
                    // time and last update. With an empty or null locationTime, it has two lines.
                    it.append("${forString(R.string.locate)}: ${addressStr}")
                    it.append("\n")
                    if (!deviceSettings.locationTime.isNullOrEmpty()) {
                        it.append("${forString(R.string.latest_locate_time)}: ${deviceSettings.locationTime}")
                        it.append("\n")
                    }
                    it.append("${forString(R.string.last_update)}: ${deviceSettings.updateTime}")
                    it
                }.toString()
        })

        // These two fields are written synchronously from the passed settings, so they update even
        // if the address coroutine is cancelled.
        requireView().findViewById<TextView>(R.id.connectState).text =
            "IMEI:${deviceSettings.imei}"
        requireView().findViewById<TextView>(R.id.deviceBattery).text =
            "${deviceSettings.electric}%"

        functionList[1].children.find { it.nameRes == R.string.count_step }?.apply {
            this.toggleState = deviceSettings.pedo == 1
            adapter.notifyItemChanged(8)
        }
    }


    /**
     * Builds four groups: reminders, routine functions, settings and other. The two remote
     * commands in the last group pass false as a third argument, while every other item uses the
     * constructor's default.
     */
    private fun getKSeriesFunctionList(): List<DeviceFunctionGroup> {
        return arrayListOf(
            DeviceFunctionGroup(
                0,
                R.string.notifications_and_reminders,
                arrayListOf(
                    DeviceFunction(0, R.string.alert_reminder),
                    DeviceFunction(1, R.string.alarm_settings),
                )
            ),
            DeviceFunctionGroup(
                1,
                R.string.routine_function,
                arrayListOf(
                    DeviceFunction(11, R.string.check_foot_print),
                    DeviceFunction(12, R.string.address_book),
                    DeviceFunction(13, R.string.scene_mode),
                )
            ),
            DeviceFunctionGroup(
                2,
                R.string.setting,
                arrayListOf(
                    DeviceFunction(20, R.string.data_upload_frequency_setting),
                    DeviceFunction(21, R.string.hr_alert_setting),
                    DeviceFunction(22, R.string.bp_alert_setting),
                    DeviceFunction(23, R.string.spo2h_alert_setting),
                    DeviceFunction(24, R.string.temperature_alert_setting),
                    DeviceFunction(25, R.string.sos_help),
                    DeviceFunction(26, R.string.fence_setting),
                )
            ),
            DeviceFunctionGroup(
                3,
                R.string.other,
                arrayListOf(
                    DeviceFunction(30, R.string.find_device, false),
                    DeviceFunction(31, R.string.remote_shut_down, false),
                )
            )
        )
    }

}
