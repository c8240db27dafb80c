package com.zenvolix.xintai.common

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity

/**
 * CommonFragment that opens the QR scanner and receives the device it recognised.
 */
abstract class HandleScanResultCommonFragment : CommonFragment() {

    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        @Suppress("DEPRECATION")
        (result.data?.extras?.get("arg1") as? PlatformSupportDevice)?.let { onResolveScanDeviceInfo(it) }
    }

    /** Opens the scanner in the mode that only hands the scanned code back. */
    fun scanToAddDevice() {
        scanLauncher.launch(Intent(requireContext(), DeviceScanQRCodeActivity::class.java).apply {
            putExtra("operateAction", DeviceScanQRCodeActivity.TYPE_NONE)
        })
    }

    /** By default the scanned code is the device number. */
    open fun onResolveScanDeviceInfo(deviceInfo: PlatformSupportDevice) {
        onResolveScanImeiNumber(deviceInfo.uuid ?: return)
    }

    open fun onResolveScanImeiNumber(imeiNumber: String) {}
}
