/*
 * Shows a connected band's device screen: header, function list, firmware version from
 * HBandCommandKit.pwdData, and battery level. Taps on functions are routed by their name resource
 * to measurement, interval, alert, ECG or find-device actions. On each resume a stored battery
 * level is loaded while a live reading is requested, and the shared battery field decides which
 * one stays visible. Finding the device runs as one coroutine held in findJob, and disconnecting
 * unbinds the device, clears its stored config and closes the activity.
 */
package com.zenvolix.xintai.module.device.hBand

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.entity.device.DeviceFunction
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.device.DeviceFunctionFragment
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.module.device.alert.AlertReminderFragment
import com.jstudio.jkit.ToastKit
import app.ui.binding.DeviceSettingBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.res.StringResIds

class HBandDeviceFragment : DeviceFunctionFragment() {

    /**
     * Last live level after clamping; 0 means no reading has arrived yet or the band reported 0,
     * and either case lets loadBatteryStatus write the stored level.
     */
    private var battery = 0

    /**
     * Holds the running find coroutine, so a second tap within the five-second window is refused.
     */
    private var findJob: Job? = null

    private var defaultPair: Pair<String, String> = "" to ""

    /**
     * Resolved once, on first access: the "arg1" argument if present, otherwise the current user's
     * uid, or null when neither exists.
     */
    private val userId: String? by lazy { computeUserId() }


    override fun initViews() {
        bindDeviceHeader()
        showFunctionGroups(HBandRingDevice.getFunctionGroups())
        val data = HBandCommandKit.pwdData
        if (data != null) {
            val version = data.deviceVersion
            // The version label is set only when pwdData exists and carries a non-empty version;
            // otherwise the layout's own text stays.
            if (version != null && version.isNotEmpty()) {
                binding.deviceExtraInfo.text = "版本号: $version"
            }
        }
    }

    /**
     * The function's nameRes is compared against each string id in turn; the first match wins and
     * an unmatched id does nothing.
     */
    override fun onFunctionClick(position: Int, data: DeviceFunction) {
        val textRes = data.nameRes
        if (textRes == StringResIds.alert_reminder) {
            ActivityNavigator.startFragment(this, AlertReminderFragment::class.java)
        } else if (textRes == StringResIds.hr_measure) {
            // The same detect screen is reused, and "arg1" selects the mode: 0 here, 1 for
            // spo2h_measure, 2 for bp_measure.
            ActivityNavigator.startFragment(this, HBandDetectFragment::class.java, bundleOf("arg1" to 0))
        } else if (textRes == StringResIds.spo2h_measure) {
            ActivityNavigator.startFragment(this, HBandDetectFragment::class.java, bundleOf("arg1" to 1))
        } else if (textRes == StringResIds.bp_measure) {
            ActivityNavigator.startFragment(this, HBandDetectFragment::class.java, bundleOf("arg1" to 2))
        } else if (textRes == StringResIds.measure_interval_setting) {
            ActivityNavigator.startFragment(this, HBandIntervalSetFragment::class.java)
        } else if (textRes == StringResIds.ecg_detect) {
            val context = requireContext()
            HBandEcgDetectActivity.launch(context)
        } else if (textRes == StringResIds.find_device) {
            findDevice()
        }
    }

    override fun onResume() {
        super.onResume()
        // The stored level is shown until the live reading from readBattery2 arrives, whichever
        // answers first.
        loadBatteryStatus()
        HBandCommandKit.readBattery2(::setBatteryLevel)
    }

    fun findDevice() {
        // While the previous find job is still running, an error toast is shown and no command is
        // sent.
        if (ResourceUtils.isRunning(findJob)) {
            ToastHelper.showError("正在查找设备，请稍候再试")
            return
        }
        // Send the find command, then stop the search after five seconds
        findJob = lifecycleScope.launchX {
            HBandCommandKit.startFindDevice(::onRingFound)
            ToastKit.show(StringResIds.tip_send_find_ring_cmd)
            delay(5000L)
            HBandCommandKit.stopFindDevice(::onRingLost)
        }
    }

    private fun onRingFound(x: Int) {
    }

    private fun onRingLost(x: Int) {
    }

    override fun initListeners() {
        binding.disconnectButton.setOnClickListener {
            showDisconnectDialog {
                // Both calls receive the bound device's mac, or null when nothing is bound.
                DeviceManager.getDevice()?.disconnect(requireContext(), DeviceManager.getBoundDevice()?.mac)
                DeviceRepository.unbindDevice(DeviceManager.getBoundDevice()?.mac)
                // A band bound on the series screens is kept in the device store: it goes too.
                DeviceConfigMMKV.clearConfig()
                requireActivity().finish()
            }
        }
    }

    private fun computeUserId(): String? {
        val args = arguments
        if (args != null) {
            val userId = args.getString("arg1")
            if (userId != null) {
                return userId
            }
        }
        return UserRepository.getUser()?.uid
    }

    private fun setBatteryLevel(value: Int) {
        var value = value
        // Keep the level within 0..100
        if (value > 100) {
            value = 100
        } else if (value < 0) {
            value = 0
        }
        battery = value
        lifecycleScope.launchX {
            // Failures while touching the views are caught and dropped, so a late callback cannot
            // crash the screen.
            runCatching {
                // A level of 0 hides the percentage label.
                binding.deviceBattery.visibility = if (battery > 0) View.VISIBLE else View.GONE
                binding.deviceBattery.text = StringBuilder().append(battery).append("%").toString()
                binding.batteryView.setBattery(battery, 100)
            }
        }
    }

    private fun loadBatteryStatus() {
        lifecycleScope.launchX {
            // Only the text label is set from the stored value; visibility and the battery view
            // change only through setBatteryLevel.
            val data = DeviceRepository.getAlertDeviceData(userId)
            // The band's own reading, when it answered first, is not replaced by the stored level.
            if (battery == 0) binding.deviceBattery.text = StringBuilder().append(data.electric).append("%").toString()
        }
    }
}
