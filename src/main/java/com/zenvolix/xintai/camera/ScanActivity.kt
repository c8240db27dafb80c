/*
 * Scan screen that returns the first decoded code to its caller. onScanResult takes the first
 * HmsScan's raw value, then beeps, pauses continuous scanning and logs it. It finishes with
 * RESULT_OK and the value under "arg1".
 */
package com.zenvolix.xintai.camera

import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenvolix.xintai.tools.AppLogger
import com.google.zxing.client.android.BeepManager
import com.huawei.hms.ml.scan.HmsScan
import app.ui.binding.ScanBinding

class ScanActivity : AbsScanKitActivity<ScanBinding>() {

    val beepManager by lazy { BeepManager(this) }

    override fun initData() {
        binding.close.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onScanResult(results: Array<HmsScan>) {
        // An empty result array, or a first result without a raw value, is ignored, so scanning
        // carries on.
        val originalValue = results.getOrNull(0)?.originalValue ?: return
        beepManager.playBeepSoundAndVibrate()
        getRemoteView()?.pauseContinuouslyScan()
        AppLogger.log(ScanActivity::class.java.simpleName, originalValue)
        val intent = Intent().apply {
            putExtra("arg1", originalValue)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun getScanContainer(): FrameLayout = binding.barcodeView

    override fun createBinding(): ScanBinding = ScanBinding.inflate(LayoutInflater.from(this))
}
