/*
 * Drives binding of a chosen platform device over Bluetooth: it reads the device description and
 * an optional MAC address from the fragment arguments, and resolves a session handler for that
 * product. On the agree or retry tap, one coroutine runs in order: the permission request, the
 * MAC, Bluetooth and location checks, an optional rescan, the connection, then binding through the
 * repository. A loading indicator covers the whole run, and the hosting activity is finished after
 * any bind attempt.
 */
package com.zenvolix.xintai.module.deviceBind

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.DeviceStateHolder
import com.zenvolix.xintai.commonDevice.DeviceSessionHandler
import com.zenvolix.xintai.entity.HwConnectDevice
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.module.device.MyDeviceActivity
import com.zenvolix.xintai.module.device.chipletRing.ChipletRingDevice
import com.zenvolix.xintai.module.device.coolWear.CoolWearDeviceHandler
import com.zenvolix.xintai.module.device.hBand.HBandRingDevice
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.getRequiredPermissions
import com.zenvolix.xintai.tools.isBluetoothEnabled
import com.zenvolix.xintai.tools.isLocationEnabled
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.PermissionRequester
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewActivity
import app.ui.binding.BleConnectBinding
import kotlinx.coroutines.delay
import app.res.DrawableRes
import app.res.StringResIds

class BleConnectFragment : BaseBindingFragment<BleConnectBinding>() {
    /**
     * Lazy, so the arguments bundle is only read on first use; both the handler lookup and the
     * connect flow go through this object and change its mac, name, sn and firmwareVersion in
     * place.
     */
    private val platformDevice by lazy { readDeviceArg() }
    private val macAddress by lazy { readMacArg() }
    /**
     * Null when the manager lookup throws or its result is not a DeviceSessionHandler; every later
     * call on it is then skipped, and the connect step reports failure.
     */
    private val bleDevice: DeviceSessionHandler? by lazy { createBleDevice() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BleConnectBinding {
        return BleConnectBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        updateConnectingImage()
    }

    private fun updateConnectingImage() {
        // The three ring handler types get the ring artwork; any other handler, or a null one,
        // gets the generic device image.
        if (bleDevice is ChipletRingDevice || bleDevice is HBandRingDevice || bleDevice is CoolWearDeviceHandler) {
            binding.watchImage.setImageResource(DrawableRes.img_connecting_device_ring)
        } else {
            binding.watchImage.setImageResource(DrawableRes.img_connecting_device)
        }
    }

    override fun initListeners() {
        binding.run {
            agreeButton.setOnClickListener {
                agreeAndConnect()
            }
            cancelButton.setOnClickListener {
                backDispatcher.onBackPressed()
            }
            helpTipsButton.setOnClickListener {
                WebViewActivity.openPage(requireContext(), "https://news.app.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031")
            }
            retryButton.setOnClickListener {
                // The connect run starts before the layouts switch back to the connecting view.
                agreeAndConnect()
                failedLayout.visibility = View.GONE
                connectLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun agreeAndConnect() {
        startBleConnect()
    }


    private fun startBleConnect() {
        AppLogger.log("BleConnect", "开始连接 ${bleDevice?.product}", true)
        // onStart shows the loading text before the block runs and onFinally hides it, so every
        // early return below also clears the indicator.
        lifecycleScope.execute({
            val permissionOk = PermissionRequester.requestPermissionSuspend(
                this@BleConnectFragment, ResourceUtils.getString(StringResIds.desc_request_ble_permission), getRequiredPermissions()
            )
            AppLogger.log("BleConnect", "权限是否获取 $permissionOk", true)
            if (permissionOk == false) {
                ToastHelper.showErrorRes(StringResIds.lack_of_needed_permission)
                return@execute
            }
            AppLogger.log("BleConnect", "MAC地址是否有效 $macAddress ${platformDevice.mac} $permissionOk", true)
            // The run stops only when both sources are empty: for example an argument of "" and a
            // device mac of null leads back after a 500 ms pause, so the toast can be seen first.
            if (macAddress.isEmpty() && platformDevice.mac.isNullOrEmpty()) {
                ToastHelper.showError("未发现设备mac地址")
                delay(500)
                backDispatcher.onBackPressed()
                return@execute
            }
            if (!isBluetoothEnabled()) {
                ToastHelper.showError("请打开“蓝牙”开关")
                return@execute
            }
            if (!isLocationEnabled(requireContext())) {
                ToastHelper.showError("请打开“位置信息”开关")
                return@execute
            }
            val macIsEmpty = platformDevice.mac.isNullOrEmpty()
            // A rescan happens only when the argument MAC exists but the device record has none;
            // if the record already has a MAC, that MAC is used and the argument is ignored.
            if (macAddress.isNotEmpty() && macIsEmpty) {//需要重新扫描
                AppLogger.log("BleConnect", "设备信息没有MAC地址，重新进行蓝牙扫描", true)
                bleDevice?.createSession(requireContext())
                // The argument MAC must exactly match a device held in DeviceStateHolder; a match
                // copies the MAC and the scanned name into the record, with the model alias used
                // when the scanned name is empty.
                val matchedDevice = DeviceStateHolder.devices.firstOrNull { it.mac == macAddress }
                AppLogger.log("BleConnect", "蓝牙扫描结果，是否发现设备：$matchedDevice", true)
                if (matchedDevice != null) {
                    platformDevice.mac = macAddress
                    platformDevice.name = matchedDevice.name
                    if (platformDevice.name.isNullOrEmpty()) {
                        platformDevice.name = platformDevice.modelAliasName
                    }
                } else {
                    ToastHelper.showError("连接失败，未发现该设备")
                    return@execute
                }
            }
            val mac = platformDevice.mac
            // The bind name falls back from the record name to the model alias, and then to an
            // empty string.
            var deviceName = platformDevice.name ?: ""
            if (deviceName.isEmpty()) {
                deviceName = platformDevice.modelAliasName ?: ""
            }
            if (mac.isNullOrEmpty()) {
                ToastHelper.showError("无效的mac地址")
                return@execute
            }
            val connectResult = bleDevice?.connectDevice(requireContext(), mac)
            AppLogger.log("BleConnect", "蓝牙连接结果 $connectResult", true)
            // a first value of 0 means the connection succeeded
            if (connectResult == null || connectResult.first != 0) {
                ToastHelper.showError("连接失败，请稍候再试")
                return@execute
            }
            // Only a handler whose product equals the HW model, ignoring case, has its connection
            // payload read as JSON; a parse failure gives null and leaves the earlier name and
            // fields as they were.
            val isHWDevice = bleDevice?.product.equals(DeviceModel.HW.product, ignoreCase = true)
            val connectedExtra = if (isHWDevice) {
                kotlin.runCatching { JsonUtils.gson.fromJson(connectResult.second!!.toString(), HwConnectDevice::class.java) }.getOrNull()
            } else null
            if (connectedExtra != null) {
                deviceName = connectedExtra.DeviceName ?: deviceName
                // The record name takes DeviceName even when it is null, while the bind name keeps
                // its earlier value in that case.
                platformDevice.name = connectedExtra.DeviceName
                platformDevice.sn = connectedExtra.DeviceSn
                platformDevice.firmwareVersion = connectedExtra.SoftVersion
            }
            val bindResult = mac.let { DeviceRepository.bindDevice(platformDevice, deviceName, it) }
            AppLogger.log("BleConnect", "接口绑定结果 code=${bindResult?.code}", true)
            // Only code 200 counts as bound. Any other code, or a null result, disconnects the
            // device and shows the server message or a generic text.
            if (bindResult?.code == 200) {
                ToastHelper.showSuccessRes(StringResIds.bind_success)
                MyDeviceActivity.start(requireContext())
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else {
                bleDevice?.disconnect(requireContext(), mac)
                ToastHelper.showError(bindResult?.msg ?: "绑定失败")
                requireActivity().finish()
            }
        }, null, onStart = {
            showLoadingRes(StringResIds.connecting)
        }, onFinally = {
            hideLoading()
        })
    }

    private fun createBleDevice(): DeviceSessionHandler? = runCatching {
        // The product and model alias from the arguments select the handler.
        DeviceManager.getDevice(platformDevice.product, platformDevice.modelAliasName) as DeviceSessionHandler
    }.getOrNull()

    private fun readDeviceArg(): PlatformSupportDevice = arguments?.getParcelable<PlatformSupportDevice>("arg1")!!

    /**
     * A missing "arg2" becomes an empty string, which the connect flow treats as no MAC.
     */
    private fun readMacArg(): String = arguments?.getString("arg2").orEmpty()

    companion object {}
}
