/*
 * Runs a guided PPG heart measurement with a YZ band and shows the live waveform until the result
 * is fetched. The bindEvent observers reset two shared YzBleService LiveData values and then react
 * to them. measurePpgState drives the countdown and the success, failure and disconnect screens.
 * ppgSensorState feeds green2 samples to the chart and stops the measurement when wrist movement
 * jumps. On success, today's results are queried and matched against YzBleService.latestPPGId, and
 * the match opens the detail screen.
 */
package com.zenvolix.xintai.module.connect.yz

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.PPGList
import com.zenvolix.xintai.entity.Sensor
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.data.heart.HeartPpgDetailXtActivity
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.PPGFilter
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showIconToast
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.invisible
import com.jstudio.jkit.visible
import kotlinx.android.synthetic.main.activity_yz_ppg_detect.*
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class YzPPGDetectActivity : CommonActivity() {

    override fun setViewLayout() = R.layout.activity_yz_ppg_detect

    private val ppgFilter = PPGFilter()
    /**
     * Mean accelerometer magnitude of the previous sensor batch; 0.0 means there is no baseline
     * yet, so the movement check is skipped.
     */
    private var lastDisplacement: Double = 0.0
    /**
     * Countdown that drops by one on every PPG_STATE_ING update, starting from 45; startMeasure
     * restores it before each run.
     */
    private var reSecond: Int = 45
    private var isReConnectStart = false

    override fun initialize() {
        setLeftSimpleChart(this, detectChart)
        // This runs after setLeftSimpleChart, so it overrides the axes and no-data text enabled
        // there, leaving only the bare waveform.
        detectChart.axisLeft.isEnabled = false
        detectChart.xAxis.isEnabled = false
        detectChart.minOffset = 0f
        detectChart.noDataText = ""
        ImageKit.with(this)
            .load(R.mipmap.ic_gif_heart)
            .into(gifMeasuring)
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            onBackPressedSupport()
        }
        // Acts only while isReConnectStart is set, and clears the flag once the connection fails
        // or completes so later state changes are ignored.
        BaseService.liveConnectingDeviceState.observe(this) {
            if (!isReConnectStart) return@observe
            if (null != it && it == BaseService.CONNECT_STATE_CONNECT_FAIL) {
                isReConnectStart = false
                dismissProgressDialog()
                showErrorToast(R.string.connect_failure)
            } else if (BaseService.liveConnectingDeviceState.value == BaseService.CONNECT_STATE_COMPLETE) {
                isReConnectStart = false
                dismissProgressDialog()
                showIconToast(R.string.connect_success, R.drawable.ic_done)
            }
        }
        // LiveData replays its last value to new observers, so both shared states are reset first;
        // a stale PPG_STATE_OK or sensor batch from a previous session would otherwise fire
        // immediately.
        YzBleService.measurePpgState.value = YzBleService.PPG_STATE_NOTHING
        YzBleService.measurePpgState.observe(this) {
            // Any state update while the band is not fully connected shows the disconnect screen,
            // even the PPG_STATE_NOTHING set just above. Otherwise PPG_STATE_NOTHING matches no
            // branch.
            if (BaseService.liveConnectingDeviceState.value != BaseService.CONNECT_STATE_COMPLETE) {
                onWatchDisconnect()
            } else {
                when (it) {
                    YzBleService.PPG_STATE_ING -> onMeasuring()
                    YzBleService.PPG_STATE_FAIL -> onMeasureFailure()
                    YzBleService.PPG_STATE_STOP -> onMeasureFailure()
                    YzBleService.PPG_STATE_OK -> onMeasureSuccess()
                    YzBleService.PPG_STATE_UPLOAD_FAIL -> onUploadFailure()
                }

            }
        }
        YzBleService.ppgSensorState.value = Sensor(null, null, null)
        YzBleService.ppgSensorState.observe(this) {
            val ppgColumns = it.ppgs
            val accColumns = it.accs
            // Without accelerometer data, or after the countdown ends, the baseline is dropped so
            // the next batch cannot be compared against an old one.
            if (accColumns.isNullOrEmpty() || reSecond <= 0) {
                lastDisplacement = 0.0
            }
            if (!ppgColumns.isNullOrEmpty() && reSecond > 0) {
                // 获取 ACC 模长均值
                val accMovement = it.accs?.map { acc ->
                    val xSquared = acc.x.toFloat().pow(2)
                    val ySquared = acc.y.toFloat().pow(2)
                    val zSquared = acc.z.toFloat().pow(2)
                    sqrt(xSquared + ySquared + zSquared)
                }?.average() ?: 0.0

                // 与上一个循环的值的差异
                val movementDiff = abs(accMovement - lastDisplacement)
                // A jump of more than 90 between consecutive batch means, e.g. 100.0 to 9.0 (diff
                // 91), stops the measurement as motion. The batch is then not drawn and the
                // baseline is not updated.
                if (lastDisplacement != 0.0) {
                    if (movementDiff > 90) {
                        YzBleService.stopPpg()
                        return@observe
                    }
                }
                lastDisplacement = accMovement
                // 实时曲线和数据显示
                ppgFilter.cusAppendPPGList(detectChart, ppgColumns.map { gc -> gc.green2.toFloat() }.toList())
            }
        }

        reDetect.setOnClickListener {
            startMeasure()
        }
        startDetect.setOnClickListener {
            // The button's text doubles as its state: once a measurement changes the text, taps
            // are ignored until it reads click_to_measure again.
            if (startDetect.text == forString(R.string.click_to_measure)) {
                startMeasure()
            }
        }
    }

    /**
     * Shared state and the countdown are reset before measurePpg, so the first ING update shows 44
     * and old sensor data is not drawn.
     */
    private fun startMeasure() {
        YzBleService.measurePpgState.value = YzBleService.PPG_STATE_NOTHING
        YzBleService.ppgSensorState.value = Sensor(null, null, null)
        onPreMeasure()
        lastDisplacement = 0.0
        reSecond = 45
        YzBleService.measurePpg()
    }

    private fun onPreMeasure() {
        startDetect.text = "即将测量"
        detectTitle.setText(R.string.plz_dont_switch_screen_when_measuring)
        reDetect.invisible()
        gifMeasuring.visible()
    }

    private fun onMeasuring() {
        // At 40, 30, 20 and 10 the title switches to a new instruction. At zero or below, the
        // label shows a parsing message instead of a negative count.
        reSecond -= 1
        startDetect.text = if (reSecond > 0) { // 倒计时
            String.format(forString(R.string.format_remaining_time), reSecond)
        } else { // 计时器归零
            "正在解析，请稍等…"
        }
        when (reSecond) {
            40 -> {
                detectTitle.setText(R.string.plz_keep_sitting_and_quieting)
            }

            30 -> {
                detectTitle.setText(R.string.plz_keep_quieting_dont_speak)
            }

            20 -> {
                detectTitle.setText(R.string.regular_breathing)
            }

            10 -> {
                detectTitle.setText(R.string.will_be_finished_soon_plz_wait_patiently)
            }
        }
        detectChart.visible()
        reDetect.invisible()
        gifMeasuring.visible()
    }

    /**
     * Also stops PPG on the band and hides the retry button, so the user cannot restart while
     * disconnected.
     */
    private fun onWatchDisconnect() {
        detectTitle.text = "手环连接已断开"
        reDetect.invisible()
        detectChart.gone()
        detectChart.data = null
        detectChart.notifyDataSetChanged()
        detectChart.invalidate()
        YzBleService.stopPpg()
        gifMeasuring.invisible()
    }

    private fun onMeasureFailure() {
        startDetect.setText(R.string.measure_fail)
        detectTitle.text = "本次测量失败，可能是测量收到干扰导致的，请佩戴正确位置（距离腕骨一指）并保持安静平稳。"
        reDetect.visible()
        detectChart.gone()
        detectChart.data = null
        detectChart.notifyDataSetChanged()
        detectChart.invalidate()
        gifMeasuring.invisible()
    }

    private fun onMeasureSuccess() {
        startDetect.setText(R.string.measure_finish)
        detectTitle.setText(R.string.ppg_measure_finish)
        // The chart is cleared but stays visible, unlike the failure paths, while the result
        // request runs.
        detectChart.data = null
        detectChart.notifyDataSetChanged()
        detectChart.invalidate()
        getLatestPPGResult()
        gifMeasuring.invisible()
    }

    private fun onUploadFailure() {
        startDetect.setText(R.string.measure_fail)
        detectTitle.setText(R.string.tip_ppg_result_is_noise)
        reDetect.visible()
        detectChart.gone()
        detectChart.data = null
        detectChart.notifyDataSetChanged()
        detectChart.invalidate()
        gifMeasuring.invisible()
    }

    private fun getLatestPPGResult() {
        // Queries today's results for the current user, from start to end of day with up to 30
        // entries. The network is tried first, and cached data is used only if the request fails.
        lifecycleScope.runTask {
            val cal = Calendar.getInstance()
            val params = HashMap<String, Any?>()
            params["dateType"] = "DAY"
            params["maxTime"] = TimeKit.endTimeInMillisOfToday(cal)
            params["minTime"] = TimeKit.startTimeInMillisOfToday(cal)
            params["uid"] = UserConfigMMKV.user?.uid
            params["pageSize"] = 30
            val rawResultList = getRequest(
                "/heart/ppg/result/list",
                params,
                cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
                .toParser(ResultBodyArrayParser<PPGList>(typeOf<PPGList>().javaType))
                .await()
            // The new record is identified by pid equal to YzBleService.latestPPGId. If it is not
            // among the 30 returned, the upload-failure screen is shown instead.
            val latestPPGData = rawResultList.firstOrNull {
                it.pid == YzBleService.latestPPGId
            }
            if (null == latestPPGData) {
                onUploadFailure()
            } else {
                // RESULT_OK is set before finishing, so the caller learns a new result exists; the
                // detail screen is opened with the record's summary fields.
                setResult(RESULT_OK)
                HeartPpgDetailXtActivity.showDetail(
                    this@YzPPGDetectActivity,
                    latestPPGData.odsGroup,
                    latestPPGData.avgHeart,
                    latestPPGData.minHr,
                    latestPPGData.maxHr,
                    latestPPGData.assessTime,
                    latestPPGData.pid
                )
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ensures the band stops streaming PPG however the screen is left.
        YzBleService.stopPpg()
    }

    /**
     * Applies the shared line-chart styling: no description, legend or right axis, no vertical
     * zoom, and themed left-axis and bottom x-axis colours, with one-unit x granularity.
     */
    private fun setLeftSimpleChart(aty: Activity, candleStickChart: BarLineChartBase<*>) {
        candleStickChart.setDrawGridBackground(false)
        candleStickChart.setTouchEnabled(true)
        candleStickChart.noDataText = "暂无数据"
        candleStickChart.noDataTextColor = ResKit.forAttrColor(aty, R.attr.theme_color)
        candleStickChart.extraBottomOffset = 10f
        candleStickChart.description.isEnabled = false
        candleStickChart.legend.isEnabled = false
        candleStickChart.isScaleYEnabled = false
        //右侧Y轴数据
        candleStickChart.axisRight.isEnabled = false
        //左侧Y轴数据
        candleStickChart.axisLeft.apply {
            isEnabled = true
            textSize = 12f
            textColor = ResKit.forAttrColor(aty, R.attr.text_4)
            setDrawAxisLine(false)
            gridColor = ResKit.forAttrColor(aty, R.attr.text_4)
            gridLineWidth = 0.5f
        }
        //X轴数据
        candleStickChart.xAxis.apply {
            isEnabled = true
            granularity = 1f
            setDrawGridLines(false)
            textSize = 12f
            textColor = ResKit.forAttrColor(aty, R.attr.text_4)
            position = XAxis.XAxisPosition.BOTTOM
        }
    }

    class TimeAxisValueFormatter : IndexAxisValueFormatter() {
        /**
         * Treats the x value as whole seconds, dropping any fraction, and prints mm:ss, e.g. 125.7
         * gives 125, which is 2 min 5 s, shown as "02:05".
         */
        override fun getFormattedValue(value: Float): String {
            val xValue = value.toInt()
            val min = xValue / 60
            val second = xValue % 60
            return String.format("%02d:%02d", min, second)
        }
    }

    /**
     * Builds a dashed warning-coloured threshold line, 10 on and 5 off with phase 10, with its
     * label at the top left.
     */
    fun buildLimitLine(limit: Float, label: String): LimitLine {
        val line = LimitLine(limit, label)
        line.textSize = 14f
        line.textColor = forColor(R.color.label_warning)
        line.lineColor = forColor(R.color.label_warning)
        line.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
        line.enableDashedLine(10f, 5f, 10f)
        return line
    }

}
