/*
 * Runs one ring measurement (heart rate, blood oxygen or blood pressure, picked by the "arg1"
 * argument) and opens the result screen with the first reading that passes a range check.
 * startDetection starts the device stream for that type plus a 60-second timeout. Each data
 * callback either stops with a device error message or hands a valid value to navigateToResult.
 * The navigated flag makes navigation happen once and keeps the timeout from firing after a
 * result. onDestroyView stops the same measurement type.
 */
package com.zenvolix.xintai.module.device.hBand

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.AppLogger
import com.evmero.protocol.model.datas.BpData
import com.evmero.protocol.model.datas.HeartData
import com.evmero.protocol.model.datas.Spo2hData
import com.evmero.protocol.model.enums.EBPDetectModel
import com.evmero.protocol.model.enums.EBPDetectStatus
import com.evmero.protocol.model.enums.EHeartStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 手环检测页面：根据参数 arg1 开始心率(0)、血氧(1)或血压(2)检测，得到有效结果后跳转到结果页。
 */
class HBandDetectFragment : HeartDetectFragment() {

    private val tag = "HBandDetect"
    /**
     * Read once; missing arguments or key give 0 (heart rate). Any value outside 0..2 starts and
     * stops no measurement, yet the timeout still runs.
     */
    private val detectType: Int by lazy {
        arguments?.getInt("arg1", 0/*心率*/) ?: 0
    }

    /**
     * Set only by navigateToResult; checked by the timeout and by later readings.
     */
    private var navigated = false


    override fun startDetection() {
        when (detectType) {
            0 -> {
                HBandRingDevice.manager.startDetectHeart(writeResponse, ::onHeartData)
            }

            1 -> {
                HBandRingDevice.manager.startDetectSPO2H(writeResponse, ::onSpo2hData)
            }

            2 -> {
                HBandRingDevice.manager.startDetectBP(
                    writeResponse,
                    ::onBpData,
                    EBPDetectModel.DETECT_MODEL_PUBLIC
                )
            }
        }

        // 60秒内未得到结果则提示超时
        viewLifecycleOwner.lifecycleScope.launch {
            // The coroutine belongs to the view lifecycle, so destroying the view cancels it
            // during the delay. runCatching swallows any exception from showErrorAndStop.
            delay(60_000)
            kotlin.runCatching {
                if (this.isActive && !navigated)
                    showErrorAndStop("检测超时，请稍后再试")
            }
        }

    }

    fun stopDetection() {
        when (detectType) {
            0 -> {
                HBandRingDevice.manager.stopDetectHeart(writeResponse)
            }

            1 -> {
                HBandRingDevice.manager.stopDetectSPO2H(writeResponse) {

                }
            }

            2 -> {
                HBandRingDevice.manager.stopDetectCuffBP(writeResponse)
            }
        }
    }

    private fun onHeartData(data: HeartData) {
        AppLogger.log(tag, data.toString(), true)
        when (data.heartStatus) {
            EHeartStatus.STATE_HEART_BUSY -> showErrorAndStop("戒指正在执行其他指令，请稍候再试")
            EHeartStatus.STATE_HEART_WEAR_ERROR -> showErrorAndStop("佩戴方式不正确，请先调整佩戴位置")
            EHeartStatus.STATE_LOW_BATTERY -> showErrorAndStop("电量过低，请在电量充足情况下测量")
            EHeartStatus.STATE_HEART_NORMAL -> {
                // Inclusive range: a reading of 15 is ignored and the wait continues, while 72
                // navigates with "72".
                if (data.data in 20..230) {
                    navigateToResult("${data.data}")
                }
            }

            else -> {}
        }
    }

    private fun onSpo2hData(data: Spo2hData) {
        AppLogger.log(tag, data.toString(), true)
        // Inclusive 40..100; other values keep the measurement waiting.
        if (data.value in 40..100) {
            navigateToResult("${data.value}")
        }
    }

    private fun onBpData(data: BpData) {
        AppLogger.log(tag, data.toString(), true)
        when (data.status) {
            EBPDetectStatus.STATE_BP_BUSY -> showErrorAndStop("戒指正在执行其他指令，请稍候再试")
            EBPDetectStatus.STATE_BP_LOW_BATTERY -> showErrorAndStop("电量过低，请在电量充足情况下测量")
            EBPDetectStatus.STATE_BP_WEAR_OFF -> showErrorAndStop("佩戴方式不正确，请先调整佩戴位置")
            EBPDetectStatus.STATE_BP_NORMAL -> {
                // Both checks are strict: 120/80 navigates as "120/80", but 60/50 is ignored
                // because systolic must exceed 60.
                if (data.highPressure > 60 && data.lowPressure > 40) {
                    navigateToResult("${data.highPressure}/${data.lowPressure}")
                }
            }

            else -> {}
        }
    }

    fun navigateToResult(value: String) {
        // The first valid reading wins; later callbacks return here without navigating again.
        if (navigated)
            return
        navigated = true
        ActivityNavigator.navigate(
            this@HBandDetectFragment, MeasureResultFragment::class.java, bundleOf(
                "arg1" to detectType, "arg2" to value
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopDetection()
    }


}
