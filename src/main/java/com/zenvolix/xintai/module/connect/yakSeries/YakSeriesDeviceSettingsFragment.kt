/*
 * Shows the settings screen for a bound YAK-series device and routes each row tap or toggle to a
 * BLE command, a sub-screen or a confirmation dialog. initialize leaves the screen if no YAK model
 * is bound. Otherwise it fills the header from DeviceConfigMMKV, builds the function list and
 * wraps the adapter in an expandable manager. bindEvent and doExtra depend on adapter and
 * functionList, which initialize sets only after the binding check passes. doExtra reads battery
 * and toggle states from the device, then fetches the user's alert config, which the alert
 * sub-screens receive as arguments.
 */
package com.zenvolix.xintai.module.connect.yakSeries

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
import com.zenvolix.xintai.image.ImageKit.loadOssUrl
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
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import me.yokeyword.fragmentation.ISupportFragment
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

//** 设备设置页面*/
class YakSeriesDeviceSettingsFragment : CommonFragment() {

    /**
     * This is the unwrapped DeviceFunctionAdapter. Click and toggle callbacks are set on it, and
     * doExtra calls notifyItemChanged on it.
     */
    private lateinit var adapter: DeviceFunctionAdapter
    /**
     * onFragmentResult reloads the alert config only when a result arrives with this request code
     * and RESULT_OK.
     */
    private val requestCodeX = 444

    /**
     * Click callbacks index this list by group and child position, so it must match what the
     * adapter shows.
     */
    private lateinit var functionList: List<DeviceFunctionGroup>
    /**
     * Stays null until getPersonalAlertConfig finishes. Until then, the alert sub-screens receive
     * null arguments and the alert switches default to 0.
     */
    private var alertConfig: AlertConfig? = null

    override fun setViewLayout(): Int {
        return R.layout.fragment_device_settings
    }

    override fun initialize() {
        // If no model is bound, a toast asks to reconnect and the activity closes. The early
        // return leaves adapter and functionList unassigned.
        if (DeviceConfigMMKV.isYAKSeriesModelBound().not()) {
            ToastKit.show(R.string.reconnect_required)
            supportActivity.finish()
            return
        }
        // 连接状态
        val state = requireView().findViewById<TextView>(R.id.connectState)
        state.setText(
            if (BaseService.liveConnectingDeviceState.value == BaseService.CONNECT_STATE_COMPLETE) {
                R.string.connected
            } else {
                R.string.not_connected
            }
        )
        // 设备面板
        ImageKit.with(this)
            .loadOssUrl(DeviceConfigMMKV.deviceInfo?.picturePath)
            .into(requireView().findViewById<ShapeableImageView>(R.id.deviceFace))
        // 设备名称
        requireView().findViewById<TextView>(R.id.deviceModel).text =
            DeviceConfigMMKV.yakSeriesDeviceName
        // 设备MAC
        requireView().findViewById<TextView>(R.id.deviceExtraInfo).text =
            DeviceConfigMMKV.yakSeriesDeviceMac

        functionList = getYakSeriesFunctionList()

        // Passing null as saved state means the expand state always starts fresh rather than being
        // restored.
        val expandableItemManager = RecyclerViewExpandableItemManager(null)

        // also keeps a reference to the inner adapter, while the RecyclerView receives the wrapper
        // built by the expandable manager.
        requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).adapter =
            expandableItemManager.createWrappedAdapter(DeviceFunctionAdapter(functionList)
                .also {
                    adapter = it
                })

        (requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        // Attaching the manager must come before expandAll, so the expand takes effect on the
        // attached list.
        expandableItemManager.attachRecyclerView(
            requireView().findViewById<RecyclerView>(
                R.id.functionRecyclerView
            )
        )

        expandableItemManager.expandAll()
    }

