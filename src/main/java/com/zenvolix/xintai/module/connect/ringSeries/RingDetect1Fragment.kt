/*
 * Runs a timed ring measurement, first heart rate, then blood oxygen, and then opens
 * RingDetect2Fragment with both values. The SDK listeners write positive readings into hr and
 * spo2h. The coroutine in doExtra waits on fixed delays and reads those fields to decide when to
 * move on. A blood-oxygen error shows a toast and finishes the activity. Leaving the view sends a
 * stop request for the blood-oxygen read.
 */
package com.zenvolix.xintai.module.connect.ringSeries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentRingDetect1Binding
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.showErrorToast
import com.jstudio.jkit.LogKit
import com.lm.sdk.LmAPILite
import com.lm.sdk.lmApiInter.IBloodOxygenListenerLite
import com.lm.sdk.lmApiInter.IHeartListenerLite
import kotlinx.coroutines.delay

class RingDetect1Fragment : CommonXFragment<FragmentRingDetect1Binding>() {

    companion object {
        private const val TAG = "RingDetect1Fragment"
    }

    /**
     * Latest positive heart rate from the ring, passed on as arg1. It stays 0 if no valid reading
     * arrives.
     */
    var hr = 0
    /**
     * Latest positive blood-oxygen value, passed on as arg2. Once it is above 0, the polling loop
     * in doExtra ends early.
     */
    private var spo2h = 0

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentRingDetect1Binding {
        return FragmentRingDetect1Binding.inflate(inflater, container, false)
    }

    override fun initialization() {
        ImageKit.with(this).load(com.zenvolix.xintai.R.mipmap.img_kh_detecting).into(binding.imgDetect)
    }

    override fun bindEvent() {
        binding.appBar.appBarLeftButton.setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun doExtra() {
        runTask({
            // Heart rate starts at 1 s and blood oxygen at 34 s. Polling then ends by 65 s at most
            // (1 + 33 + 31), so the next screen opens between about 35 and 65 seconds in.
            delay(1000L)
            startHrDetect()
            delay(33 * 1000L)
            startSpo2hDetect()
            // wait up to 31 seconds for a blood oxygen reading
            for (i in 0 until 31) {
                delay(1000L)
                // This check runs after each one-second delay, so even an immediate reading costs
                // one second. If no reading arrives, spo2h stays 0 and the next screen still
                // opens.
                if (spo2h > 0) {
                    break
                }
            }
            requireActivity().supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    com.zenvolix.xintai.R.anim.slide_in,
                    com.zenvolix.xintai.R.anim.fade_out,
                    com.zenvolix.xintai.R.anim.fade_in,
                    com.zenvolix.xintai.R.anim.slide_out
                )
                // Replaces this fragment in containerId with RingDetect2Fragment, whose arguments
                // bundle carries hr and spo2h.
                replace(
                    containerId,
                    RingDetect2Fragment::class.java,
                    bundleOf("arg1" to hr, "arg2" to spo2h)
                )
                // Only when hosted by ShowWebActivity is this fragment's lifecycle capped at
                // STARTED in the same transaction.
                if (requireActivity() is ShowWebActivity) {
                    setMaxLifecycle(this@RingDetect1Fragment, Lifecycle.State.STARTED)
                }
                commit()
            }
        })
    }

    /**
     * Starts the heart-rate read with arguments 0 and 30. Only resultData stores anything; the
     * other callbacks just log under the tag string.
     */
    private fun startHrDetect() {
        val tag = "LmAPILite.GET_HEART_Q2"
        LmAPILite.GET_HEART_ROTA(0, 30, object : IHeartListenerLite {
            override fun resultData(heart: Int, heartRota: Int, yaLi: Int, temp: Int) {
                // Non-positive readings are ignored, so a later 0 never overwrites an earlier
                // valid rate.
                if (heart > 0) {
                    hr = heart
                }
            }

            override fun rriData(serialNumber: Int, numberOfData: Int, data: String?) {
            }

            override fun waveformData(serialNumber: Int, numberOfData: Int, waveData: String?) {
            }

            override fun progress(progress: Int) {
                LogKit.d(TAG, "$tag progress=$progress", true)
            }

            override fun error(code: Int, message: String?) {
                LogKit.d(TAG, "$tag error code=$code msg=$message", true)
            }

            override fun success() {
                LogKit.d(TAG, "$tag success", true)
            }

            override fun stopHeart() {
                LogKit.d(TAG, "$tag stopHeart", true)
            }
        })
    }

    private fun startSpo2hDetect() {
        LogKit.d(TAG, "LmAPILite.GET_HEART_Q2", true)
        LmAPILite.GET_HEART_Q2(0, object : IBloodOxygenListenerLite {
            override fun resultData(heartRate: Int, bloodOxygen: Int, temperature: Int) {
                LogKit.d(TAG, "LmAPILite.GET_HEART_Q2 resultData heartRate=$heartRate bloodOxygen=$bloodOxygen temperature=$temperature", true)
                if (bloodOxygen > 0) {
                    spo2h = bloodOxygen
                }
            }

            override fun waveformData(serialNumber: Int, numberOfData: Int, waveformData: String?) {
                LogKit.d(TAG, "LmAPILite.GET_HEART_Q2 waveformData", true)
            }

            override fun progress(progress: Int) {
                LogKit.d(TAG, "LmAPILite.GET_HEART_Q2 progress=$progress", true)
            }

            override fun error(code: Int, message: String?) {
                LogKit.d(TAG, "LmAPILite.GET_HEART_Q2 error code=$code message=$message", true)
                // A null message falls back to a fixed text. Finishing the activity then ends the
                // whole measurement flow.
                showErrorToast(message ?: "测量出错，请稍候再试")
                requireActivity().finish()
            }

            override fun success() {
                LogKit.d(TAG, "LmAPILite.GET_HEART_Q2 success", true)
            }

            override fun stopQ2() {
                LogKit.d(TAG, "LmAPILite.GET_HEART_Q2 stopQ2", true)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The stop request uses a listener whose callbacks all do nothing.
        LmAPILite.STOP_Q2(object : IBloodOxygenListenerLite {
            override fun resultData(heartRate: Int, bloodOxygen: Int, temperature: Int) {}
            override fun waveformData(serialNumber: Int, numberOfData: Int, waveformData: String?) {}
            override fun progress(progress: Int) {}
            override fun error(code: Int, message: String?) {}
            override fun success() {}
            override fun stopQ2() {}
        })
    }
}
