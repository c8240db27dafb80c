/*
 * Shows the settings screen for one device: its picture, model name, battery, last sync time and
 * wear state, plus an expandable list of function groups. initialize builds the list and its
 * adapter. bindEvent then routes each tapped item by its label resource to a child fragment, a web
 * page, a confirmation dialog or a background task. doExtra performs the first load under a
 * progress dialog. After that load, onResume and onHiddenChanged reload the same data. The alert
 * configuration is stored on the host activity, so this fragment and the pages it opens share one
 * copy.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.AlertConfig
import com.zenvolix.xintai.entity.DeviceFunction
import com.zenvolix.xintai.entity.DeviceFunctionGroup
import com.zenvolix.xintai.entity.WearStatus
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceFunctionAdapter
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.newAlertDialog
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import kotlinx.android.synthetic.main.fragment_iw36_device_settings.view.*

import rxhttp.toParser
import rxhttp.tryAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The alertConfig accessors cast supportActivity, so this fragment must be hosted by
 * IW36SeriesDeviceSettingActivity or any read or write of alertConfig throws ClassCastException.
 */
class IW36SeriesDeviceSettingsFragment : CommonFragment() {
    // Shared with the hosting activity; the local copy is kept in sync on every write
    private var alertConfig: AlertConfig? = null
        get() = (supportActivity as IW36SeriesDeviceSettingActivity).alertConfig
        set(value) {
            (supportActivity as IW36SeriesDeviceSettingActivity).alertConfig = value
            field = value
        }
    /**
     * Built once in initialize. The click handler indexes it directly with the adapter's group and
     * child positions, so the adapter must be given this same list.
     */
    private lateinit var functionList: List<DeviceFunctionGroup>
    /**
     * lateinit, so bindEvent reads it safely only after initialize has assigned it; otherwise
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var adapter: DeviceFunctionAdapter
    /**
     * Becomes true only if refreshSetting inside doExtra returns without throwing, including its
     * early return when no settings are stored. Until then onResume skips reloading, so the first
     * resume does not duplicate the initial load.
     */
    private var isLoaded = false