    override fun bindEvent() {
        // 收起图标
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        // 解绑设备
        requireView().findViewById<TextView>(R.id.disconnect).setOnClickListener {
            // Asks for confirmation before unbinding. The closure receives this fragment so it can
            // call unbindDeviceFromCloud.
            newAlertDialog(
                R.string.sure_to_unbind_device,
                YakSeriesDeviceSettingsFragmentBindEventClosure2x1(this)
            )
        }

        // 设备电量
        BaseService.liveDeviceBattery.observe(this, YakSeriesDeviceSettingsFragmentSamAndroidxLifecycleObserverClosure0 {
            // The battery value is shown with a percent sign, so 85 becomes "85%".
            requireView().findViewById<TextView>(R.id.deviceBattery).text = "$it%"
        })

        // Each tap is dispatched on the item's label resource rather than its position, so
        // reordering the list does not change which action runs.
        adapter.onItemClickBlock = { groupPosition, childPosition ->
            when (functionList[groupPosition].children[childPosition].nameRes) {
                R.string.bp_alert_setting -> {
                    start(YakSeriesBpAlertSettingFragment().apply {
                        // Each alert sub-screen reads its thresholds from "arg1" and "arg2". A
                        // missing alertConfig puts null into the bundle.
                        arguments = bundleOf(
                            "arg1" to alertConfig?.sbpMax,
                        )
                    })
                }
                R.string.temperature_alert_setting -> {
                    start(YakSeriesTempAlertSettingFragment().apply {
                        arguments = bundleOf(
                            "arg1" to alertConfig?.twMax,
                            "arg2" to alertConfig?.twMin,
                        )
                    })
                }
                R.string.spo2h_alert_setting -> {
                    start(YakSeriesSpo2SettingFragment().apply {
                        arguments = bundleOf(
                            "arg1" to alertConfig?.spo2Min,
                        )
                    })
                }
                R.string.hr_alert_setting -> {
                    start(YakSeriesHrAlertSettingFragment().apply {
                        arguments = bundleOf(
                            "arg1" to alertConfig?.heartMax,
                            "arg2" to alertConfig?.heartMin,
                        )
                    })
                }
                R.string.set_weather_forecasts -> {
                    // 读取睡眠历史数据并输出日志
                    YakSeriesBleService.yakService?.readSleepHistoryData(38) {
                        LogKit.i(javaClass.simpleName, it.toString())
                    }
                }
                R.string.find_device -> {
                    // 开始寻找设备
                    YakSeriesBleService.yakService?.findWatch()
                }
                R.string.sedentary_remind -> {
                    start(YakSeriesSedentaryRemindFragment())
                }
                R.string.message_notification -> {
                    start(YakSeriesMessageNotificationFragment())
                }
                R.string.shake_to_take_photo -> {
                    CameraActivity.remoteTakingPicture(supportActivity, ProductType.YAKSeries)
                }
                R.string.factory_reset -> {
                    // Factory reset runs only after the user confirms in this dialog.
                    newAlertDialog(
                        R.string.confirm_factory_rest,
                        YakSeriesDeviceSettingsFragmentBindEventClosure4x1
                    )
                }
                R.string.alarm_settings -> {
                    start(YakSeriesAlarmListFragment())
                }
                R.string.alert_setting -> {
                    // The switch order is heart, temperature, SpO2, blood pressure, fence, and
                    // each missing value becomes 0. With no config loaded, the screen receives [0,
                    // 0, 0, 0, 0].
                    val paramsArray = intArrayOf(
                        alertConfig?.heartSwitch ?: 0,
                        alertConfig?.twSwitch ?: 0,
                        alertConfig?.spo2Switch ?: 0,
                        alertConfig?.bpSwitch ?: 0,
                        alertConfig?.fenceSwitch ?: 0
                    )

                    start(YakSeriesAlertSettingFragment().apply {
                        arguments = bundleOf("arg1" to paramsArray)
                    })
                }
            }
        }

        // Only the raise-wrist and do-not-disturb toggles send a command. Each closure receives
        // the new state and the item.
        adapter.onToggleChanged = { item, toggleState ->
            when (item.nameRes) {
                R.string.raise_wrist_to_turn_on -> {
                    lifecycleScope.runTask(YakSeriesDeviceSettingsFragmentBindEventClosure5x2(toggleState, item))
                }
                R.string.not_disturb_mode_setting -> {
                    lifecycleScope.runTask(YakSeriesDeviceSettingsFragmentBindEventClosure5x1(toggleState, item))
                }
                else -> {
                    // do nothing
                }
            }
        }

    }

