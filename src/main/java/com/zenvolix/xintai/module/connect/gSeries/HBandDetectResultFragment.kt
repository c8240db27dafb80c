/*
 * Shows one measurement result passed in through the arguments bundle, with icon, title and unit
 * chosen by measurement kind, and uploads the value to the server from doExtra. The kind in "arg1"
 * is used in three places: the header set in initialize, the upload chosen in doExtra, and the
 * kind passed on when the user measures again. The capture time is read once, when the fragment is
 * created, so the shown date and the heart rate and oxygen record times match. Uploads run in the
 * view lifecycle scope, so they are cancelled if the view is destroyed.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.google.android.material.button.MaterialButton
import com.jstudio.jkit.TimeKit
import kotlinx.coroutines.launch
import rxhttp.tryAwait
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class HBandDetectResultFragment : CommonFragment() {

    // 0 = heart rate, 1 = blood oxygen, 2 = blood pressure
    private val action by lazy {
        // With no bundle this falls back to 0, so the screen is set up as heart rate.
        arguments?.getInt("arg1") ?: 0
    }

    private val result by lazy {
        // The text is shown as is, for example "72" for a rate or "120/80" for pressure, and the
        // same text is parsed for the upload.
        arguments?.getString("arg2") ?: ""
    }

    /**
     * Set when the fragment object is built, not when its view is shown, so the date stays fixed
     * for this result.
     */
    private val time = System.currentTimeMillis()

    override fun initialize() {
        requireView().findViewById<TextView>(R.id.resultValue).text = result
        requireView().findViewById<TextView>(R.id.detectDate).text =
            TimeKit.toPatternString(time, "yyyy-MM-dd HH:mm")
        // A kind outside 0 to 2 leaves icon, title and unit as the layout has them.
        when (action) {
            0 -> {
                requireView().findViewById<ImageView>(R.id.icon)
                    .setImageResource(R.mipmap.ic_kh_hr)
                requireView().findViewById<TextView>(R.id.title).text = "心率"
                requireView().findViewById<TextView>(R.id.resultUnit).text = "次/分"

            }

            1 -> {
                requireView().findViewById<ImageView>(R.id.icon)
                    .setImageResource(R.mipmap.ic_kh_spo2h)
                requireView().findViewById<TextView>(R.id.title).text = "血氧"
                requireView().findViewById<TextView>(R.id.resultUnit).text = "%"
            }

            2 -> {
                requireView().findViewById<ImageView>(R.id.icon)
                    .setImageResource(R.mipmap.ic_cvd_blood_pressure)
                requireView().findViewById<TextView>(R.id.title).text = "血压"
                requireView().findViewById<TextView>(R.id.resultUnit).text = "mmHg"
            }
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton)
            .apply { setOnClickListener { pop() } }
        requireView().findViewById<MaterialButton>(R.id.detectAgain)
            .apply {
                setOnClickListener {
                    HBandDetectHrFragment::class.java.newInstance().apply {
                        // The same kind is passed on, so the next measurement repeats this one.
                        arguments = bundleOf("arg1" to action)
                    }.also(::startWithPop)
                }
            }
    }

    override fun doExtra() {
        viewLifecycleOwner.lifecycleScope.launch {
            when (action) {
                // Heart rate and oxygen are parsed as whole numbers here, while blood pressure is
                // split apart inside uploadBp.
                0 -> uploadHr(result.toInt())
                1 -> uploadSpo2h(result.toInt())
                2 -> uploadBp()
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun uploadHr(hr: Int): Boolean {
        // A batch of one entry, timed with the capture time and not the upload time.
        val data = mutableListOf(MeasureData(value1 = hr.toDouble(), recordTime = time))

        val params = HashMap<String, Any?>().apply {
            put("measureDataList", data)
            put("measureItemType", "heart_rate")
            put("series", "evmero_ring")
            put("uid", UserConfigMMKV.user?.uid)
            put("deviceModelDuid", DeviceConfigMMKV.deviceInfo?.deviceDuid)
            put("deviceUuid", DeviceConfigMMKV.deviceInfo?.mac)
        }
        // Returns true only when tryAwait gives a non-null parsed body, so a failed request gives
        // false.
        return postRequest("/measure/uploadBatch", params)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .tryAwait() != null
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun uploadSpo2h(spo2h: Int): Boolean {
        // the value goes into the same MeasureData slot as the heart rate
        val data = mutableListOf(MeasureData(value1 = spo2h.toDouble(), recordTime = time))

        val params = HashMap<String, Any?>().apply {
            put("measureDataList", data)
            put("measureItemType", "spo2")
            put("series", "evmero_ring")
            put("uid", UserConfigMMKV.user?.uid)
            put("deviceModelDuid", DeviceConfigMMKV.deviceInfo?.deviceDuid)
            put("deviceUuid", DeviceConfigMMKV.deviceInfo?.mac)
        }
        return postRequest("/measure/uploadBatch", params)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .tryAwait() != null
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun uploadBp() {
        // result is "systolic/diastolic"
        val (sbp, dbp) = kotlin.runCatching {
            val bp = result.split("/")
            bp[0].toInt() to bp[1].toInt()
        }.getOrNull() ?: return

        val params = HashMap<String, Any?>().apply {
            put("value1", sbp)
            put("value2", dbp)
            put("series", "evmero_ring")
            put("measureItemType", "bp")
            put("measureMode", 2)
            // Unlike the other two uploads, the record time here is the moment of upload, not the
            // captured time.
            put("recordTime", Calendar.getInstance().timeInMillis)
            put("uid", UserConfigMMKV.user?.uid)
            put("deviceModelDuid", DeviceConfigMMKV.deviceInfo?.deviceDuid)
            put("deviceUuid", DeviceConfigMMKV.deviceInfo?.mac)
        }
        // Like the other two uploads this uses tryAwait, so a failed request yields null and
        // returns quietly.
        postRequest(
            "/measure/upload",
            params,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .tryAwait()
    }

    override fun setViewLayout() = R.layout.fragment_hband_detect_result
}
