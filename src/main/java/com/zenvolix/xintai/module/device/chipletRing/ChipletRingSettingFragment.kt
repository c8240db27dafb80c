/*
 * Shows the ring's settings screen: a header with battery, version and last sync, plus a list of
 * function entries that open the measurement, collection-interval, OTA and factory-reset flows.
 * onResume first fills the header from stored device data, then asks the ring for battery and
 * version through ChipletCmdKit. The replies are kept in batteryLevel and version, which startOta
 * later checks. OTA and reset run only after the user confirms a dialog, and the disconnect button
 * unbinds the cached device and closes the activity.
 */
package com.zenvolix.xintai.module.device.chipletRing

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.device.DeviceFunction
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.device.DeviceFunctionFragment
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.lm.sdk.BLEService
import com.lm.sdk.OtaApi
import com.lm.sdk.inter.LmOtaProgressListener
import app.res.DrawableResources
import app.res.StringResIds

class ChipletRingSettingFragment : DeviceFunctionFragment() {
    // 当前电量
    private var batteryLevel = 0
    // soft hardware
    private var version = "" to ""

    /**
     * The uid passed in as arg1, else the logged-in user's uid; it may be null if neither exists,
     * and it is used to look up the stored device data.
     */
    private val userUid by lazy { arguments?.getString("arg1") ?: UserRepository.getUser()?.uid }

    override fun initData() {
        bindDeviceHeader()
        showFunctionGroups(ChipletRingDevice.getFunctionGroups())
    }

    override fun onFunctionClick(position: Int , data: DeviceFunction) {
        val mArgument = bundleOf("arg1" to userUid)
        // Dispatch is by the entry's string resource id, so an entry whose nameRes matches none of
        // these cases does nothing.
        when (data.nameRes) {
            StringResIds.measure_hr_spo2h -> {
                RingDetectActivity.start(requireContext())
            }

            StringResIds.collection_cycle_setting -> {
                ActivityNavigator.navigate(this, ChipletRingIntervalFragment::class.java)
            }

            StringResIds.ota_upgrade -> {
                ConfirmDialog().apply {
                    arguments = null
                    message = "为防止OTA升级失败，需保证戒指电量充足（≥30%），升级过程中请保持戒指与手机距离不超过5米，同时请勿关闭APP并保持蓝牙连接"
                    confirmListener = {
                        startOta()
                    }
                }.show(parentFragmentManager, null)
            }

            StringResIds.factory_reset -> {
                ConfirmDialog().apply {
                    arguments = null
                    message = ResourceUtils.getString(StringResIds.confirm_factory_rest)
                    confirmListener = {
                        ChipletCmdKit.reset()
                        ToastHelper.showSuccessRes(StringResIds.command_sent)
                    }
                }.show(parentFragmentManager, null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        loadDeviceInfo()
        ChipletCmdKit.getBattery { _, level ->
            batteryLevel = level.coerceAtLeast(0).coerceAtMost(100)
            activity?.runOnUiThread {
                // The reply may arrive after the view is destroyed, so binding is touched only
                // while a view exists.
                if (view == null) return@runOnUiThread
                // A level of 0 hides the label, so an empty or unknown reading is not shown as 0%.
                binding.deviceBattery.isVisible = batteryLevel > 0
                binding.deviceBattery.text = "$batteryLevel%"
                binding.batteryView.setBattery(batteryLevel,100)
            }
        }

        ChipletCmdKit.getVersion { software, hardware ->
            version = software to hardware
            activity?.runOnUiThread {
                if (view == null) return@runOnUiThread
                binding.deviceExtraInfo.text = "版本号: $software"
            }
        }
    }

    private fun loadDeviceInfo() {
        lifecycleScope.launchX {
            val device = DeviceRepository.getAlertDeviceData(userUid)
            // Shows the stored value; the live getBattery reply also writes this label, so
            // whichever runs later is what the user sees.
            binding.deviceBattery.text = "${device.electric}%"
            binding.lastSync.text = "最后更新: ${device.updateTime}"
        }
    }


    fun startOta(){
        AppLogger.log("otaUpgrade","start ota battery=$batteryLevel",true)
        // Checks run in this order: battery, version, device. The first failure shows a toast and
        // aborts. Example: a level of 29 is refused and 30 passes.
        if (batteryLevel < 30 ){
            ToastHelper.showError("请保证戒指电量在30%以上")
            return
        }
        AppLogger.log("otaUpgrade","start ota version=$version",true)
        // ifEmpty is inline, so this return leaves startOta itself, not just the lambda.
        version.first.ifEmpty {
            ToastHelper.showError("未知的版本信息")
            return
        }
        val device = BLEService.getmBluetoothDevice()
        AppLogger.log("otaUpgrade","start ota device is null = ${device == null}",true)
        if (device == null){
            ToastHelper.showError("未获取到当前设备")
            return
        }
        BLEService.readRomoteRssi()
        val rssi = BLEService.RSSI
        AppLogger.log("otaUpgrade","start ota rssi=$rssi")
        // The SDK is given the software version, activity, device and RSSI, and it reports through
        // this listener whether the ring is already up to date, how the upgrade is progressing,
        // whether it finished, or an error.
        OtaApi.otaUpdateWithCheckVersion(version.first, this.requireActivity(), device, rssi, object : LmOtaProgressListener {
            override fun error(error: String?) {
                hideLoading()
                ToastHelper.showError("升级失败 $error")
                AppLogger.logError("otaUpgrade","error = $error",true)
            }
            override fun isLatestVersion() {
                hideLoading()
                ToastHelper.showError("当前已是最新版本")
                AppLogger.logError("otaUpgrade","isLatestVersion",true)
            }
            override fun onComplete() {
                hideLoading()
                ToastHelper.showCustomText("升级完毕",DrawableResources.ic_done)
                AppLogger.log("otaUpgrade","onComplete",true)
            }

            override fun onProgress(p: Int) {
                // The loading dialog is hidden and shown again on each progress tick so only one
                // stays on screen; the percentage itself is not displayed.
                hideLoading()
                showLoading("升级中，请稍等…")
            }
        })
    }

    override fun initListeners() {
        binding.disconnectButton.setOnClickListener {
            showDisconnectDialog {
                // Both calls take the MAC from the cached device, and the activity is closed
                // afterwards whatever the outcome.
                DeviceManager.getDevice()?.disconnect(requireContext(),DeviceRepository.getCachedDevice()?.mac)
                DeviceRepository.unbindDevice(DeviceRepository.getCachedDevice()?.mac)
                requireActivity().finish()
            }
        }
    }
}
