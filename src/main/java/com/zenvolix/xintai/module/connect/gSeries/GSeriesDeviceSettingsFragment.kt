/*
 * Shows the status of a bound G-series wearable (connection label, picture, name, MAC, battery)
 * above an expandable menu of device functions, and routes each tap to a sub-screen, a measurement
 * screen, a confirmation dialog or a toast. initialize builds the menu list and the adapter, and
 * bindEvent then puts its click callback on that adapter, so bindEvent relies on initialize having
 * run. doExtra asks the device for its battery level and fetches the user's alert configuration
 * over the network. That configuration fills the arguments of the alert sub-screens, and it is
 * fetched again whenever one of them returns RESULT_OK under requestCodeX.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.zenvolix.xintai.module.device.hBand.HBandEcgDetectActivity
import android.app.Activity
import android.os.Bundle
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
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.CameraActivity
import com.zenvolix.xintai.module.connect.DeviceFunctionAdapter
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.imageview.ShapeableImageView
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.jstudio.jkit.ToastKit
import com.evmero.protocol.model.enums.EFunctionStatus
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class GSeriesDeviceSettingsFragment : CommonFragment() {
    /**
     * All three startForResult calls share this code, so onFragmentResult cannot tell which alert
     * screen returned; any OK result triggers a full config reload.
     */
    private val requestCodeX = 444

    private lateinit var functionList: MutableList<DeviceFunctionGroup>

    private lateinit var adapter: DeviceFunctionAdapter
    /**
     * Stays null until the fetch completes, or for good when no user is stored; the menu code then
     * passes 0 for each switch and null for spo2Min and sbpMax.
     */
    private var alertConfig: AlertConfig? = null

    override fun initialize() {
        // With no G-series model bound, the host activity is closed and the method returns before
        // any view is filled or the adapter is created.
        if (!DeviceConfigMMKV.isGSeriesModelBound()) {
            ToastKit.show(R.string.reconnect_required)
            supportActivity.finish()
            return
        }
        // 139 is the "connected" state reported by BaseService
        requireView().findViewById<TextView>(R.id.connectState).setText(if (BaseService.liveConnectingDeviceState.value == BaseService.CONNECT_STATE_COMPLETE) {
            R.string.connected
        } else {
            R.string.not_connected
        })
        ImageKit.loadOssUrl(ImageKit.with(this), DeviceConfigMMKV.deviceInfo?.picturePath).into(requireView().findViewById<ShapeableImageView>(R.id.deviceFace))
        requireView().findViewById<TextView>(R.id.deviceModel).text = DeviceConfigMMKV.getGSeriesDeviceName()
        requireView().findViewById<TextView>(R.id.deviceExtraInfo).text = DeviceConfigMMKV.gSeriesDeviceMac

        functionList =
            getGSeriesFunctionList()

        // Null saved state means expansion is not restored; expandAll at the end opens every group
        // instead.
        val mRecyclerViewExpandableItemManager =
            RecyclerViewExpandableItemManager(null)
        adapter = DeviceFunctionAdapter(functionList)
        requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).adapter =
            mRecyclerViewExpandableItemManager.createWrappedAdapter(adapter)
        (requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Attached after the wrapped adapter is set on the same RecyclerView.
        mRecyclerViewExpandableItemManager.attachRecyclerView(requireView().findViewById<RecyclerView>(R.id.functionRecyclerView))

        // 展开全部
        mRecyclerViewExpandableItemManager.expandAll()
    }

    override fun bindEvent() {
        requireView().findViewById<ShapeableImageView>(R.id.deviceFace).setOnClickListener {

        }
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.disconnect).setOnClickListener {
            // The confirm action is handed to a closure object that keeps a reference to this
            // fragment.
            newAlertDialog(
                R.string.sure_to_unbind_device,
                GSeriesDeviceSettingsFragmentBindEventClosure3x1(this@GSeriesDeviceSettingsFragment)
            )
        }

        // Observed with the fragment as lifecycle owner; a value of 85 is shown as "85%".
        BaseService.liveDeviceBattery.observe(this) {
            requireView().findViewById<TextView>(R.id.deviceBattery).text = "$it%"
        }

        // The positions index functionList directly, which works because the adapter was built
        // from this same list instance. Items with a sub-menu go to onMenuClick; the rest are
        // matched on nameRes, and unmatched ones do nothing.
        adapter.onItemClickBlock = { groupPosition, childPosition ->
            val menu = functionList.get(groupPosition).children[childPosition]
            if (menu.hasSubMenu) {
                onMenuClick(menu)
            } else {
                when (menu.nameRes) {
                    // Only shows a fixed toast; no request is sent to the device.
                    R.string.firmware_update -> ToastKit.show("已是最新固件")
                    R.string.reset_password -> {
                        newAlertDialog(R.string.sure_to_reset_pw, GSeriesDeviceSettingsFragmentBindEventClosure5x1)
                    }

                    R.string.clear_data -> {
                        newAlertDialog(R.string.clear_device_data_warning, GSeriesDeviceSettingsFragmentBindEventClosure5x2)
                    }
                }
            }
        }
    }

    override fun doExtra() {
        // Battery is requested only when the connected device is ready; the reply arrives through
        // liveDeviceBattery, which bindEvent observes.
        if (DeviceConfigMMKV.isConnectedDeviceReady()) {
            GSeriesBleService.updateBattery()
        }
        getPersonalAlertConfig()
    }

    private fun onMenuClick(
        menu: DeviceFunction,
    ) {
        when (menu.nameRes) {
            // arg1 is an int array ordered heart, SpO2, blood pressure, for example [1, 0, 0] when
            // only the heart switch is on, or [0, 0, 0] when no config is loaded.
            R.string.alert_reminder -> startForResult(
                GSeriesAlertSettingFragment().apply {
                    arguments = bundleOf(
                        "arg1" to intArrayOf(
                            alertConfig?.heartSwitch ?: 0, alertConfig?.spo2Switch ?: 0,
                            alertConfig?.bpSwitch ?: 0
                        )
                    )
                }, requestCodeX
            )

            R.string.spo2h_and_interval -> startForResult(
                GSeriesSpo2hAlertSettingFragment().apply {
                    arguments = bundleOf("arg1" to alertConfig?.spo2Min)
                },
                requestCodeX
            )
            R.string.blood_pressure_alert_setting -> startForResult(
                GSeriesBPAlertSettingFragment().apply {
                    arguments = bundleOf("arg1" to alertConfig?.sbpMax)
                },
                requestCodeX
            )
            // One fragment class serves three measurements; arg1 0, 1 and 2 pick heart rate, SpO2
            // and blood pressure, matching these three menu entries.
            R.string.hr_measure -> start(HBandDetectHrFragment().apply {
                arguments = bundleOf("arg1" to 0)
            })

            R.string.spo2h_measure -> start(HBandDetectHrFragment().apply {
                arguments = bundleOf("arg1" to 1)
            })

            R.string.bp_measure -> start(HBandDetectHrFragment().apply {
                arguments = bundleOf("arg1" to 2)
            })
            R.string.ecg_measure -> {
                HBandEcgDetectActivity.launch(requireContext())
            }

            R.string.language_setting -> start(GSeriesLanguageSettingFragment())
            R.string.find_device -> ToastKit.show(R.string.stay_tune_for_new_function)
            R.string.message_notification -> start(GSeriesSocialSettingFragment())
            R.string.screen_on_timeout -> start(GSeriesScreenTimeOutFragment())
            R.string.set_watch_face -> ToastKit.show(R.string.stay_tune_for_new_function)
            R.string.raise_wrist_to_turn_on -> start(GSeriesNightTurnWristSettingFragment())
            R.string.set_weather_forecasts -> start(GSeriesWeatherSettingFragment())
            // If liveFunctionState has no value, both comparisons are null != status and are
            // therefore true, so the second alarm list opens; only UNSUPPORT or UNKONW selects the
            // first alarm screen.
            R.string.alarm_settings -> {
                //显示第一套闹钟还是显示第2套闹钟
                start(if (GSeriesBleService.liveFunctionState.value?.alarm2 != EFunctionStatus.UNSUPPORT &&
                    GSeriesBleService.liveFunctionState.value?.alarm2 != EFunctionStatus.UNKONW
                ) {
                    GSeriesAlarm2ListFragment()
                } else {
                    GSeriesAlarmSettingFragment()
                })
            }

            R.string.switch_setting -> start(GSeriesCustomSettingsFragment())
            R.string.take_photo -> {
                CameraActivity.remoteTakingPicture(supportActivity, ProductType.GSeries)
            }

            R.string.heart_rate_menu -> start(GSeriesHighHeartRateSettingFragment())
            R.string.sedentary_remind_setting -> start(GSeriesLongSeatSettingFragment())

            R.string.low_power_mode -> start(GSeriesLowPowerFragment())
            R.string.bp_private_mode -> start(GSeriesPrivateBpModeFragment())
        }
    }

    /**
     * The progress dialog opens in onStart and is closed in onFinally, so it goes away whether the
     * closure succeeds or fails.
     */
    internal fun unbindDeviceFromCloud(mac: String?) {
        runTask(this, GSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure(mac, this@GSeriesDeviceSettingsFragment), null,
            onStart = {
                showProgressDialog(R.string.operating)
            },
            onFinally = {
                dismissProgressDialog()
            })
    }

    /**
     * The config is reloaded only for requestCodeX with RESULT_OK; a cancelled sub-screen leaves
     * the current alertConfig in place.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (requestCode == requestCodeX && resultCode == Activity.RESULT_OK) {
            getPersonalAlertConfig()
        }
    }

    private fun getPersonalAlertConfig() {
        // Without a stored user the fetch is skipped silently and alertConfig keeps its previous
        // value.
        val user = UserConfigMMKV.user ?: return
        // The request runs in lifecycleScope, so it is cancelled with the fragment. The cache mode
        // tries the network first and reads the cached response only when the network request
        // fails. The body is parsed through the reflected Java type of AlertConfig.
        runTask(lifecycleScope) {
            alertConfig =
                getRequest(
                    "/user/config/query",
                    hashMapOf("uid" to user.uid),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                )
                    .toParser(ResultBodyDataParser<AlertConfig>(typeOf<AlertConfig>().javaType))
                    .await()
        }
    }

    /**
     * Two groups with ids 0 and 2: alert_reminder, plus the four measurement entries. Tap dispatch
     * keys on nameRes, not on the Long passed to DeviceFunction.
     */
    private fun getGSeriesFunctionList(): MutableList<DeviceFunctionGroup> {
        return mutableListOf(
            DeviceFunctionGroup(
                groupNameRes = R.string.notifications_and_reminders,
                children = listOf(
                    DeviceFunction(
                        0L,
                        nameRes = R.string.alert_reminder,
                    )
                ), id = 0
            ),

            DeviceFunctionGroup(
                groupNameRes = R.string.setting,
                children = listOf(
                    DeviceFunction(
                        9L,
                        nameRes = R.string.hr_measure,
                    ),
                    DeviceFunction(
                        10L,
                        nameRes = R.string.spo2h_measure,
                    ),
                    DeviceFunction(
                        11L,
                        nameRes = R.string.bp_measure,
                    ),
                    DeviceFunction(
                        11L,
                        nameRes = R.string.ecg_measure,
                    ),
                ),
                id = 2
            )
        )
    }

    private fun getTestFunList(): MutableList<DeviceFunctionGroup> {
        return mutableListOf(
            DeviceFunctionGroup(
                groupNameRes = R.string.setting,
                children = listOf(
                    DeviceFunction(
                        1L,
                        nameRes = R.string.device,
                    )
                ), id = 0
            )
        )
    }

    /**
     * Supplies the layout that all the view lookups in this fragment read from.
     */
    override fun setViewLayout(): Int {
        return R.layout.fragment_device_settings
    }
}
