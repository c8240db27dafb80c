/*
 * Shows the result of a ring measurement: the heart rate and blood oxygen values passed in the
 * fragment arguments, plus the moment the fragment was created. On initialization it fills the
 * views and starts a background task that posts each present value to the batch measure upload
 * endpoint. Both uploads send the same timestamp that is shown on screen. The detect-again button
 * replaces this fragment with RingDetect1Fragment in the same container, and the back button
 * closes the activity.
 */
package com.zenvolix.xintai.module.connect.ringSeries

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentRingDetect2Binding
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.TimeKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.tryAwait

class RingDetect2Fragment : CommonXFragment<FragmentRingDetect2Binding>() {


    /**
     * Bundle.getInt returns 0 for a missing key, so hr is null only when the fragment has no
     * arguments at all.
     */
    private val hr: Int? by lazy {
        arguments?.getInt("arg1")
    }

    private val spo2h: Int? by lazy {
        arguments?.getInt("arg2")
    }

    /**
     * Fixed when the fragment is constructed, then shown in detectDate and sent as recordTime in
     * both uploads, so the screen and the stored record carry the same time.
     */
    private val time = System.currentTimeMillis()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRingDetect2Binding {
        return FragmentRingDetect2Binding.inflate(inflater, container, false)
    }

    override fun initialization() {
        binding.appBar.apply {
            root.setBackgroundColor(Color.TRANSPARENT)
        }
        // Elvis on the boxed value yields Any, so a null reading prints as "--" rather than a
        // number.
        binding.resultHr.text = (hr ?: "--").toString()
        binding.resultSpo2h.text = (spo2h ?: "--").toString()
        binding.detectDate.text = TimeKit.toPatternString(time, "yyyy-MM-dd HH:mm")
        // Heart rate is uploaded before blood oxygen, one after the other, and a null value skips
        // only its own upload.
        runTask({
            hr?.let { uploadHr(it) }
            spo2h?.let { uploadSpo2h(it) }
        })
    }

    override fun bindEvent() {
        binding.appBar.appBarLeftButton.setOnClickListener {
            requireActivity().finish()
        }

        binding.detectAgain.setOnClickListener {
            val id = containerId
            requireActivity().supportFragmentManager.commit {
                setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out)
                replace(id, RingDetect1Fragment::class.java, null)
                // When hosted in ShowWebActivity, the same transaction caps this fragment's
                // lifecycle at STARTED.
                if (requireActivity() is ShowWebActivity) {
                    setMaxLifecycle(this@RingDetect2Fragment, Lifecycle.State.STARTED)
                }
            }
        }
    }


    /**
     * Sends the single reading as a one-element measureDataList with item type heart_rate. The uid
     * and device fields are put as null when no user or device info is stored. Returns true when
     * tryAwait yields a non-null parsed body, and false when the request or parsing fails.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun uploadHr(hr: Int): Boolean {
        val params = HashMap<String, Any?>().apply {
            put("measureDataList", mutableListOf(MeasureData(value1 = hr.toDouble(), recordTime = time)))
            put("measureItemType", "heart_rate")
            put("series", "ring")
            put("uid", UserConfigMMKV.user?.uid)
            put("deviceModelDuid", DeviceConfigMMKV.deviceInfo?.deviceDuid)
            put("deviceUuid", DeviceConfigMMKV.deviceInfo?.uuid)
        }
        return postRequest("/measure/uploadBatch", params)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait() != null
    }

    /**
     * Builds the same request as uploadHr, differing only in the spo2 item type and the value
     * sent.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun uploadSpo2h(spo2h: Int): Boolean {
        val params = HashMap<String, Any?>().apply {
            put("measureDataList", mutableListOf(MeasureData(value1 = spo2h.toDouble(), recordTime = time)))
            put("measureItemType", "spo2")
            put("series", "ring")
            put("uid", UserConfigMMKV.user?.uid)
            put("deviceModelDuid", DeviceConfigMMKV.deviceInfo?.deviceDuid)
            put("deviceUuid", DeviceConfigMMKV.deviceInfo?.uuid)
        }
        return postRequest("/measure/uploadBatch", params)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait() != null
    }

}
