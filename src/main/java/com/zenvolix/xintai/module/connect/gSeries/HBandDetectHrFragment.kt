/*
 * Runs one live measurement on the ring through GSeriesBleService.vpoManager, chosen by the "arg1"
 * argument: 0 heart rate, 1 blood oxygen, 2 blood pressure. Each reading arrives in a callback.
 * Device-status errors show an error popup, and readings that pass a plausibility check go to
 * toResultFragment. Only the first accepted reading opens HBandDetectResultFragment, which
 * replaces this screen and receives the action and the value as text. A one-minute coroutine shows
 * a timeout error, and destroying the view stops the detection that matches the action.
 */
package com.zenvolix.xintai.module.connect.gSeries

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.jstudio.jkit.LogKit
import com.evmero.protocol.model.enums.EBPDetectModel
import com.evmero.protocol.model.enums.EBPDetectStatus
import com.evmero.protocol.model.enums.EHeartStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HBandDetectHrFragment : AbsHBandDetectFragment() {
    private val TAG = "HBandDetect"
    /**
     * If no arguments or no "arg1" are set, the value is 0, so a heart-rate measurement runs.
     */
    private val action: Int by lazy {
        arguments?.getInt("arg1") ?: 0
    }

    /**
     * Detection callbacks keep arriving after a valid reading, so this flag keeps the result
     * screen from being opened more than once.
     */
    private var hasResult = false

    override fun doExtra() {
        when (action) {
            0 -> GSeriesBleService.vpoManager.startDetectHeart(
                bleWriteResponse,
                { heartData ->
                    LogKit.d(TAG, heartData.toString(), true)
                    when (heartData.heartStatus) {
                        EHeartStatus.STATE_HEART_BUSY -> {
                            showErrorPop("戒指正在执行其他指令，请稍候再试")
                        }
                        EHeartStatus.STATE_HEART_WEAR_ERROR -> {
                            showErrorPop("佩戴方式不正确，请先调整佩戴位置")
                        }
                        EHeartStatus.STATE_HEART_NORMAL -> {
                            // Normal heart readings of 32 or below are ignored and the measurement
                            // keeps waiting. For example, 30 is skipped, while 72 opens the result
                            // screen with "72".
                            if (heartData.data > 32) {
                                toResultFragment(heartData.data.toString())
                            }
                        }
                        EHeartStatus.STATE_LOW_BATTERY -> {
                            showErrorPop("电量过低，请在电量充足情况下测量")
                        }
                        else -> {}
                    }
                }
            )
            1 -> GSeriesBleService.vpoManager.startDetectSPO2H(
                bleWriteResponse,
                { readSPO2HData ->
                    LogKit.d(TAG, readSPO2HData.toString(), true)
                    // Oxygen values of 80 or below are ignored. For example, 97 is passed on as
                    // "97".
                    if (readSPO2HData.value > 80) {
                        toResultFragment(readSPO2HData.value.toString())
                    }
                }
            )
            2 -> GSeriesBleService.vpoManager.startDetectBP(
                bleWriteResponse,
                { bpDetectData ->
                    LogKit.d(TAG, bpDetectData.toString(), true)
                    // A null reading matches no status and falls into the empty else branch.
                    when (bpDetectData?.status) {
                        EBPDetectStatus.STATE_BP_NORMAL -> {
                            // Both values must pass, so 120/80 is sent as "120/80", while 120/40
                            // is skipped until a later reading.
                            if (bpDetectData.highPressure>80&&bpDetectData.lowPressure>40)
                            toResultFragment("${bpDetectData.highPressure}/${bpDetectData.lowPressure}")
                        }
                        EBPDetectStatus.STATE_BP_BUSY -> {
                            showErrorPop("戒指正在执行其他指令，请稍候再试")
                        }
                        EBPDetectStatus.STATE_BP_LOW_BATTERY -> {
                            showErrorPop("电量过低，请在电量充足情况下测量")
                        }
                        EBPDetectStatus.STATE_BP_WEAR_OFF -> {
                            showErrorPop("佩戴方式不正确，请先调整佩戴位置")
                        }
                        else -> {}
                    }
                }, EBPDetectModel.DETECT_MODEL_PUBLIC
            )
        }

        // Report a timeout if the view is still alive after one minute
        viewLifecycleOwner.lifecycleScope.launch {
            delay(60 * 1000)
            runCatching {
                // If the view has been destroyed, its lifecycle scope is cancelled and delay
                // throws, so this branch runs only while the view still exists. runCatching
                // swallows any exception from showing the popup.
                if (isActive) {
                    showErrorPop("检测超时，请稍后再试")
                }
            }
        }
    }

    private fun toResultFragment(value:String) {
        if (hasResult) {
            return
        }
        hasResult = true
        // startWithPop removes this screen, so navigating back does not return to the running
        // measurement.
        startWithPop(HBandDetectResultFragment::class.java.newInstance().apply {
            arguments = bundleOf(
                "arg1" to action,
                "arg2" to value
            )
        })
    }

    override fun setViewLayout(): Int = R.layout.fragment_hband_detect_hr

    override fun onDestroyView() {
        super.onDestroyView()
        // The detection is stopped whenever the view goes away, whether a result was shown, a
        // timeout occurred or the user left.
        stopDetect()
    }

    /**
     * Uses the same action mapping as doExtra. Action values other than 0, 1 and 2 send no stop
     * command.
     */
    private fun stopDetect() {
        when (action) {
            0 -> {
                GSeriesBleService.vpoManager.stopDetectHeart(bleWriteResponse)

            }
            1 -> {
                GSeriesBleService.vpoManager.stopDetectSPO2H(bleWriteResponse) { }

            }
            2 -> {
                GSeriesBleService.vpoManager.stopDetectCuffBP(bleWriteResponse)
            }
        }
    }
}