    override fun initialize() {
        ImageKit.loadOssUrl(ImageKit.with(this), DeviceConfigMMKV.deviceInfo?.picturePath)
            .into(requireView().deviceFace)
        requireView().deviceModel.text = DeviceConfigMMKV.iw36SeriesDeviceName

        functionList = getIW36Function()

        // Passing null as saved state means every group starts from the default state, and
        // expandAll below opens all four groups after the manager is attached.
        val expandableItemManager = RecyclerViewExpandableItemManager(null)
        adapter = DeviceFunctionAdapter(functionList)
        requireView().functionRecyclerView.adapter =
            expandableItemManager.createWrappedAdapter(adapter)
        (requireView().functionRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        expandableItemManager.attachRecyclerView(requireView().functionRecyclerView)
        expandableItemManager.expandAll()
    }

    override fun bindEvent() {
        requireView().collapseAppBarLeftButton.setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().connectStateLayout.setOnClickListener {
            // The imei comes from the settings that refreshSetting stores; before the first load,
            // the fallback is passed instead.
            val imei = DeviceConfigMMKV.iw36Settings?.imei ?: ""
            ShowWebActivity.showMF2ConnectStatus(requireContext(), imei)
        }
        // Dispatch is keyed on each child's nameRes, not its id. A label with no matching branch
        // does nothing, because the when has no else.
        adapter.onItemClickBlock = { groupPosition, childPosition ->
            when (functionList[groupPosition].children[childPosition].nameRes) {
                R.string.sos_help -> {
                    start(IW36SeriesSOSContactFragment())
                }
                R.string.address_book -> {
                    start(IW36SeriesContactFragment())
                }
                R.string.hr_measure_alert_setting -> {
                    // Either value is null when no alert config has been loaded, and the child
                    // fragment then receives null under that key. "arg1" carries the upper bound
                    // and "arg2" the lower one.
                    val heartMax = alertConfig?.heartMax
                    val heartMin = alertConfig?.heartMin
                    start(
                        IW36SeriesUploadHrSettingFragment::class.java.newInstance().apply {
                            arguments = bundleOf("arg1" to heartMax, "arg2" to heartMin)
                        }
                    )
                }
                R.string.temp_measure_alert_setting -> {
                    val twMax = alertConfig?.twMax
                    val twMin = alertConfig?.twMin
                    start(
                        IW36SeriesUploadTempSettingFragment::class.java.newInstance().apply {
                            arguments = bundleOf("arg1" to twMax, "arg2" to twMin)
                        }
                    )
                }
                R.string.spo2h_measure_alert_setting -> {
                    val spo2Min = alertConfig?.spo2Min

                    start(
                        IW36SeriesUploadSpo2hSettingFragment::class.java.newInstance().apply {
                            arguments = bundleOf("arg1" to spo2Min)
                        }
                    )
                }
                R.string.alarm_settings -> {
                    start(IW36SeriesAlarmClockListFragment())
                }
                R.string.check_foot_print -> {
                    ShowWebActivity.showFootPrint(requireContext(), UserConfigMMKV.selectedFamilyId)
                }
                R.string.alert_setting -> {
                    // Positional switch flags in the order heart, temperature, SpO2, blood
                    // pressure, fence, each defaulting to 0. For example, with no config the array
                    // is [0,0,0,0,0]. The receiving fragment must read the same order.
                    val args = intArrayOf(
                        alertConfig?.heartSwitch ?: 0,
                        alertConfig?.twSwitch ?: 0, alertConfig?.spo2Switch ?: 0,
                        alertConfig?.bpSwitch ?: 0, alertConfig?.fenceSwitch ?: 0
                    )
                    start(
                        IW36SeriesAlertSettingFragment::class.java.newInstance().apply {
                            arguments = bundleOf("arg1" to args)
                        }
                    )
                }
                R.string.find_device -> {
                    // Launched in lifecycleScope, so the task is cancelled when this fragment's
                    // lifecycle is destroyed.
                    lifecycleScope.runTask(IW36SeriesDeviceSettingsFragmentBindEventClosure3x1())
                }
                R.string.take_photo -> {
                    lifecycleScope.runTask(IW36SeriesDeviceSettingsFragmentBindEventClosure3x2())
                }
                R.string.remote_shut_down -> {
                    // The action object receives this fragment so it can act on it once created by
                    // the dialog helper.
                    newAlertDialog(
                        R.string.sure_to_remote_turn_off,
                        IW36SeriesDeviceSettingsFragmentBindEventClosure3x3(this)
                    )
                }
                R.string.factory_reset -> {
                    newAlertDialog(
                        R.string.confirm_factory_rest,
                        IW36SeriesDeviceSettingsFragmentBindEventClosure3x4(this)
                    )
                }
                R.string.fence_setting -> {
                    // The fence and location pages take the imei from deviceInfo, while the
                    // connect-status page uses iw36Settings.
                    val imei = DeviceConfigMMKV.deviceInfo?.imei
                    ShowWebActivity.showFenceMapList(requireContext(), imei)
                }
                R.string.data_upload_interval_setting -> {
                    start(IW36SeriesDataUploadSettingFragment())
                }
                R.string.locate_setting -> {
                    val imei = DeviceConfigMMKV.deviceInfo?.imei
                    ShowWebActivity.showLocationMap(
                        requireContext(),
                        imei,
                        UserConfigMMKV.selectedFamilyId
                    )
                }
                R.string.bp_measure_alert_setting -> {
                    start(
                        IW36SeriesUploadBPSettingFragment::class.java.newInstance().apply {
                            arguments = bundleOf("arg1" to alertConfig?.sbpMax)
                        }
                    )
                }
                R.string.hrv_measure_setting -> {
                    start(IW36SeriesHRVMeasureSettingFragment())
                }
                R.string.ppg_measure_setting -> {
                    start(IW36SeriesPPGMeasureSettingFragment())
                }
                R.string.voice_play -> {
                    // Shown as a frameless dialog on the parent fragment manager rather than
                    // started with start, so it overlays this screen.
                    IW36SeriesVoiceDialogFragment::class.java.newInstance()
                        .apply {
                            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                        }.show(parentFragmentManager, null)
                }
            }
        }

        requireView().disconnect.setOnClickListener {
            // yesRes replaces the positive button's label with still_unbind.
            newAlertDialog(
                R.string.confirm_disconnect,
                IW36SeriesDeviceSettingsFragmentBindEventClosure4x1(this),
                yesRes = R.string.still_unbind
            )
        }
    }

    override fun doExtra() {
        // The third lambda shows and the fourth dismisses the progress dialog around the load.
        // isLoaded is set only after refreshSetting completes.
        runTask({
            refreshSetting()
            isLoaded = true
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun refreshSetting() {
        val response = IW36SeriesNetWorkService.getAlertAndDeviceInfo()
        // Goes through the property setter, so the host activity's copy is replaced too.
        alertConfig = response.alertConfig
        DeviceConfigMMKV.iw36Settings = response.iW36SeriesDeviceSettings
        // Reads the settings back from storage. If that yields null, the method returns here,
        // leaving the labels unchanged and skipping the follow-up task.
        val settings = DeviceConfigMMKV.iw36Settings ?: return
        val uid = UserConfigMMKV.user?.uid

        // tryAwait yields null instead of throwing when the request or parsing fails. A failed
        // status call therefore leaves the connect label as it was, while battery and sync time
        // still update.
        val status = getRequest(
            "/deviceWear/getLastOne",
            hashMapOf("imei" to settings.imei, "uid" to uid)
        ).toParser(ResultBodyDataParser<WearStatus>(typeOf<WearStatus>().javaType)).tryAwait()
        if (status != null) {
            requireView().connectState.text = status.wearStr
            requireView().connectState.setTextColor(status.wearColorResId.forColor())
        }
        // For example, electric 80 is shown as "80%".
        requireView().deviceBattery.text = "${settings.electric}%"
        // A fixed label prefix followed by the settings' updateTime value as it is.
        requireView().lastSync.text = "\u6700\u540e\u66f4\u65b0: ${settings.updateTime}"

        // The follow-up task gets this fragment and the same settings snapshot used for the labels
        // above.
        lifecycleScope.runTask(
            IW36SeriesDeviceSettingsFragmentRefreshSettingClosure2x2(this, settings)
        )
    }

    override fun onResume() {
        super.onResume()
        // Skipped until the first load in doExtra has finished, so the two calls do not both fetch
        // on first display.
        if (!isLoaded) {
            return
        }
        lifecycleScope.runTask {
            refreshSetting()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Reloads only when the fragment becomes visible again, not when it is hidden.
        if (hidden) {
            return
        }
        lifecycleScope.runTask {
            refreshSetting()
        }
    }

    /**
     * Group ids 0 to 3 match their list positions. Child ids are grouped by tens per group: 0 to
     * 1, 12 to 15, 20 to 28 (23 is skipped), then 30 and 33. The click handler ignores these ids
     * and matches on the label resource.
     */
    private fun getIW36Function(): List<DeviceFunctionGroup> {
        return mutableListOf(
            DeviceFunctionGroup(
                0,
                R.string.notifications_and_reminders,
                listOf(
                    DeviceFunction(
                        0,
                        R.string.alarm_settings
                    ),
                    DeviceFunction(
                        1,
                        R.string.alert_setting
                    )
                )
            ),
            DeviceFunctionGroup(
                1,
                R.string.routine_function,
                listOf(
                    DeviceFunction(
                        12,
                        R.string.address_book
                    ),
                    DeviceFunction(
                        13,
                        R.string.sos_help
                    ),
                    DeviceFunction(
                        14,
                        R.string.check_foot_print
                    ),
                    DeviceFunction(
                        15,
                        R.string.voice_play
                    )
                )
            ),
            DeviceFunctionGroup(
                2,
                R.string.setting,
                listOf(
                    DeviceFunction(
                        20,
                        R.string.data_upload_interval_setting
                    ),
                    DeviceFunction(
                        21,
                        R.string.locate_setting
                    ),
                    DeviceFunction(
                        22,
                        R.string.hr_measure_alert_setting
                    ),
                    DeviceFunction(
                        24,
                        R.string.temp_measure_alert_setting
                    ),
                    DeviceFunction(
                        25,
                        R.string.spo2h_measure_alert_setting
                    ),
                    DeviceFunction(
                        26,
                        R.string.ppg_measure_setting
                    ),
                    DeviceFunction(
                        27,
                        R.string.hrv_measure_setting
                    ),
                    DeviceFunction(
                        28,
                        R.string.fence_setting
                    )
                )
            ),
            DeviceFunctionGroup(
                3, R.string.other, listOf(
                    DeviceFunction(30, R.string.find_device, false),
                    DeviceFunction(33, R.string.factory_reset, false),
                )
            )
        )
    }

    /**
     * The layout supplies every view that initialize, bindEvent and refreshSetting look up through
     * requireView.
     */
    override fun setViewLayout(): Int {
        return R.layout.fragment_iw36_device_settings
    }
}
