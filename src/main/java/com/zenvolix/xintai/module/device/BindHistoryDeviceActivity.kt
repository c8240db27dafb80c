/*
 * Lets the user confirm connecting to and binding a previously known device that arrives as a
 * `PlatformSupportDevice` intent extra. The device's product and model alias select a
 * `DeviceSessionHandler` from `DeviceManager`, and that handler decides the ring or generic
 * illustration. Tapping agree runs `connect`. It checks permissions, Bluetooth and location,
 * connects by MAC address, and for HW products copies serial and firmware from the connect
 * payload. It then binds through `DeviceRepository`. Only a bind code of 200 returns `RESULT_OK`;
 * other bind failures and thrown errors disconnect and finish.
 */
package com.zenvolix.xintai.module.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.res.DrawableRes
import app.res.StringResIds
import app.ui.binding.BindHistoryDeviceBinding
import app.support.CommonActivity
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.DeviceSessionHandler
import com.zenvolix.xintai.entity.HwConnectDevice
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.AppSettingsMMKV
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.module.device.chipletRing.ChipletRingDevice
import com.zenvolix.xintai.module.device.coolWear.CoolWearDeviceHandler
import com.zenvolix.xintai.module.device.hBand.HBandRingDevice
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.getRequiredPermissions
import com.zenvolix.xintai.tools.isBluetoothEnabled
import com.zenvolix.xintai.tools.isLocationEnabled
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.PermissionRequester
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper

class BindHistoryDeviceActivity : CommonActivity<BindHistoryDeviceBinding>() {

    companion object Launcher {
        /**
         * `readDeviceExtra` reads the device back under the same "arg1" key, so the two must stay
         * in step.
         */
        fun createIntent(context: Context, psd: PlatformSupportDevice): Intent {
            return Intent(context, BindHistoryDeviceActivity::class.java)
                .apply {
                    putExtra("arg1", psd)
                }
        }
    }

    /**
     * Read lazily on first access; null when the extra is absent.
     */
    private val device: PlatformSupportDevice? by lazy {
        readDeviceExtra()
    }

    /**
     * Depends on `device`, so it forces the extra to be read first; null when no handler matches
     * or the cast fails.
     */
    private val bleDevice: DeviceSessionHandler? by lazy {
        createBleDevice()
    }

    private fun connect() {
        val preDevice = device
        val validFlag = bleDevice != null
        AppLogger.info("BindHistoryAty", "开始连接 $preDevice preDevice is valid = $validFlag", true)

        val address = preDevice?.mac

        // A missing device or an empty MAC ends the screen before any permission prompt or
        // progress dialog.
        if (preDevice == null || address.isNullOrEmpty()) {
            ToastHelper.showError("未发现设备mac地址")
            finish()
            return
        }

        // The second lambda logs a thrown error, disconnects and finishes. The third and fourth
        // show and hide the connecting dialog.
        lifecycleScope.execute({
            val grantedPermissions = PermissionRequester.requestPermissionCoroutine(
                this@BindHistoryDeviceActivity,
                ResourceUtils.getString(StringResIds.desc_request_ble_permission),
                getRequiredPermissions()
            )
            // The permission, Bluetooth and location checks return without finishing, so the user
            // can fix the setting and tap agree again.
            if (!grantedPermissions) {
                ToastHelper.showErrorRes(StringResIds.lack_of_needed_permission)
                return@execute
            }
            if (!isBluetoothEnabled()) {
                ToastHelper.showError("请打开“蓝牙”开关")
                return@execute
            }
            if (!isLocationEnabled(this@BindHistoryDeviceActivity)) {
                ToastHelper.showError("请打开“位置信息”开关")
                return@execute
            }
            // The device's own name wins; the model alias is only used when that name is null.
            val name = preDevice.name ?: preDevice.modelAliasName
            AppLogger.info("BindHistoryAty", "开始连接preDevice?.connect", true)
            // Yields null when no handler was resolved, so the check below treats a missing
            // handler as a failed connection.
            val connectRet = bleDevice?.connectDevice(this@BindHistoryDeviceActivity, address)
            AppLogger.info("BindHistoryAty", "连接结果: $connectRet", true)
            // A pair whose first value is not 0 counts as a failed connection.
            if (connectRet == null || connectRet.first != 0) {
                ToastHelper.showError("连接失败，请稍候再试")
                return@execute
            }
            val isHW = bleDevice?.product == DeviceModel.HW.product
            if (isHW) {
                // The flag is checked only after the connect attempt for HW products, so this path
                // disconnects before finishing.
                if (AppSettingsMMKV.getZhuoYiTongFlag2()) {
                    bleDevice?.disconnect(this@BindHistoryDeviceActivity, address)
                    ToastHelper.showErrorRes(StringResIds.device_not_support_in_harmony)
                    finish()
                    return@execute
                }
                // A null payload (via `!!`) or a parse error is swallowed here, leaving the
                // device's sn and firmwareVersion as they were; binding still proceeds.
                runCatching {
                    JsonUtils.gson.fromJson<HwConnectDevice>(
                        connectRet.second!!.toString(),
                        HwConnectDevice::class.java
                    )
                }.onSuccess { hwDevice ->
                    preDevice.sn = hwDevice.DeviceSn
                    preDevice.firmwareVersion = hwDevice.SoftVersion
                }
            }
            // The device passed here carries any HW serial and firmware filled in above, so this
            // must run after the parse.
            val ret = DeviceRepository.bindDevice(preDevice, name, address)
            AppLogger.info("BindHistoryAty", "DeviceMMKV.bindDevice result = ${ret?.code}", true)
            // A null result or any code other than 200, for example 500, takes the failure branch.
            if (ret != null && ret.code == 200) {
                ToastHelper.showSuccessRes(StringResIds.bind_success)
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // Disconnects so a device whose bind was rejected is not left connected.
                bleDevice?.disconnect(this@BindHistoryDeviceActivity, address)
                ToastHelper.showError(ret?.msg ?: "绑定失败")
                finish()
            }
        }, {
            AppLogger.error("BindHistoryAty", "$it ${it.getErrorMsg()}", true)
            ToastHelper.showError(it.getErrorMsg())
            bleDevice?.disconnect(this, address)
            finish()
        }, {
            showProgressDialogRes(StringResIds.connecting)
        }, {
            hideProgressDialog()
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun createBleDevice(): DeviceSessionHandler? {
        // Any exception from the lookup, including a failed cast to `DeviceSessionHandler`,
        // becomes null.
        return runCatching {
            DeviceManager.getDevice(
                device?.product,
                device?.modelAliasName
            ) as DeviceSessionHandler
        }.getOrNull()
    }

    private fun readDeviceExtra(): PlatformSupportDevice? {
        return intent.getParcelableExtra<PlatformSupportDevice>("arg1")
    }

    override fun createBinding(): BindHistoryDeviceBinding {
        return BindHistoryDeviceBinding.inflate(layoutInflater)
    }

    override fun initData() {
        binding.agreeToConnect.setOnClickListener {
            connect()
        }
        binding.cancelConnect.setOnClickListener {
            finish()
        }
    }

    override fun initContent() {
        // The three ring handler types get the ring illustration; a null handler or any other type
        // gets the generic one.
        if (bleDevice is ChipletRingDevice || bleDevice is HBandRingDevice || bleDevice is CoolWearDeviceHandler) {
            binding.watchImg.setImageResource(DrawableRes.img_connecting_device_ring)
        } else {
            binding.watchImg.setImageResource(DrawableRes.img_connecting_device)
        }
    }

}
