/*
 * Scan screen that resolves a scanned code on the server before returning anything. onScanResult
 * sends the first result's raw value to the QR analysis endpoint. It hands the parsed HomeBanner
 * back under "arg1" with RESULT_OK. A progress dialog covers the request, and a failed request
 * restarts scanning.
 */
package com.zenvolix.xintai.camera

import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.entity.HomeBanner
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.AppLogger
import com.google.zxing.client.android.BeepManager
import com.huawei.hms.ml.scan.HmsScan
import app.ui.binding.ScanBinding
import rxhttp.wrapper.param.wrapResultBodyDataParser
import com.zenvolix.xintai.R
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class ScanToNetActivity : AbsScanKitActivity<ScanBinding>() {

    private val beepManager by lazy { BeepManager(this) }

    override fun initData() {
        binding.close.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onScanResult(results: Array<HmsScan>) {
        lifecycleScope.execute({
            // An empty array or a missing raw value ends the block early, before the scanner is
            // paused.
            val originalValue = results.getOrNull(0)?.originalValue ?: return@execute
            // Tag is the coroutine scope's class name
            AppLogger.log(javaClass.simpleName, originalValue)
            beepManager.playBeepSoundAndVibrate()
            // Pausing before the request keeps later frames from starting a second lookup while
            // this one is pending.
            getRemoteView()?.pauseContinuouslyScan()
            val map = HashMap<String, Any>()
            // The scanned text travels as "string1", with "int1" fixed at 1.
            map["string1"] = originalValue
            map["int1"] = 1
            // With this cache mode, a failed network call falls back to a cached reply for the
            // same request.
            val banner = postRequest(
                "/client/jump/qrcodeAnalysis", map, false, false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(wrapResultBodyDataParser<HomeBanner>(typeOf<HomeBanner>().javaType)).await()
            val intent = Intent().apply {
                putExtra("arg1", banner)
            }
            setResult(RESULT_OK, intent)
            finish()
        }, {
            // A failed lookup resumes scanning; a cancelled scope skips this (see execute).
            restartScan()
        }, {
            showProgressDialogRes(R.string.analyze_ing)
        }, {
            hideProgressDialog()
        })
    }

    override fun getScanContainer(): FrameLayout = binding.barcodeView

    override fun createBinding(): ScanBinding = ScanBinding.inflate(LayoutInflater.from(this))
}
