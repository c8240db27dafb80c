/*
 * Scans QR, Code 128 and Code 39 barcodes with the camera and hands the decoded text back to the
 * calling screen. doExtra first asks for camera permission, and only a grant leads to
 * initScanView, which configures the decoder and starts continuous scanning. Each result arrives
 * in barcodeResult, which either returns the text or shows a retry dialog. onResume and onPause
 * tie the scanner to the activity lifecycle.
 */
package com.zenvolix.xintai.camera

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showPermissionGuide
import com.zenvolix.xintai.tools.transparentStatusBar
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import kotlinx.android.synthetic.main.activity_normal_scan.*

class NormalScanActivity : CommonActivity(), BarcodeCallback {

    companion object {
        fun buildIntent(context: Context): Intent {
            return Intent(context, NormalScanActivity::class.java)
        }
    }

    override fun initialize() {
        transparentStatusBar(this, true)
        barcodeView.setStatusText("")
    }

    override fun bindEvent() {
        appBack.setOnClickListener {
            finish()
        }
    }

    override fun doExtra() {
        // Declining or dismissing the permission guide closes the screen, so scanning never starts
        // without camera access.
        showPermissionGuide(
            R.string.enable_camera_to_scan,
            arrayListOf(Manifest.permission.CAMERA),
            onGranted = {
                initScanView()
            },
            onBeforeCancel = {
                finish()
            },
            diagListener = { _, _ ->
                finish()
            }
        )
    }


    override fun onResume() {
        super.onResume()
        barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }

    private fun initScanView() {
        val formats = arrayListOf(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39);
        // The decoder factory must be set before decodeContinuous so that only these three formats
        // are tried.
        barcodeView.decoderFactory = DefaultDecoderFactory(formats, null, null, 2)
        barcodeView.decodeContinuous(this)
    }

    override fun barcodeResult(result: BarcodeResult?) {
        result ?: return
        // Pausing first keeps further decodes from calling back while the dialog is open or the
        // activity is finishing.
        barcodeView.pause()
        val qrCode = result.text
        if (qrCode.isNullOrEmpty()) {
            showCodeError(R.string.unable_to_decode_scan_result)
        } else {
            val intent = Intent()
            // Callers read the scanned text under the key "arg1" in the result intent.
            intent.putExtra("arg1", qrCode)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun showCodeError(@StringRes hint: Int = R.string.code_not_supported) {
        // The first callback resumes scanning, and the second returns RESULT_CANCELED and closes
        // the screen.
        newAlertDialog(hint, {
            barcodeView.resume()
        }, {
            setResult(RESULT_CANCELED)
            finish()
        }, R.string.retry)
    }

    override fun setViewLayout(): Int = R.layout.activity_normal_scan
}
