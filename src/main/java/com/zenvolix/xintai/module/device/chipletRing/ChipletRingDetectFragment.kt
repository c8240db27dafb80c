/*
 * Runs a timed ring measurement: after a short pause it starts a heart-rate reading on the ring
 * through LmAPILite, then a blood-oxygen reading, and finally opens the result screen with
 * whatever values have arrived. The SDK listeners write into two fields that the coroutine in
 * initData reads, so these fields are the only link between the callbacks and the timeline.
 * Tearing down the view sends STOP_Q2 with a listener that ignores every callback.
 */
package com.zenvolix.xintai.module.device.chipletRing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.support.BaseBindingFragment
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ToastHelper
import com.lm.sdk.LmAPILite
import com.lm.sdk.lmApiInter.IBloodOxygenListenerLite
import com.lm.sdk.lmApiInter.IHeartListenerLite
import app.ui.binding.RingDetectBinding
import com.zenvolix.xintai.image.ImageKit
import kotlinx.coroutines.delay
import app.res.DrawableRes

class ChipletRingDetectFragment : BaseBindingFragment<RingDetectBinding>() {
    /**
     * Latest positive heart rate from the GET_HEART_ROTA listener; it stays 0 if none arrives, and
     * that 0 is then passed to the result screen as arg1.
     */
    private var heartRate = 0
    /**
     * Latest positive oxygen value from the GET_HEART_Q2 listener; the polling loop in initData
     * ends early once it is above 0, and it is passed as arg2.
     */
    private var bloodOxygen = 0

    override fun initViews() {
        // The detecting animation plays as a GIF for the whole measurement.
        ImageKit.with(this).asGif().load(DrawableRes.img_kh_detecting).into(binding.image)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RingDetectBinding {
        return RingDetectBinding.inflate(inflater, container, false)
    }

    override fun initListeners() {
    }

    /**
     * The timeline is fixed: a 1 s pause, the heart-rate request, a 33 s wait, the oxygen request,
     * then up to 31 one-second polls, so navigation happens after at most about 65 s. Example: if
     * oxygen is set during the third poll, navigation happens about 1 + 33 + 3 = 37 s after start.
     */
    override fun initData() {
        uiScope.launchX {
            delay(1000)

            startHeartRota()

            // The heart-rate reading gets this fixed window; heartRate is not checked here, so it
            // may still be 0 when the oxygen step starts.
            delay(33 * 1000)

            startQ2Measure()

            // wait up to 31 seconds for a blood oxygen result
            for (i in 0 until 31) {
                delay(1 * 1000)
                // The value is checked only after each full second, so a value set mid-second is
                // noticed up to one second later.
                if (bloodOxygen > 0) {
                    break
                }
            }
            // This is reached both when oxygen arrived and when all 31 polls ran out; in the
            // second case arg2 is 0.
            ActivityNavigator.navigate(
                this@ChipletRingDetectFragment,
                ChipletRingResultFragment::class.java,
                bundleOf("arg1" to heartRate, "arg2" to bloodOxygen)
            )
        }
    }

    fun startHeartRota() {
        LmAPILite.GET_HEART_ROTA(0, 30, object : IHeartListenerLite {
            override fun error(
                errorCode: Int,
                message: String?
            ) {
                val tag = "LmAPILite.GET_HEART_Q2"
                AppLogger.log("RingDetect1Fragment","$tag error code=$errorCode msg=$message",true)
            }

            override fun progress(progress: Int) {
                val tag = "LmAPILite.GET_HEART_Q2"
                AppLogger.log("RingDetect1Fragment","$tag progress=$progress",true)
            }

            override fun resultData(rate: Int, value2: Int, value3: Int, value4: Int) {
                // Only positive rates are kept, so a later zero or negative callback cannot erase
                // an earlier good reading.
                if (rate > 0) {
                    heartRate = rate
                }
            }

            override fun rriData(value1: Int, value2: Int, text: String?) {
            }
            override fun stopHeart() {
                val tag = "LmAPILite.GET_HEART_Q2"
                AppLogger.log("RingDetect1Fragment","$tag stopHeart",true)
            }

            override fun success() {
                val tag = "LmAPILite.GET_HEART_Q2"
                AppLogger.log("RingDetect1Fragment","$tag success",true)
            }

            override fun waveformData(value1: Int, value2: Int, text: String?) {
            }
        })
    }

    fun startQ2Measure() {
        AppLogger.log("RingDetect1Fragment", "LmAPILite.GET_HEART_Q2",true)
        LmAPILite.GET_HEART_Q2(0.toByte(), object : IBloodOxygenListenerLite {
            override fun error(errorCode: Int, message: String?) {
                AppLogger.log("RingDetect1Fragment", "LmAPILite.GET_HEART_Q2 error code=$errorCode message=$message",true)
                // A fixed text is used when the SDK gives no message, and then the hosting
                // activity is closed.
                ToastHelper.showError(message ?: "测量出错，请稍候再试")
                requireActivity().finish()
            }

            override fun progress(progress: Int) {
                AppLogger.log("RingDetect1Fragment","LmAPILite.GET_HEART_Q2 progress=$progress",true)
            }

            override fun resultData(rate: Int, oxygen: Int, temperature: Int) {
                AppLogger.log("RingDetect1Fragment", "LmAPILite.GET_HEART_Q2 resultData heartRate=$rate bloodOxygen=$oxygen temperature=$temperature",true)
                // The same positive-only rule as for heart rate applies; the rate and temperature
                // from this callback are only logged.
                if (oxygen > 0) {
                    bloodOxygen = oxygen
                }
            }

            override fun stopQ2() {
                AppLogger.log("RingDetect1Fragment","LmAPILite.GET_HEART_Q2 stopQ2",true)
            }

            override fun success() {
                AppLogger.log("RingDetect1Fragment","LmAPILite.GET_HEART_Q2 success",true)
            }

            override fun waveformData(value1: Int, value2: Int, text: String?) {
                AppLogger.log("RingDetect1Fragment","LmAPILite.GET_HEART_Q2 waveformData",true)
            }
        })
    }

    companion object {
        const val MAX_ROUNDS = 8
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The stop request is sent on every view teardown, including after normal navigation to
        // the result screen.
        LmAPILite.STOP_Q2(object : IBloodOxygenListenerLite {
            override fun error(errorCode: Int, message: String?) {
            }

            override fun progress(progress: Int) {
            }

            override fun resultData(rate: Int, oxygen: Int, temperature: Int) {
            }

            override fun stopQ2() {
            }

            override fun success() {
            }

            override fun waveformData(value1: Int, value2: Int, text: String?) {
            }
        })
    }
}
