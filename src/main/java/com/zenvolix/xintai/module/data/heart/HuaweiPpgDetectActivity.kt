/*
 * Runs a timed heart PPG measurement with a connected watch through HiHealthKitApi. A tap starts a
 * coroutine that subscribes to realtime PPG frames, counts down, then subscribes to accelerometer
 * frames and runs a 45-second measurement. PPG frames add samples to greenChannelList and, once
 * the countdown ends, also feed the chart through PPGFilter. Accelerometer movement or a kit error
 * code can abort the run through stopMeasureJob. When the run completes, the samples are uploaded,
 * today's result list is fetched, and the entry matching the returned id opens the detail screen.
 */
package com.zenvolix.xintai.module.data.heart

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.HwACC
import com.zenvolix.xintai.entity.HwPPG
import com.zenvolix.xintai.entity.PPGList
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.PPGFilter
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.isRunning
import com.zenvolix.xintai.tools.jsonObjectOf
import com.zenvolix.xintai.tools.safeCancel
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineDataSet
import com.google.gson.JsonParser
import com.altania.iwear.HiHealthKitApi
import com.altania.iwear.listener.ResultCallback
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit.gone
import com.jstudio.jkit.UIKit.invisible
import com.jstudio.jkit.UIKit.visible
import java.util.Calendar
import kotlin.math.absoluteValue
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import kotlinx.android.synthetic.main.activity_huawei_ppg_detect.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import rxhttp.tryAwait
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class HuaweiPpgDetectActivity: CommonActivity() {

    private val deviceId: String by lazy(HuaweiPpgDetectActivityDeviceIdClosure2)
    private val client: HiHealthKitApi by lazy(HuaweiPpgDetectActivityClientClosure2)
    private lateinit var ppgResponse: ResultCallback
    private lateinit var accResponse: ResultCallback
    /**
     * Holds every sample from the channel-3 PPG entry since the last reset, including samples
     * received during the countdown; uploadPPG sends this whole list.
     */
    private val greenChannelList = mutableListOf<Float>()
    private val ppgFilter = PPGFilter()
    /**
     * This text is the subscription key for both subscribe and unsubscribe, so the same string
     * must go to both calls.
     */
    private val ppgKey = jsonObjectOf("item" to "realtimePpgData").toString()
    private val accKey = jsonObjectOf("item" to "realtimeAccData").toString()
    private var measureJob: Job? = null

    /**
     * Becomes true only after the four countdown seconds; until then PPG samples are stored but
     * not drawn.
     */
    private var isCountDownFinish = false
    /**
     * A value of 0.0 means no accelerometer frame has been seen yet, so the next frame only sets
     * the baseline.
     */
    private var lastDisplacement = 0.0
    /**
     * Timestamp taken from the first PPG frame of a run; 0 means no frame yet, and the upload then
     * falls back to the current time.
     */
    private var measureTime = 0L

    override fun setViewLayout() = R.layout.activity_huawei_ppg_detect

    override fun initialize() {
        initChartStyle()
        greenChannelList.clear()
        lastDisplacement = 0.0
        ImageKit.with(this).load(R.mipmap.ic_gif_heart).into(gifMeasuring)
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            onBackPressedSupport()
        }

        // Codes of 300 or more end the run with a code-specific message; only code 8 carries a
        // frame, and the callback ignores every other code.
        ppgResponse = ResultCallback { errorCode, result ->
            // The kit hands the frame over as its JSON text.
            val data = result?.toString() ?: ""
            if (errorCode >= 300) {
                // stopMeasureJob changes views, so the call is posted to the UI thread.
                runOnUiThread {
                    stopMeasureJob(errorCode)
                }
                return@ResultCallback
            }

            val dataCode = 8
            if (errorCode != dataCode) return@ResultCallback

            if (data.isEmpty()) return@ResultCallback

            val ppgData = JsonKit.fromJson<HwPPG>(data)
            // Only the entry whose channel is 3 is used; a frame without such an entry, or one
            // with empty data, is dropped.
            val ppg = ppgData.ppg.firstOrNull { it?.channel == 3 } ?: return@ResultCallback
            if (ppg.data.isEmpty()) return@ResultCallback

            if (measureTime == 0L) measureTime = ppgData.timeStamp

            // The entry's data field is itself JSON text holding a number array, so it is parsed a
            // second time; for example "[1.5, 2.0]" yields two floats.
            val trimData = ppg.data.trim()
            val greenJsonElement = JsonParser.parseString(trimData)
            val jsonArray = greenJsonElement.asJsonArray
            val greenElements = jsonArray.map {
                JsonKit.fromJson<Float>(it)
            }
            greenChannelList.addAll(greenElements)

            // Samples from the countdown are kept for the upload, but the chart only starts
            // drawing after it.
            if (!isCountDownFinish) return@ResultCallback

            ppgFilter.cusAppendPPGList(ppgLineChart, greenElements)
        }

        // Checks each accelerometer frame for hand movement during the 45-second phase and stops
        // the run when the change between frames is too large.
        accResponse = ResultCallback { errorCode, result ->
            // The kit hands the frame over as its JSON text.
            val data = result?.toString() ?: ""
            if (errorCode == 0) return@ResultCallback

            val dataCode = 8
            if (errorCode != dataCode) return@ResultCallback


            if (data.isEmpty()) return@ResultCallback
            // Frames that arrive after the job has ended or been cancelled are ignored.
            if (measureJob?.isRunning() != true) return@ResultCallback

            val hwAcc = JsonKit.fromJson<HwACC>(data)
            val accJsonElement =JsonParser.parseString(hwAcc.acc.trim())
            val jsonArray = accJsonElement.asJsonArray
            val accList = jsonArray.map {
                JsonKit.fromJson<Float>(it)
            }
            // x y z
            val displacement = accList.chunked(3, HuaweiPpgDetectActivityBindEventDisplacementClosure3x1).average()
            val movementDiff = displacement.minus(lastDisplacement).absoluteValue

            // A zero baseline marks the first frame after a reset, so that frame only records its
            // value; a frame whose displacement is exactly 0.0 makes the next frame be treated the
            // same way.
            if (lastDisplacement == 0.0) {
                lastDisplacement = displacement
                return@ResultCallback
            }

            lastDisplacement = displacement
            // A change of more than 1100 between consecutive frames stops the run with no code,
            // which shows the hand-moving message. For example, 500 then 1700 differs by 1200 and
            // stops the run; 500 then 1500 differs by 1000 and the run continues.
            if (movementDiff > 1100) { // 华为手表
                runOnUiThread {
                    stopMeasureJob()
                }
            }
        }

        // During a run this button shows countdown text, so a tap only starts a run while it reads
        // the idle prompt; after a failure or a finish, reMeasure is the way to restart.
        startDetect.setOnClickListener {
            if (startDetect.text == forString(R.string.click_to_measure)) {
                startMeasureJob()
            }
        }

        reMeasure.setOnClickListener {
            reMeasure.invisible()
            startMeasureJob()
        }
    }

    /**
     * Requires a completed device connection, then resets the filter and cancels any previous job
     * before launching a new one.
     */
    private fun startMeasureJob() {
        val connectionState = BaseService.liveConnectingDeviceState.value
        if (connectionState == null || connectionState != BaseService.CONNECT_STATE_COMPLETE) {
            ToastKit.show(R.string.connect_device_required)
            return
        }

        gifMeasuring.visible()
        ppgFilter.initFilter()
        measureJob?.safeCancel()
        measureJob = lifecycleScope.runTask {
            reMeasure.invisible()
            isCountDownFinish = false

            // PPG is subscribed first, so samples and measureTime are collected during the
            // countdown.
            client.subscribe(deviceId, ppgKey, ppgResponse)

            // Four one-second steps that show 5, 4, 3 and 2.
            for (counter in 0..3) {
                startDetect.text = (5 - counter).toString()
                measuringTip.setText(R.string.plz_dont_switch_screen_when_measuring)
                delay(1000)
            }
            isCountDownFinish = true

            // The accelerometer is subscribed only after the countdown, so the motion check covers
            // just the measuring phase.
            client.subscribe(deviceId, accKey, accResponse)

            // 45 one-second steps count down from 45 to 1, and the tip changes after 10, 20, 30
            // and 40 seconds.
            for (counter in 0..44) {
                startDetect.text = String.format(forString(R.string.format_remaining_time), 45 - counter)
                when (counter) {
                    10 -> {
                        measuringTip.setText(R.string.plz_keep_sitting_and_quieting)
                    }
                    20 -> {
                        measuringTip.setText(R.string.plz_keep_quieting_dont_speak)
                    }
                    30 -> {
                        measuringTip.setText(R.string.regular_breathing)
                    }
                    40 -> {
                        measuringTip.setText(R.string.will_be_finished_soon_plz_wait_patiently)
                    }
                }
                delay(1000)
            }
            client.unsubscribe(deviceId, ppgKey, ppgResponse)
            client.unsubscribe(deviceId, accKey, accResponse)
            startDetect.setText(R.string.measure_finish)
            measuringTip.setText(R.string.ppg_measure_finish)
            gifMeasuring.gone()

            // The id returned by the upload is the key used to pick this run's result out of
            // today's list.
            val pid = uploadPPG()
            val calendar = Calendar.getInstance()
            val paramMap = hashMapOf<String, Any?>()
            paramMap["dateType"] = "DAY"
            paramMap["maxTime"] = TimeKit.endTimeInMillisOfToday(calendar)
            paramMap["minTime"] = TimeKit.startTimeInMillisOfToday(calendar)
            paramMap["uid"] = UserConfigMMKV.user?.uid
            paramMap["pageSize"] = 30
            // Fetches up to 30 results between the start and the end of the current day; this
            // cache mode reads cached data when the network request fails.
            val data = getRequest(
                "/heart/ppg/result/list", paramMap, true, false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
                .toParser(ResultBodyArrayParser<PPGList>(typeOf<PPGList>().javaType))
                .await()
            val find = data.find {
                it.pid == pid
            }

            // When no matching entry is found, the result is reported as noise and the run state
            // is cleared so that reMeasure starts fresh.
            find ?: let {
                measuringTip.setText(R.string.tip_ppg_result_is_noise)
                ppgLineChart.clear()
                // Re-measuring starts from no samples and takes its own time, as after a stop.
                greenChannelList.clear()
                measureTime = 0
                lastDisplacement = 0.0
                reMeasure.visible()
                return@runTask
            }

            // On a match, the activity reports success to its caller, opens the detail screen with
            // the entry's values and closes itself.
            setResult(Activity.RESULT_OK)
            HeartPpgDetailXtActivity.showDetail(this@HuaweiPpgDetectActivity, find.odsGroup, find.avgHeart, find.minHr, find.maxHr, find.assessTime, find.pid)
            finish()
        }
    }

    /**
     * Sends the whole sample list as JSON and returns the id from the response body; tryAwait
     * yields null instead of throwing when the request fails.
     */
    private suspend fun uploadPPG(): Long? {
        val paramMap = hashMapOf<String, Any?>()
        paramMap["uid"] = UserConfigMMKV.user?.uid
        paramMap["measureItemType"] = "heart_ppg"
        paramMap["object1"] = JsonKit.parseToJson(greenChannelList) // 走势数组
        paramMap["recordTime"] = if (measureTime > 0) measureTime else System.currentTimeMillis()// 测量时间
        paramMap["value4"] = 100
        paramMap["deviceModelDuid"] = DeviceConfigMMKV.deviceInfo?.deviceDuid
        paramMap["deviceUuid"] = DeviceConfigMMKV.deviceInfo?.uuid
        val data = postRequest(
            "/measure/upload", paramMap
        ).toParser(ResultBodyDataParser<Long>(typeOf<Long>().javaType))
            .tryAwait()
        return data
    }

    /**
     * Called with a kit error code from the PPG callback or with no code from the motion check; it
     * resets the view and all run state.
     */
    private fun stopMeasureJob(code: Int? = null) {
        isCountDownFinish = false
        reMeasure.visible()
        gifMeasuring.gone()
        ppgLineChart.data = null
        ppgLineChart.notifyDataSetChanged()
        ppgLineChart.invalidate()
        startDetect.setText(R.string.measure_fail)
        // Codes 300 to 303 each have their own message; any other value, including null from the
        // motion check and codes above 303, falls through to the hand-moving message.
        when(code) {
            300 -> {
                measuringTip.setText(R.string.device_not_support_function_tip)
            }
            301 -> {
                measuringTip.setText(R.string.sensor_occupied)
            }
            302 -> {
                measuringTip.setText(R.string.sensor_not_support_ble)
            }
            303 -> {
                measuringTip.setText(R.string.device_wear_off)
            }
            else -> {
                measuringTip.setText(R.string.measure_fail_cause_hand_moving)
            }
        }
        measureTime = 0
        // Cancelling stops the countdown and any upload step, unsubscribing stops new frames, and
        // the list is cleared only after that so the failed run's samples are dropped.
        measureJob?.safeCancel()
        client.unsubscribe(deviceId, ppgKey, ppgResponse)
        client.unsubscribe(deviceId, accKey, accResponse)
        greenChannelList.clear()
        lastDisplacement = 0.0
        LogKit.w(javaClass.simpleName, "onMeasureStop code=$code")
    }

    /**
     * Strips the chart down to its line alone; the no-data text is transparent, so an empty chart
     * shows nothing.
     */
    private fun initChartStyle() {
        ppgLineChart.run {
            setDrawGridBackground(false)
            setNoDataTextColor(forColor(R.color.transparent))
            setTouchEnabled(false)
            minOffset = 0f
            description.isEnabled = false
            legend.isEnabled = false
            xAxis.isEnabled = false
            axisRight.isEnabled = false
            axisLeft.isEnabled = false
        }

    }

    private fun LineDataSet.setStyle() {
        mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        axisDependency = YAxis.AxisDependency.RIGHT
        setDrawValues(false)
        setDrawCircles(false)
        setDrawFilled(false)
        lineWidth = 2f
        color = forColor(R.color.theme)
    }

    /**
     * Both keys are unsubscribed even if no run was ever started, so no callback keeps arriving
     * after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        measureJob?.safeCancel()
        client.unsubscribe(deviceId, ppgKey, ppgResponse)
        client.unsubscribe(deviceId, accKey, accResponse)
        greenChannelList.clear()
        lastDisplacement = 0.0
    }
}
