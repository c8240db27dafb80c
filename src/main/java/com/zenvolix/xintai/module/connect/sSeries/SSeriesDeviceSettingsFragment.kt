/*
 * Shows the settings screen for a bound S-series watch: a header with connection state, picture,
 * name, MAC and battery, above a list of function rows. Row order comes from entrancesKey, and
 * each key is resolved through the entrances SparseArray, whose keys are the same string resource
 * IDs. Call-reminder and find-phone switch states persist in a dedicated MMKV instance that the
 * adapter reads when drawing rows. Row clicks open sub-screens or the camera, while switch clicks
 * go through onToggleChanged. Unbinding runs through a dialog, a background task and finally
 * finishing the activity.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.content.Intent
import android.provider.Settings
import android.util.SparseArray
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.entity.SSeriesFunction
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.boolean_
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.CameraActivity
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.newAlertDialog
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.fragment_device_settings.*
import kotlinx.android.synthetic.main.item_rv_complex_entrance.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SSeriesDeviceSettingsFragment : CommonFragment() {
    override fun setViewLayout(): Int = R.layout.fragment_device_settings

    companion object {
        /**
         * Because the flags live in their own MMKV instance, they survive restarts and are shared
         * by every instance of this fragment.
         */
        private val sSeriesFunSetMMKV = MMKV.mmkvWithID("s_series_fun_set")

        // 是否已设置来电提醒
        private var callReminderOn: Boolean by sSeriesFunSetMMKV.boolean_("s_call_reminder", false)

        // 手机是否设置手表寻回功能
        private var findPhoneOn: Boolean by sSeriesFunSetMMKV.boolean_("s_find_phone", false)

        /**
         * These are read-only views of the private flags, so code outside the companion can read
         * the stored states but cannot write them.
         */
        val callReminderSet get() = callReminderOn

        val findPhoneSet get() = findPhoneOn

        /**
         * Each value's name equals its key, and fillContent, onMenuClick and onToggleChanged all
         * match on that name to pick behaviour.
         */
        val entrances = SparseArray<SSeriesFunction>().apply {
            put(
                R.string.alarm_settings,
                SSeriesFunction(R.string.alarm_settings, false, false, true, "")
            )
            put(
                R.string.call_remind,
                SSeriesFunction(R.string.call_remind, true, false, false, "")
            )
            put(
                R.string.message_notification,
                SSeriesFunction(R.string.message_notification, false, false, true, "")
            )
            put(
                R.string.sedentary_remind,
                SSeriesFunction(R.string.sedentary_remind, false, false, true, "")
            )
            put(
                R.string.raise_wrist_to_turn_on,
                SSeriesFunction(R.string.raise_wrist_to_turn_on, false, false, true, "")
            )
            put(
                R.string.not_disturb_mode_setting,
                SSeriesFunction(R.string.not_disturb_mode_setting, false, false, true, "")
            )
            put(
                R.string.hr_detection_setting,
                SSeriesFunction(R.string.hr_detection_setting, false, false, true, "")
            )
            put(
                R.string.take_photo,
                SSeriesFunction(R.string.take_photo, false, false, true, "")
            )
            put(
                R.string.find_phone,
                SSeriesFunction(R.string.find_phone, true, false, false, "")
            )
        }

        /**
         * This list sets row order and count: adapter position n maps to entrancesKey[n] and then
         * to entrances. SparseArray.get returns null for a key that has no entry, so every key
         * here needs a matching put above.
         */
        val entrancesKey = arrayListOf<Int>(
            R.string.alarm_settings,
            R.string.call_remind,
            R.string.message_notification,
            R.string.sedentary_remind,
            R.string.raise_wrist_to_turn_on,
            R.string.not_disturb_mode_setting,
            R.string.hr_detection_setting,
            R.string.take_photo,
            R.string.find_phone,
        )

        class SSeriesFunctionAdapter :
            BaseRecyclerAdapter<List<Int>, SSeriesFunction>(entrancesKey) {
            override fun setViewLayout(type: Int): Int = R.layout.item_rv_complex_entrance

            // The fragment assigns this in bindEvent; while it is null, switch clicks do nothing.
            var onToggleChange: ((SSeriesFunction, isOn: Boolean) -> Unit)? = null

            // For example, position 1 gives entrancesKey[1] = R.string.call_remind, which resolves
            // to the call-reminder entry.
            override fun getItem(position: Int): SSeriesFunction {
                return entrances.get(collection!![position])
            }

            override fun fillContent(holder: Holder, position: Int, entity: SSeriesFunction) {
                holder.containerView.apply {
                    functionTitle.setText(entity.name)
                    functionDesc.text = entity.extraInfo
                    // The two switch rows take their state from the persisted flags rather than
                    // from toggleState, so a redrawn row shows what was last stored.
                    functionToggle.isChecked = when (entity.name) {
                        R.string.call_remind -> callReminderOn

                        R.string.find_phone -> findPhoneOn

                        else -> entity.toggleState
                    }
                    functionRightArrow.isVisible = entity.hasSubMenu
                    functionToggle.isVisible = entity.hasToggle
                    // The listener reads isChecked when the click arrives, after the switch has
                    // flipped, so the callback receives the new state.
                    if (entity.hasToggle) {
                        functionToggle.setOnClickListener {
                            onToggleChange?.invoke(entity, holder.containerView.functionToggle.isChecked)
                        }
                    }
                }
            }

            override fun getItemCount(): Int {
                // A null collection yields zero rows.
                return collection?.size ?: 0
            }
        }
    }

    private lateinit var adapter: SSeriesFunctionAdapter

    override fun initialize() {
        // Without a bound S-series model there is nothing to show, so the method returns before
        // the adapter is created.
        if (!DeviceConfigMMKV.isSSeriesModelBound()) {
            ToastKit.show(R.string.reconnect_required)
            supportActivity.finish()
            return
        }
        // 139 为已连接状态
        connectState.setText(if (BaseService.liveConnectingDeviceState.value == BaseService.CONNECT_STATE_COMPLETE) R.string.connected else R.string.not_connected)
        // The picture path may be null, in which case it is passed on as null to the image loader.
        ImageKit.loadOssUrl(ImageKit.with(this), DeviceConfigMMKV.deviceInfo?.picturePath).into(deviceFace)
        deviceModel.text = DeviceConfigMMKV.sSeriesDeviceName
        deviceExtraInfo.text = DeviceConfigMMKV.sSeriesDeviceMac
        // bindEvent uses this lateinit adapter, so it needs initialize to have set it first.
        adapter = SSeriesFunctionAdapter()
        functionRecyclerView.addPaddingItemDecoration()
        functionRecyclerView.adapter = adapter
    }

    override fun bindEvent() {
        collapseAppBarLeftButton.setOnClickListener { supportActivity.onBackPressed() }
        disconnect.setOnClickListener {
            newAlertDialog(
                messageRes = R.string.sure_to_unbind_device,
                confirm = SSeriesDeviceSettingsFragmentBindEventClosure2x1(this)
            )
        }
        // The battery value is shown as a percentage; for example, 85 becomes "85%".
        BaseService.liveDeviceBattery.observe(this, SSeriesDeviceSettingsFragmentSamAndroidxLifecycleObserverClosure0 {
            deviceBattery.text = "$it%"
        })
        // Rows without a sub-menu, which are the two switch rows, ignore row clicks and act only
        // through their switch.
        adapter.setOnItemClickBlock { _, position, _ ->
            val menu = adapter.getItem(position)
            if (menu.hasSubMenu) {
                onMenuClick(menu)
            }
        }
        adapter.onToggleChange = { menu, checkState ->
            onToggleChanged(menu, checkState)
        }
    }

    private fun onMenuClick(menu: SSeriesFunction) {
        // call_remind and find_phone have no branch here, so a click on them does nothing.
        when (menu.name) {
            R.string.alarm_settings -> start(SSeriesAlarmSettingFragment())
            R.string.message_notification -> start(SSeriesMessageNotificationFragment())
            R.string.sedentary_remind -> start(SSeriesLongSeatSettingFragment())
            R.string.raise_wrist_to_turn_on -> {
                start(SSeriesRaiseWristWakeFragment())
            }
            R.string.hr_detection_setting -> start(SSeriesHeartRateMonitoring())
            R.string.not_disturb_mode_setting -> {
                start(SSeriesNotDisturbSettingFragment())
            }
            R.string.take_photo -> CameraActivity.remoteTakingPicture(
                supportActivity, ProductType.SSeries
            )
        }
    }

    /**
     * For find phone, the command goes to the watch before the flag is stored; call reminder only
     * updates the stored flag.
     */
    private fun onToggleChanged(menu: SSeriesFunction, checkState: Boolean) {
        when (menu.name) {
            R.string.call_remind -> setCallReminder(checkState)
            R.string.find_phone -> {
                // 手表寻机开关
                SSeriesBleService.setFindPhoneOnOff(checkState)
                findPhoneOn = checkState
            }
        }
    }

    private fun setCallReminder(flag: Boolean) {
        // There is no watch command for it: the service reads the flag when a call rings.
        callReminderOn = flag
    }

    /**
     * The battery request is sent only when the connected device is ready; the reply arrives
     * through liveDeviceBattery, which bindEvent observes.
     */
    override fun doExtra() {
        if (DeviceConfigMMKV.isConnectedDeviceReady()) {
            SSeriesBleService.updateBattery()
        }
    }

    /**
     * The progress dialog opens in onStart and closes in onFinally. The activity is finished only
     * after the withContext block returns, so if that block throws, finish is skipped.
     */
    private fun unbindDeviceFromCloud(mac: String?) {
        runTask(
            {
                withContext(Dispatchers.Default, SSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x1(mac))
                supportActivity.finish()
            },
            null,
            onStart = { showProgressDialog(R.string.operating) },
            onFinally = { dismissProgressDialog() }
        )
    }

    /**
     * Both answers unbind the device from the cloud. Confirming also opens the system Bluetooth
     * settings, where the user can remove the pairing.
     */
    internal fun guideToRemoveBond(mac: String?) {
        newAlertDialog(
            messageRes = R.string.guide_to_remove_ble_bond,
            yesRes = R.string.to_remove,
            confirm = {
                unbindDeviceFromCloud(mac)
                startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            },
            cancel = {
                unbindDeviceFromCloud(mac)
            }
        )
    }
}