    override fun doExtra() {
        // When the device isn't ready, the battery and toggle reads are skipped. The alert config
        // below is still fetched either way.
        if (DeviceConfigMMKV.isConnectedDeviceReady()) {
            // 读取设备的电量
            YakSeriesBleService.yakService?.readYakDeviceBattery()
            // 读取抬腕亮屏
            YakSeriesBleService.yakService?.readSwitchLight { flag ->
                val item = functionList[0].children.firstOrNull {
                    it.nameRes == R.string.raise_wrist_to_turn_on
                }
                item?.toggleState = flag
                // Position 3 matches the raise-wrist child (index 2) when the single group header
                // takes row 0 and the children follow from row 1.
                adapter.notifyItemChanged(3)
            }
            // 读取勿扰模式
            YakSeriesBleService.yakService?.readNoDisturb { flag ->
                val item = functionList[0].children.firstOrNull {
                    it.nameRes == R.string.not_disturb_mode_setting
                }
                item?.toggleState = flag
                // By the same counting, the do-not-disturb child (index 3) sits at position 4.
                adapter.notifyItemChanged(4)
            }
        }
        getPersonalAlertConfig()
    }

    /**
     * 将设备从绑定列表中移除
     */
    internal fun unbindDeviceFromCloud(mac: String?) {
        // The progress dialog opens on start and closes in onFinally, so it is dismissed whether
        // the request succeeds or fails.
        runTask(
            YakSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure(mac, this),
            null,
            onStart = { showProgressDialog(R.string.operating) },
            onFinally = { dismissProgressDialog() }
        )
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (requestCode == requestCodeX && resultCode == ISupportFragment.RESULT_OK) {
            getPersonalAlertConfig()
        }
    }

    private fun getPersonalAlertConfig() {
        // With no logged-in user, no request is made and alertConfig keeps its current value.
        UserConfigMMKV.user?.let { it ->
            lifecycleScope.runTask {
                // Queries the config by uid. If the network request fails, the cache mode falls
                // back to a cached response. The body is parsed into an AlertConfig through the
                // reflected Java type.
                alertConfig = getRequest(
                    "/user/config/query",
                    hashMapOf(
                        "uid" to it.uid,
                    ),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyDataParser<AlertConfig>(typeOf<AlertConfig>().javaType)).await()
            }
        }
    }

    /**
     * Builds a single group whose ids run from 0 to 7. The two toggle rows start off and are
     * updated later by the reads in doExtra.
     */
    private fun getYakSeriesFunctionList(): MutableList<DeviceFunctionGroup> {
        return mutableListOf(
            // 设备设置 - 功能组
            DeviceFunctionGroup(
                0,
                R.string.setting,
                listOf(
                    DeviceFunction(0, R.string.alarm_settings),
                    DeviceFunction(1, R.string.message_notification),
                    DeviceFunction(2, R.string.raise_wrist_to_turn_on, false, hasToggle = true),
                    DeviceFunction(3, R.string.not_disturb_mode_setting, false, hasToggle = true),
                    DeviceFunction(4, R.string.find_device, false),
                    DeviceFunction(5, R.string.shake_to_take_photo),
                    DeviceFunction(6, R.string.sedentary_remind),
                    DeviceFunction(7, R.string.factory_reset, false),
                )
            )
        )
    }
}
