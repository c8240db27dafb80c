/*
 * Shows the result of one ring measurement and uploads it to the server. The kind comes from
 * argument "arg1" (0 heart rate, 1 SpO2, 2 blood pressure) and the value text from "arg2".
 * initViews picks the icon, title and unit for that kind, and initData starts the matching upload.
 * startTime is taken when the fragment is created and is both the displayed date and the record
 * time for heart rate and SpO2. "Detect again" opens the detect screen for the same kind.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.device.hBand

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import app.res.DrawableRes
import app.res.ColorRes
import app.ui.binding.HbandDetectResultBinding
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.ResourceUtils
import kotlinx.coroutines.launch
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode
import java.util.Calendar
import java.util.HashMap
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class MeasureResultFragment : BaseBindingFragment<HbandDetectResultBinding>() {
    /**
     * Without arguments this is 0, so the screen is treated as a heart rate result.
     */
    private val measureType by lazy { this.arguments?.getInt("arg1") ?: 0 }
    private val measureValue by lazy { this.arguments?.getString("arg2") ?: "" }

    /**
     * Set once when the fragment object is created, so the time shown and the time uploaded stay
     * the same.
     */
    private val startTime = System.currentTimeMillis()
    override fun initData() {
        // The upload runs in the view's lifecycle scope, so it is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // Heart rate and SpO2 parse the text with toInt, which throws for text such as "" or
            // "97.5"; any type other than 0 to 2 uploads nothing.
            when (measureType) {
                0 -> uploadHeartRate(measureValue.toInt())
                1 -> uploadSpo2(measureValue.toInt())
                2 -> uploadBloodPressure()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = HbandDetectResultBinding.inflate(inflater, container, false)

    override fun initViews() {
        setTitle("测量结果")
        // Sets the status bar to the window background colour so it blends with the page.
        requireActivity().window.statusBarColor = ResourceUtils.getColor(ColorRes.windowBg_1)
        binding.resultValue.text = measureValue
        binding.detectDate.text = DateUtils2.formatDate(startTime, "yyyy-MM-dd HH:mm")
        // Types outside 0 to 2 keep whatever icon, title and unit the layout defines.
        when (measureType) {
            0 -> {
                binding.icon.setImageResource(DrawableRes.ic_kh_hr)
                binding.title.text = "心率"
                binding.resultUnit.text = "次/分"
            }

            1 -> {
                binding.icon.setImageResource(DrawableRes.ic_kh_spo2h)
                binding.title.text = "血氧"
                binding.resultUnit.text = "%"
            }

            2 -> {
                binding.icon.setImageResource(DrawableRes.ic_cvd_blood_pressure)
                binding.title.text = "血压"
                binding.resultUnit.text = "mmHg"
            }
        }
    }

    /**
     * Sends a one-item batch whose value1 is the reading as a Double, stamped with startTime. It
     * returns true when the parsed response is not null.
     */
    private suspend fun uploadHeartRate(value: Int): Boolean {
        val dataList = listOf(
            MeasureData(
                value1 = value.toDouble(),
                recordTime = startTime
            )
        )
        val request = postRequest(
            "/measure/uploadBatch", HashMap<String, Any?>().apply {
                put("measureDataList", dataList)
                put("measureItemType", "heart_rate")
                put("series", DeviceModel.HBAND_RING.product)
                // uid, deviceModelDuid and deviceUuid are sent as null when no user is stored or
                // no device is cached.
                put("uid", UserRepository.getUser()?.uid)
                put(
                    "deviceModelDuid",
                    DeviceRepository.getCachedDevice()?.deviceDuid
                )
                put(
                    "deviceUuid",
                    DeviceRepository.getCachedDevice()?.mac
                )
            }
        )
        // The body is parsed with the Any type, so only whether a result arrives matters, not its
        // content.
        return request.toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait() != null
    }

    /**
     * Same request as uploadHeartRate, with "spo2" as the item type.
     */
    private suspend fun uploadSpo2(value: Int): Boolean {
        val dataList = listOf(
            MeasureData(
                value1 = value.toDouble(),
                recordTime = startTime
            )
        )
        val request = postRequest(
            "/measure/uploadBatch", HashMap<String, Any?>().apply {
                put("measureDataList", dataList)
                put("measureItemType", "spo2")
                put("series", DeviceModel.HBAND_RING.product)
                put("uid", UserRepository.getUser()?.uid)
                put(
                    "deviceModelDuid",
                    DeviceRepository.getCachedDevice()?.deviceDuid
                )
                put(
                    "deviceUuid",
                    DeviceRepository.getCachedDevice()?.mac
                )
            }
        )
        return request.toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait() != null
    }

    suspend fun uploadBloodPressure() {
        // The value arrives as "systolic/diastolic"; nothing is uploaded if it can't be parsed
        val (value1, value2) = kotlin.runCatching {
            // "120/80" gives value1 = 120 and value2 = 80, while "120" fails at this[1] and "abc"
            // fails at toInt. In both failing cases the function returns without a request.
            measureValue.split("/").run {
                Pair(this[0].toInt(), this[1].toInt())
            }
        }.getOrNull() ?: return
        val data = HashMap<String, Any?>().apply {
            put("value1", value1)
            put("value2", value2)
            put("series", DeviceModel.HBAND_RING.product)
            put("measureItemType", "bp")
            put("measureMode", 2)
            // Unlike the other two uploads, the record time is the moment of upload, not
            // startTime.
            put("recordTime", Calendar.getInstance().timeInMillis)
            put("uid", UserRepository.getUser()?.uid)
            put(
                "deviceModelDuid",
                DeviceRepository.getCachedDevice()?.deviceDuid
            )
            put(
                "deviceUuid",
                DeviceRepository.getCachedDevice()?.mac
            )
        }
        // Like the other two uploads, tryAwait yields null on failure instead of throwing, so a
        // failed upload is ignored.
        postRequest(
            "/measure/upload",
            data,
            false,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait()
    }

    override fun initListeners() {
        binding.detectAgain.setOnClickListener {
            // Passes the same type under "arg1", so the detect screen repeats the same kind of
            // measurement.
            ActivityNavigator.startFragment(
                this,
                HBandDetectFragment::class.java,
                bundleOf("arg1" to measureType)
            )
        }
    }
}
