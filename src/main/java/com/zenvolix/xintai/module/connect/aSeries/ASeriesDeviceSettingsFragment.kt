/*
 * Shows the settings screen for a bound A-series device: the header gets connection state,
 * picture, name, MAC and live battery level, and the body lists device functions in an expandable
 * list that opens with every group expanded. initialize builds functionList and adapter, and
 * bindEvent relies on both being set before it wires the item click callback. A tapped item is
 * routed by its string resource to a sub-fragment, a Bluetooth command or a confirm dialog. The
 * unbind button runs a cloud unbind task behind a progress dialog. doExtra asks the device for its
 * info and loads the user's alert config into alertConfig.
 */
package com.zenvolix.xintai.module.connect.aSeries

import android.widget.ImageView
import android.widget.TextView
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
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.google.android.material.imageview.ShapeableImageView
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.jstudio.jkit.ToastKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class ASeriesDeviceSettingsFragment : CommonFragment() {

    /**
     * Set only by getPersonalAlertConfig; stays null until that request returns, or for good when
     * no user is stored.
     */
    private var alertConfig: AlertConfig? = null
    override fun setViewLayout(): Int {
        return R.layout.fragment_device_settings
    }

    /**
     * Without a bound A-series model, the activity is finished at once, so no views are filled and
     * the lateinit fields stay unset.
     */
    override fun initialize() {
        if (!DeviceConfigMMKV.isASeriesModelBound()) {
            ToastKit.show(R.string.reconnect_required)
            supportActivity.finish()
            return
        }

        // 139: connected device state
        requireView().findViewById<TextView>(R.id.connectState)
            .setText(
                if (BaseService.liveConnectingDeviceState.value == BaseService.CONNECT_STATE_COMPLETE) R.string.connected else
                    R.string.not_connected
            )

        // run returns the request builder from loadOssUrl, and into() then sends it to deviceFace;
        // picturePath may be null when deviceInfo is missing.
        ImageKit.run {
            ImageKit.with(this@ASeriesDeviceSettingsFragment).loadOssUrl(DeviceConfigMMKV.deviceInfo?.picturePath)
        }.into(requireView().findViewById<ShapeableImageView>(R.id.deviceFace))
        requireView().findViewById<TextView>(R.id.deviceModel)
            .setText(DeviceConfigMMKV.getGSeriesDeviceName())
        requireView().findViewById<TextView>(R.id.deviceExtraInfo)
            .setText("MAC: ${DeviceConfigMMKV.gSeriesDeviceMac}")

        // Built before the adapter, which is given this same list; the click callback in bindEvent
        // indexes into it by group and child position.
        functionList = getASeriesFunctionList()

        adapter = DeviceFunctionAdapter(functionList)
        // The wrapped adapter, not the raw one, is set on the RecyclerView. Change animations are
        // turned off so updated items redraw without a cross-fade. attachRecyclerView is called
        // before expandAll, so all four groups start open.
        RecyclerViewExpandableItemManager(null).run {
            createWrappedAdapter(adapter).also {
                requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).adapter = it
                (requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                    false
                attachRecyclerView(requireView().findViewById<RecyclerView>(R.id.functionRecyclerView))
                expandAll()
            }
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)
            .setOnClickListener {
                supportActivity.onBackPressed()
            }
        requireView().findViewById<TextView>(R.id.disconnect)
            .setOnClickListener {
                newAlertDialog(
                    R.string.sure_to_unbind_device,
                    {
                        // The stored MAC is sent only while an A-series model is still bound;
                        // otherwise the unbind runs with null.
                        if (DeviceConfigMMKV.isASeriesModelBound())
                            unbindDeviceFromCloud(DeviceConfigMMKV.getASeriesDeviceMac())
                        else
                            unbindDeviceFromCloud(null)
                    }
                )
            }

        // Tied to this fragment's lifecycle; a level of 80 is shown as "80%".
        BaseService.liveDeviceBattery.observe(this) {
            requireView().findViewById<TextView>(R.id.deviceBattery).text = "$it%"
        }

        ASeriesBleService.liveFunctionState.observe(this) {
        }

        // Positions map straight into functionList, e.g. group 2, child 1 gives
        // temperature_alert_setting.
        adapter.onItemClickBlock = { groupPosition: Int, childPosition: Int ->
            onMenuClick(functionList[groupPosition].children[childPosition])
        }
    }

    override fun doExtra() {
        // Device info is only requested while the connected device is ready; the alert config is
        // fetched either way.
        if (DeviceConfigMMKV.isConnectedDeviceReady()) {
            ASeriesBleService.getDeviceInfo()
        }
        getPersonalAlertConfig()
    }

    private fun onMenuClick(menu: DeviceFunction) {
        // Items are matched by nameRes, not id, so a resource with no branch here does nothing
        // when tapped.
        when (menu.nameRes) {
            R.string.switch_setting -> start(ASeriesSwitchSettingFragment())
            R.string.temperature_alert_setting -> start(ASeriesTempAlertSettingFragment())
            R.string.screen_on_timeout -> start(GSeriesBrightScreenSettingFragment())
            R.string.firmware_update -> ToastKit.show("已是最新固件")
            R.string.alarm_settings -> start(ASeriesAlarmSettingFragment())
            R.string.message_notification -> start(ASeriesSocialSettingFragment())
            R.string.find_device -> {
                // The toast only confirms the command was sent, not that the device answered.
                ASeriesBleService.appFindDevice(1, 20, 3)
                ToastKit.show(R.string.find_command_sent)
            }

            R.string.hr_alert_setting -> start(ASeriesHighHeartRateSettingFragment())
            R.string.take_photo -> CameraActivity.remoteTakingPicture(
                supportActivity,
                ProductType.ASeries
            )

            R.string.alert_reminder -> start(ASeriesAlertSettingFragment())
            R.string.measure_interval_setting -> start(ASeriesIntervalSettingFragment())
            R.string.sedentary_remind_setting -> start(ASeriesLongSeatSettingFragment())
            R.string.operating_mode -> start(ASeriesWorkingModeSettingFragment())
            R.string.language_setting -> start(ASeriesLanguageSettingFragment())
            R.string.health_monitor -> start(ASeriesHealthMonitorSettingFragment())
            R.string.factory_reset -> {
                // The restore command goes out only after the user confirms the dialog.
                newAlertDialog(
                    R.string.confirm_factory_rest,
                    {
                        ASeriesBleService.settingRestoreFactory()
                    }
                )
            }

            else -> {}
        }
    }

    /**
     * Both lateinit fields are set in initialize and read by bindEvent.
     */
    private lateinit var functionList:  List<DeviceFunctionGroup>
    private lateinit var adapter: DeviceFunctionAdapter

    fun unbindDeviceFromCloud(mac: String?) {
        // The closure object carries the MAC and this fragment; the two lambdas show a progress
        // dialog and then dismiss it.
        runTask(
            this,
            ASeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure(mac, this),
            null,
            {
                showProgressDialog(R.string.operating)
            },
            {
                dismissProgressDialog()
            }
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun getPersonalAlertConfig() {
        // Returns quietly when no user is stored, leaving alertConfig null.
        val user = UserConfigMMKV.user ?: return
        runTask(lifecycleScope) {
            // GET with the user's uid; CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE tries the
            // network first and reads the cache only if that fails. The body is parsed into
            // AlertConfig through the reflected Java type, and await suspends inside the
            // lifecycle-scoped task.
            alertConfig = getRequest(
                "/user/config/query",
                hashMapOf("uid" to user.uid),
                true,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<AlertConfig>(typeOf<AlertConfig>().javaType)).await()
        }
    }

    /**
     * Four groups with ids 0 to 3; each child id is group id times ten plus its index, e.g.
     * factory_reset is 32, group 3, index 2. find_device and factory_reset pass false as a third
     * argument. The mutable list is stored as a read-only List.
     */
    private fun getASeriesFunctionList() = mutableListOf(
        DeviceFunctionGroup(
            id = 0,
            groupNameRes = R.string.notifications_and_reminders,
            children = listOf(
                DeviceFunction(0, R.string.alarm_settings),
                DeviceFunction(1, R.string.message_notification),
            )
        ),
        DeviceFunctionGroup(
            id = 1,
            groupNameRes = R.string.routine_function,
            children = listOf(
                DeviceFunction(10, R.string.switch_setting),
                DeviceFunction(11, R.string.take_photo),
            )
        ),
        DeviceFunctionGroup(
            id = 2,
            groupNameRes = R.string.setting,
            children = listOf(
                DeviceFunction(20, R.string.hr_alert_setting),
                DeviceFunction(21, R.string.temperature_alert_setting),
                DeviceFunction(22, R.string.sedentary_remind_setting),
                DeviceFunction(23, R.string.health_monitor),
            )
        ),
        DeviceFunctionGroup(
            id = 3,
            groupNameRes = R.string.other,
            children = listOf(
                DeviceFunction(30, R.string.language_setting),
                DeviceFunction(31, R.string.find_device, false),
                DeviceFunction(
                    32,
                    R.string.factory_reset,
                    false
                )
            )
        )
    )
}
