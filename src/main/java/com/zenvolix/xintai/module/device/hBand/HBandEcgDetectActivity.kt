/*
 * Runs a single ECG measurement on a connected ring and uploads the result. The start button
 * toggles between startMeasuring and stopMeasuring, and starting sends the detect command with
 * ecgListener as the callback. The listener's callbacks draw the waveform, fill ecgBuffer with
 * scaled samples and update the heart rate, QT and HRV labels. The info callback sets ecgType and
 * sampleRate, which the sample conversion and the later upload depend on. When the diagnosis
 * arrives, uploadDiagnosis trims the buffer, posts it as an Ecg record, reads back the latest
 * record's duid, opens its detail page and finishes the activity.
 */
package com.zenvolix.xintai.module.device.hBand

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.support.AppContextHolder
import rxhttp.wrapper.cahce.CacheMode
import app.support.CommonActivity
import com.zenvolix.xintai.entity.Ecg
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewActivity
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.listener.data.IECGDetectListener
import com.evmero.protocol.model.datas.EcgDetectInfo
import com.evmero.protocol.model.datas.EcgDetectResult
import com.evmero.protocol.model.datas.EcgDetectState
import com.evmero.protocol.model.datas.EcgDiagnosis
import com.evmero.protocol.shareprence.VpSpGetUtil
import com.evmero.protocol.util.EcgUtil
import app.ui.binding.EcgDetectBinding
import rxhttp.wrapper.param.wrapResultBodyDataParser
import app.res.DrawableResources
import rxhttp.toAwait
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class HBandEcgDetectActivity : CommonActivity<EcgDetectBinding>() {

    /**
     * True from a started measurement until a stop or a diagnosis. ADC samples are ignored while
     * it is false, so nothing is buffered once the diagnosis arrives.
     */
    private var isMeasuring = false

    /**
     * Set from the stored device settings when detection info arrives. Until then, 0 is passed to
     * the millivolt conversion.
     */
    private var ecgType: Int = 0

    /**
     * Counts consecutive state callbacks that report a nonzero wear value; reaching 10 aborts the
     * measurement.
     */
    private var wearCount = 0

    /**
     * Samples per second, used for the durations sent on upload. It is replaced by the frequency
     * reported in detection info.
     */
    private var sampleRate = 500

    /**
     * Holds millivolt samples scaled by 1000 and accumulated across ADC callbacks. It is cleared
     * when a measurement starts, on a failed diagnosis or a bad wear state.
     */
    private val ecgBuffer = mutableListOf<Int>()

    override fun initData() {
        // One button serves as both start and stop, and isMeasuring decides which action runs.
        binding.start.setOnClickListener {
            if (isMeasuring) {
                stopMeasuring()
            } else {
                startMeasuring()
            }
        }
    }

    override fun initContent() {

    }

    override fun createBinding() = EcgDetectBinding.inflate(layoutInflater)

    /**
     * Shared by the start and stop commands; it only logs the write result code.
     */
    private val writeResponse = BleWriteResponse { code ->
        AppLogger.log("HBandEcgDetect", "BleWriteResponse $code", true)
    }

    private fun startMeasuring() {
        val appContext: Context = AppContextHolder.obtain()
        val supportEcg = VpSpGetUtil.getVpSpVariInstance(appContext).isSupportECG()
        AppLogger.log("HBandEcgDetect", "supportEcg = $supportEcg")
        // If the ring reports no ECG support, an error toast is shown and no command is sent.
        if (!supportEcg) {
            ToastHelper.showError("戒指正在同步数据，请稍后测量")
            return
        }
        // Clears the previous waveform, buffer and readings first, so ecgBuffer holds only this
        // run's samples.
        binding.ecgView.clearData()
        ecgBuffer.clear()
        binding.heartRate.text = "-- 次/分"
        binding.qt.text = "-- 毫秒"
        binding.hrv.text = "-- 毫秒"
        HBandCommandKit.startEcgDetect(writeResponse, true, ecgListener)
        isMeasuring = true
        binding.measureState.text = "测量中"
        binding.start.setImageResource(DrawableResources.ic_stop)
    }

    private fun stopMeasuring(msg: String? = null) {
        // Stopping sends the command and clears the flag but keeps ecgBuffer and the labels; msg
        // replaces the default state text.
        HBandCommandKit.stopEcgDetect(writeResponse, true, ecgListener)
        isMeasuring = false
        binding.measureState.text = msg ?: "测量已停止"
        binding.start.setImageResource(DrawableResources.ic_refresh)
    }

    private val ecgListener = object : IECGDetectListener {
        override fun onEcgADCChange(p0: IntArray?, p1: IntArray?) {
            // p1 supplies a per-sample reference value, matched to p0 by position.
            if (p0 != null && p1 != null && isMeasuring) {
                val temp = mutableListOf<Int>()
                val adcTemp = mutableListOf<Int>()
                val adcTempSign = mutableListOf<Int>()
                var index = 0
                // Entries equal to Int.MAX_VALUE are dropped, while index keeps counting so that
                // p1 stays aligned. For example, p0 = [5, MAX, 7] and p1 = [1, 2] give adc [5, 7]
                // and ref [1, 20], because index 2 lies beyond p1 and falls back to 20.
                p0.forEach { item ->
                    if (item != Int.MAX_VALUE) {
                        temp.add(item)
                        adcTemp.add(p1.getOrNull(index) ?: 20)
                        // 传感器原始值转换成信号测量值
                        val singMv = EcgUtil.convertToMvWithValue(item, ecgType, false, 0)
                        // 放大1000倍后取整
                        adcTempSign.add((singMv * 1000).toInt())
                    }
                    index++
                }
                // Copies the kept raw values into arrays for the chart view.
                val adc = IntArray(temp.size)
                val ref = IntArray(adcTemp.size)
                for (i in temp.indices) {
                    adc[i] = temp[i]
                    ref[i] = adcTemp[i]
                }
                // The buffer gets millivolts times 1000 as ints, so 0.1234 mV becomes 123, while
                // the chart gets the raw values.
                ecgBuffer.addAll(adcTempSign)
                runOnUiThread {
                    binding.ecgView.changeData(adc, ref, adc.size)
                }
            }
        }

        override fun onEcgDetectDiagnosisChange(p0: EcgDiagnosis?) {
            AppLogger.log("HBandEcgDetect", "onEcgDetectDiagnosisChange p0=$p0", true)
            // A diagnosis ends the run, and uploadDiagnosis handles both failed and successful
            // results.
            uploadDiagnosis(p0)
        }

        override fun onEcgDetectInfoChange(p0: EcgDetectInfo?) {
            AppLogger.log("HBandEcgDetect", "onEcgDetectInfoChange p0=$p0", true)
            ecgType =
                VpSpGetUtil.getVpSpVariInstance(this@HBandEcgDetectActivity)
                    .ecgType
            binding.ecgView.setEcgType(ecgType)
            // Null info leaves the drawing rate at 20 and sampleRate at 500.
            binding.ecgView.setDrawHz(p0?.frequency ?: 20)
            sampleRate = p0?.frequency ?: 500
        }

        override fun onEcgDetectResultChange(p0: EcgDetectResult?) {
            AppLogger.log("HBandEcgDetect", "onEcgDetectResultChange p0=$p0", true)
        }

        override fun onEcgDetectStateChange(p0: EcgDetectState?) {
            AppLogger.log("HBandEcgDetect", "onEcgDetectStateChange p0=$p0", true)
            if (p0 == null) return
            // Any state with wear 0 resets the count, so only 10 abnormal states in a row stop the
            // run.
            wearCount = if (p0.wear != 0) wearCount + 1 else 0
            if (wearCount >= 10) {
                binding.start.setImageResource(DrawableResources.ic_play)
                stopMeasuring("戒指佩戴状态异常，请调整后重试")
                ecgBuffer.clear()
            }
            // Progress and readings are still applied after a stop triggered earlier in this same
            // callback.
            binding.measureProgress.progress = p0.progress
            // Zero readings are skipped so the labels keep their last value or placeholder; for
            // HRV, 0xff is skipped as well.
            if (p0.hr2 != 0) {
                binding.heartRate.text = "${p0.hr2} 次/分"
            }
            if (p0.qtc != 0) {
                binding.qt.text = "${p0.qtc} 毫秒"
            }
            if (p0.hrv != 0 && p0.hrv != 0xff) {
                binding.hrv.text = "${p0.hrv} 毫秒"
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun uploadDiagnosis(diagnosis: EcgDiagnosis?) {
        // Cleared before anything else so ADC callbacks stop adding to ecgBuffer while the upload
        // runs.
        isMeasuring = false
        lifecycleScope.execute(
            {
                // A null or unsuccessful diagnosis resets the view, drops the buffer and uploads
                // nothing.
                if (diagnosis == null || !diagnosis.isSuccess) {
                    ToastHelper.showError("测量失败，请重试")
                    binding.measureState.text = "测量失败，请重试"
                    binding.ecgView.clearData()
                    binding.start.setImageResource(DrawableResources.ic_refresh)
                    ecgBuffer.clear()
                    return@execute
                }
                // Counts whole recorded seconds by integer division, so 7999 samples at 500 Hz
                // give 15.
                val sampleDuration = ecgBuffer.size / sampleRate
                val realEcgData = mutableListOf<Int>()
                // 找到波形第一位非0的数据
                val firstNoZeroIndex = ecgBuffer.indexOfFirst { it != 0 }
                // 去掉头部为0的数据
                if (firstNoZeroIndex > 0 && sampleDuration > 15 && firstNoZeroIndex < ecgBuffer.size / 2) {
                    realEcgData.addAll(ecgBuffer.subList(firstNoZeroIndex, ecgBuffer.size))
                } else {
                    realEcgData.addAll(ecgBuffer)
                }

                val ecgResponse = Ecg()
                val calendar = Calendar.getInstance()
                // Calendar months start at 0, so the device month is shifted down by one.
                calendar.set(
                    diagnosis.timeBean.year,
                    diagnosis.timeBean.month - 1,
                    diagnosis.timeBean.day,
                    diagnosis.timeBean.hour,
                    diagnosis.timeBean.minute,
                    diagnosis.timeBean.second
                )
                ecgResponse.startTime = calendar.timeInMillis
                ecgResponse.frequency = sampleRate
                // Whole seconds of the trimmed data; in the example above, 9000 / 500 = 18.
                ecgResponse.duration = realEcgData.size / ecgResponse.frequency
                ecgResponse.originSign = JsonUtils.toJson(realEcgData)
                ecgResponse.avgHeartRate = diagnosis.heartRate.toDouble()
                ecgResponse.avgHrv = diagnosis.hrv.toDouble()
                ecgResponse.avgQt = diagnosis.qtTime.toDouble()

                // The measurement travels as a JSON string in object1, alongside the uid and the
                // cached device's duid and mac.
                val uploadArgs = hashMapOf<String, Any?>()
                uploadArgs["uid"] = UserRepository.getUser()?.uid
                uploadArgs["measureItemType"] = "heart_ecg"
                uploadArgs["recordTime"] = System.currentTimeMillis()
                uploadArgs["object1"] = JsonUtils.toJson(ecgResponse)
                uploadArgs["measureMode"] = 11
                uploadArgs["deviceModelDuid"] = DeviceRepository.getCachedDevice()?.deviceDuid
                uploadArgs["deviceUuid"] = DeviceRepository.getCachedDevice()?.mac
                postRequest(
                    "/measure/upload",
                    uploadArgs,
                    false,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                ToastHelper.showSuccess("上传成功")

                // After the upload, the user's latest ECG record is read back to get the duid that
                // the detail page needs.
                val getLatestEcgReq = getRequest(
                    "/measure/ecg/getLatestOne",
                    hashMapOf("uid" to UserRepository.getUser()?.uid),
                    false,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toAwait(wrapResultBodyDataParser<Ecg>(typeOf<Ecg>().javaType)).await()
                val ecgDuid = getLatestEcgReq.duid

                WebViewActivity.openEcgDetail(this@HBandEcgDetectActivity, ecgDuid!!)

                finish()
            }, null, onStart = {
                showProgressDialog("ECG分析中…")
            }, onFinally = {
                hideProgressDialog()
            }
        )


    }

    companion object {

        /**
         * Starts the activity with no extras; every setting comes from the ring during
         * measurement.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, HBandEcgDetectActivity::class.java))
        }

    }
}
