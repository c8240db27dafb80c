/*
 * Turns a scanned device QR code into an SN/IMEI, looks up matching device models and opens
 * AddDeviceActivity on the matching path. onScanResult pauses continuous scanning and runs the
 * lookup through execute, which shows a loading dialog and resumes scanning on failure. With no
 * match it shows a dialog, with one match it binds at once, and with several it offers a picker.
 * bindDevice sends non-Huawei models, and models whose name contains "H7556", straight to IMEI
 * entry. Other Huawei models go to matchPlatformDevice, which finds the released platform device
 * by alias and picks the bind or setup launcher depending on whether a MAC is found.
 */
package com.zenvolix.xintai.module.deviceBind

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.res.StringResIds
import app.ui.binding.ScanDeviceQrBinding
import com.zenvolix.xintai.camera.AbsScanKitActivity
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.dialog.DeviceTypeDialog
import com.zenvolix.xintai.entity.DeviceModelInfo
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.extractMacAddress
import com.google.zxing.client.android.BeepManager
import com.huawei.hms.ml.scan.HmsScan

/**
 * 扫描设备二维码
 */
class ScanDeviceQrActivity : AbsScanKitActivity<ScanDeviceQrBinding>() {

    /**
     * The beep helper is lazy, so it is built only when the first scan result arrives.
     */
    private val beepManager: BeepManager by lazy { BeepManager(this@ScanDeviceQrActivity) }

    override fun initData() {
        binding.close.setOnClickListener { finish() }
        binding.tip2.setOnClickListener {
            // This starts AddDeviceActivity with the default code 0, which shows the
            // supported-device list, and then closes the scanner.
            AddDeviceActivity.launch(this@ScanDeviceQrActivity)
            finish()
        }
    }


    override fun onScanResult(results: Array<HmsScan?>) {
        //扫码结果 取第一个
        val firstResult = results.getOrNull(0)
        // If the array is empty or its first entry is null, handling stops here and the scanner is
        // not paused.
        val content = firstResult?.originalValue ?: return

        // 内容较短时直接作为 sn
        var snImei: String? = if (content.length <= 19) content else null

        // 如果可能是 URL，尝试按 URL 解析并取 sn（兼容小写/大写）
        if (snImei.isNullOrEmpty()) {
            val uri = runCatching { Uri.parse(content) }.getOrNull()
            uri?.let {
                // The lowercase key is tried first; text that is not a URL has no such parameter,
                // which leaves snImei null.
                snImei = it.getQueryParameter("sn") ?: it.getQueryParameter("SN")
            }
        }

        // 最后从整串中提取 sn
        if (snImei.isNullOrEmpty()) {
            // If extraction also fails, snImei stays null and the lookup below runs with an empty
            // string.
            snImei = ResourceUtils.extractSn(content)
        }

        beepManager.playBeepSoundAndVibrate()
        // Scanning is paused before the request so that further results are not handled while the
        // lookup runs.
        remoteView?.pauseContinuouslyScan()
        AppLogger.log(TAG, "原始内容:${content} 扫描设备二维码 imei/sn: $snImei", true)
        execute(lifecycleScope, {
            val modelInfoList = DeviceRepository.getDeviceModelsByUuid(uuid = snImei.orEmpty())
            AppLogger.log(TAG, "扫描设备二维码 modelInfoList: $modelInfoList", true)
            when (modelInfoList.isEmpty()) {
                true -> {
                    //未发现该型号
                    showNoModelDialog()
                }

                else -> {
                    showModelPicker(modelInfoList, content)
                }
            }
        }, {
            // Only a failed lookup resumes scanning; a shown dialog keeps it paused until it is
            // answered.
            restartScan()
        }, {
            showLoading(StringResIds.operating)
        }, {
            hideProgressDialog()
        })

    }

    override fun getScanContainer(): FrameLayout = binding.barcodeView

    private fun showNoModelDialog() {
        ConfirmDialog::class.java.getDeclaredConstructor().newInstance().apply {
            arguments = null
            message = "未发现对应型号设备"
            confirmText = "重新扫描"
            cancelListener = { finish() }
            // Confirming resumes the paused scanner, while cancelling closes the screen.
            confirmListener = { remoteView?.resumeContinuouslyScan() }
        }.showDialog(supportFragmentManager, null)
    }

    private fun showModelPicker(
        modelInfoList: List<DeviceModelInfo>,
        originStr: String
    ) {
        // A single match skips the picker and goes straight to binding.
        if (modelInfoList.size == 1) {
            bindDevice(modelInfoList.single(), originStr)
        } else {
            DeviceTypeDialog::class.java.getDeclaredConstructor().newInstance().apply {
                arguments = null
                items = modelInfoList
                onItemClick = { info ->
                    if (null == info) {
                        remoteView?.resumeContinuouslyScan()
                    } else {
                        bindDevice(info as DeviceModelInfo, originStr)
                    }
                }
            }.showDialog(supportFragmentManager, null)
        }
    }

    private fun bindDevice(modelInfo: DeviceModelInfo, originStr: String) {
        when {
            // The product is compared with DeviceModel.HW.product, ignoring case.
            !modelInfo.product.equals(DeviceModel.HW.product, ignoreCase = true) -> {
                //不是华为 直接进入添加
                AddDeviceActivity.launchWithModel(this, modelInfo)
                finish()
            }
            modelInfo.deviceModel?.contains("H7556") == true -> {
                //该型号也直接进入添加
                AddDeviceActivity.launchWithModel(this, modelInfo)
                finish()
            }
            else -> matchPlatformDevice(modelInfo = modelInfo, originStr = originStr)
        }
    }

    private fun matchPlatformDevice(modelInfo: DeviceModelInfo, originStr: String) {
        execute(lifecycleScope, {
            //华为设备 在平台设备列表中查找对应型号
            val productSupportedDevices = DeviceRepository.getReleasedDevices()
            // This takes the first released device whose alias matches the model's alias, ignoring
            // case, and ignores any later matches.
            val platformDevice = productSupportedDevices.firstOrNull { platformD ->
                platformD.modelAliasName.equals(modelInfo.deviceAlias, ignoreCase = true)
            }
            if (platformDevice == null) {
                showNoModelDialog()
                // This exits the block without calling finish(), so the dialog either resumes
                // scanning or closes the screen.
                return@execute
            }

            val uri = runCatching { Uri.parse(originStr) }.getOrNull()
            // 优先通过查询参数 mac（兼容大小写），失败再从整串中提取 MAC
            val macVal = uri?.getQueryParameter("mac")
                ?: uri?.getQueryParameter("MAC")
                ?: originStr.extractMacAddress()

            if (macVal.isNullOrEmpty()) {
                AddDeviceActivity.launchBindFromPsd(this@ScanDeviceQrActivity, platformDevice)
            } else {
                // The MAC is written onto the platform device before it is put into the intent, so
                // it reaches DeviceBindFragment inside "arg2".
                platformDevice.mac = macVal
                AddDeviceActivity.launchSetupFromPsd(this@ScanDeviceQrActivity, platformDevice)
            }

            // finish() is reached only after one of the two launches, so the scanner closes once
            // the next screen has started.
            finish()
        }, {
            restartScan()
        }, {
            showLoading(StringResIds.operating)
        }, {
            hideProgressDialog()
        })
    }

    override fun createBinding(): ScanDeviceQrBinding =
        ScanDeviceQrBinding.inflate(layoutInflater)

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, ScanDeviceQrActivity::class.java))
        }

        private const val TAG = "ScanDeviceQr"
    }
}
