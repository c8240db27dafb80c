/*
 * Shows a finished ring measurement and uploads it. Heart rate and SpO2 arrive as fragment
 * arguments and are displayed along with the time this fragment was created. Each value is then
 * sent separately as a one-item batch to "/measure/uploadBatch", tagged with its item type, the
 * ring product, the user uid and the cached device identifiers. The detect-again button replaces
 * this screen with ChipletRingDetectFragment.
 */
package com.zenvolix.xintai.module.device.chipletRing

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.BaseBindingFragment
import app.ui.binding.RingResultBinding
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.formatDate
import com.zenvolix.xintai.tools.replaceFragment
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.utils.javaTypeOf

class ChipletRingResultFragment : BaseBindingFragment<RingResultBinding>() {

    /**
     * Bundle.getInt returns 0 for a missing key, so these are null only when the fragment has no
     * arguments at all; in that case the label shows "--" and that upload is skipped.
     */
    private val heartRateValue: Int? by lazy { arguments?.getInt("arg1") }
    private val spo2Value: Int? by lazy { arguments?.getInt("arg2") }
    /**
     * Captured when the fragment object is built; it serves as both the displayed detection time
     * and the recordTime of every uploaded record.
     */
    private val startTime = System.currentTimeMillis()

    override fun initViews() {
        binding.appBar.setStyle(1)

        binding.resultHr.text = heartRateValue?.toString() ?: "--"
        binding.resultSpo2.text = spo2Value?.toString() ?: "--"
        binding.detectDate.text = startTime.formatDate("yyyy-MM-dd HH:mm")

        // Upload each measured value that was passed in, heart rate first
        uiScope.launchX {
            // The SpO2 upload starts only after the heart-rate upload has returned, because both
            // run in order in one coroutine.
            heartRateValue?.let { value ->
                postHeartRate(value)
            }
            spo2Value?.let { value ->
                postSpo2(value)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): RingResultBinding {
        return RingResultBinding.inflate(inflater, group, false)
    }

    override fun initListeners() {

        binding.detectAgainButton.setOnClickListener {
            replaceFragment(ChipletRingDetectFragment::class.java)
        }
    }

    /**
     * Wraps the value as value1 of a single MeasureData record and posts it. tryAwait yields null
     * on failure, so the result is true only when a parsed response body is returned.
     */
    private suspend fun postHeartRate(value: Int): Boolean {
        val data = mutableListOf(
            MeasureData(
                recordTime = startTime,
                value1 = value.toDouble()
            )
        )
        val params = HashMap<String, Any?>()
        params["measureDataList"] = data
        params["measureItemType"] = "heart_rate"
        params["series"] = DeviceModel.CHIPLET_RING.product
        params["uid"] = UserRepository.getUser()?.uid
        // If no device is cached, both device fields are put into the map as null.
        params["deviceModelDuid"] = DeviceRepository.getCachedDevice()?.deviceDuid
        params["deviceUuid"] = DeviceRepository.getCachedDevice()?.mac
        val request = "/measure/uploadBatch".postRequest(params)
        return request.toAwait(ResultBodyParser<Any>(javaTypeOf<Any>())).tryAwait() != null
    }

    /**
     * Builds the same request as postHeartRate, except that measureItemType is "spo2".
     */
    private suspend fun postSpo2(value: Int): Boolean {
        val data = mutableListOf(
            MeasureData(
                recordTime = startTime,
                value1 = value.toDouble()
            )
        )
        val params = HashMap<String, Any?>()
        params["measureDataList"] = data
        params["measureItemType"] = "spo2"
        params["series"] = DeviceModel.CHIPLET_RING.product
        params["uid"] = UserRepository.getUser()?.uid
        params["deviceModelDuid"] = DeviceRepository.getCachedDevice()?.deviceDuid
        params["deviceUuid"] = DeviceRepository.getCachedDevice()?.mac
        val request = "/measure/uploadBatch".postRequest(params)
        return request.toAwait(ResultBodyParser<Any>(javaTypeOf<Any>())).tryAwait() != null
    }
}
