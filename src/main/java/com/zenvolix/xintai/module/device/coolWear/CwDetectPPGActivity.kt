/*
 * Runs a timed PPG measurement on a Cool Wear device. After the Bluetooth permission dialog
 * succeeds, startMeasure sets the commander flag, counts down 45 seconds, and collects the sample
 * frames delivered to the registered listener. Each accepted frame is added to a shared list under
 * a lock, written to a local file, and passed to a trough-to-trough segmenter that draws
 * detrended, normalized pulses on the chart. When the countdown ends, the samples are uploaded,
 * today's result list is fetched, and the matching id opens the report page. Too many short
 * frames, a failed upload or lookup, disconnection or a user stop lead to a failure state instead.
 */
package com.zenvolix.xintai.module.device.coolWear

import android.content.Context
import android.content.Intent
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import app.support.AppEnv
import app.bluetooth.device.DeviceProxy
import rxhttp.wrapper.cahce.CacheMode
import app.support.CommonActivity
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.dialog.BluetoothPermissionDialog
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.PPGList
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ChartSetup
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.KeyboardUtils
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewActivity
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import app.ui.binding.PpgDetectBinding
import rxhttp.wrapper.param.wrapResultBodyDataParser
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import listener.DataListener
import app.res.ColorRes
import app.res.DrawableResources
import app.res.StringResIds
import rxhttp.toAwait
import rxhttp.tryAwait
import java.io.File
import java.util.Calendar
import kotlin.math.abs
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class CwDetectPPGActivity : CommonActivity<PpgDetectBinding>() {

    private val dataReceiver = DeviceProxy.getInstance().config
    private var lastSampleTime = 0L
    /**
     * Counts consecutive frames with four or fewer samples. A valid frame resets it to 0, and the
     * countdown loop gives up once it reaches 5.
     */
    private var invalidDataCount = 0
    /**
     * Counts frames received since the last startMeasure. Only the first one is dropped; frames
     * arriving before any measurement also count until startMeasure sets this back to zero.
     */
    private var frameCount = 0
    /**
     * Holds the seconds left in the measurement. showMeasuringText also uses it to pick the title,
     * where 0 means waiting for analysis.
     */
    private var countdown = 45
    /**
     * Holds the job that runs the countdown, upload and lookup. The start button checks it to
     * decide whether to stop or start.
     */
    var measureJob: Job? = null

    // The SDK's registry has no way to remove a listener, so frames that reach this callback
    // after the page is destroyed are ignored.
    private val dataCallback = DataListener<ArrayList<Int?>> { samples ->
        if (isDestroyed) return@DataListener
        AppLogger.v("SR9_PPG", samples.toString())
        val arr = arrayListOf<Int>()
        // Null entries are dropped, so the size test below counts only real samples.
        samples?.forEach { if (it != null) arr.add(it) }
        // Example: the first frame after startMeasure makes frameCount 1 and is skipped whatever
        // its size. From the second frame on, the frame's size decides which branch runs.
        if (++frameCount <= 1) {
            // 首帧数据丢弃
        } else if (arr.size <= 4) {
            // Five short frames in a row make the measurement fail at the next one-second tick.
            invalidDataCount++
        } else {
            invalidDataCount = 0
            // The measuring coroutine also reads and copies greenSamples, so access goes through
            // the lock.
            synchronized(lock) { greenSamples.addAll(arr) }
            lastSampleTime = System.currentTimeMillis()
            // Each valid frame becomes one line like [a, b, c]. The file is only deleted in
            // initContent, so repeated measurements on the same page keep appending to it.
            dataFile.appendText("$arr\n")
            processSamples(arr)
        }
        false
    }

    private val lock = Any()
    /**
     * Holds every sample accepted during the measurement, in arrival order; this list is what gets
     * uploaded.
     */
    private val greenSamples = mutableListOf<Int>()

    /**
     * A window of recent samples used only for chart segmentation. Removing elements from its
     * front shifts every index, including pendingPeak.
     */
    private val sampleBuffer = mutableListOf<Int>()
    /**
     * Index in sampleBuffer of the trough that starts the next segment, or -1 when none has been
     * found yet.
     */
    private var pendingPeak = -1
    /**
     * Minimum distance in samples between the two troughs of a segment; the second search starts
     * this far past pendingPeak.
     */
    private val batchSize = 8

    override fun initObservers() {
        CoolWearDataListener.connectionState.observe(this) {
            // A null state or any value other than 1 counts as disconnected and closes the page.
            if (it == null || it != 1) {
                ToastHelper.showError("设备连接已断开")
                finish()
            }
        }
        binding.start.setOnClickListener {
            // While a measurement job is running, the same button stops it.
            if (ResourceUtils.isRunning(measureJob)) {
                lifecycleScope.launchX {
                    // Joining makes sure the cancelled job has finished before the flag is cleared
                    // and the failure view is shown.
                    measureJob?.cancelAndJoin()
                    DeviceProxy.getInstance().commander.setFlag(false)
                    showFailedState()
                }
            } else {
                BluetoothPermissionDialog.show(supportFragmentManager, onFailed = { finish() }, onSuccess = { startMeasure() })
            }
        }
    }

    override fun initData() {

    }

    override fun initContent() {
        setAppBarTitleRes(StringResIds.arr_measure)
        ChartSetup.setup(this, binding.detectChart)
        // Deleting here means the file only holds frames from this page's lifetime.
        if (dataFile.exists()) {
            dataFile.delete()
        }
        binding.detectChart.axisLeft.setEnabled(false)
        binding.detectChart.xAxis.setEnabled(false)
        binding.detectChart.setMinOffset(0f)
        binding.detectChart.setNoDataText("")
        // Back presses go through the stop confirmation, which clears the flag before finishing.
        onBackPressedDispatcher.addCallback {
            showStopConfirmDialog()
        }
        // The callback does not check whether a measurement is running, so it handles any frame
        // delivered under this key.
        dataReceiver.registerListener("RCVD_DATA_TYPE_HEART_PPG", dataCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag even when the page closes mid-measurement. The listener stays
        // registered, which is why the callback checks isDestroyed.
        DeviceProxy.getInstance().commander.setFlag(false)
    }


    override fun createBinding(): PpgDetectBinding {
        return PpgDetectBinding.inflate(layoutInflater)
    }

    private fun showStopConfirmDialog() {
        val dialog = ConfirmDialog()
        dialog.message = ResourceUtils.getString(StringResIds.confirm_stop_arr)
        dialog.confirmListener = {
            DeviceProxy.getInstance().commander.setFlag(false)
            finish()
        }
        dialog.showDialog(supportFragmentManager, null)
    }

    internal fun startMeasure() {
        // Resets all per-measurement state so samples, the pending trough and the chart from an
        // earlier run do not carry over.
        countdown = 45
        invalidDataCount = 0
        frameCount = 0
        binding.measureProgress.progress = 0
        clearBuffer()
        synchronized(lock) { greenSamples.clear() }
        binding.detectChart.clear()

        AppLogger.i("SR9_PPG", "开始PPG测量", true)
        // Every exit path clears this flag again: stop, back confirmation, failure, error, the end
        // of collection, and onDestroy.
        DeviceProxy.getInstance().commander.setFlag(true)
        binding.start.setImageResource(DrawableResources.ic_stop)

        measureJob = lifecycleScope.execute({
            // Runs one iteration per second. The invalid-frame check comes after the delay and
            // before the decrement, so a run can fail at any tick.
            while (countdown > 0) {
                delay(1000L)
                if (invalidDataCount >= 5) {
                    break
                }
                // Here countdown is still at least 1, so the measuring text shows. The call after
                // the loop shows the wait text once countdown is 0.
                showMeasuringText()
                countdown--
                if (binding.measureProgress.progress < binding.measureProgress.max) {
                    binding.measureProgress.progress++
                }
            }
            AppLogger.i("SR9_PPG", "测量结束 invalidDataCount=$invalidDataCount", true)
            if (invalidDataCount >= 5) {
                AppLogger.i("SR9_PPG", "无效数据过多，测量失败", true)
                DeviceProxy.getInstance().commander.setFlag(false)
                showFailedState()
                return@execute
            }
            showMeasuringText()
            val greenCount = synchronized(lock) { greenSamples.size }
            // 1125 is 25 for each of the 45 seconds. With fewer samples, the job waits 3 more
            // seconds with the flag still set. greenCount is read before that wait, so the logged
            // count can be lower than the number uploaded.
            if (greenCount < 25 * 45) {
                delay(3000L)
            }
            AppLogger.i("SR9_PPG", "ppg green数量=${greenCount}", true)
            DeviceProxy.getInstance().commander.setFlag(false)
            // Copying under the lock fixes the upload list, so later callbacks cannot change it.
            val uploadSamples = synchronized(lock) { greenSamples.toList() }

            val latestPPGId = uploadPpgSamples(uploadSamples)
            AppLogger.i("SR9_PPG", "ppg数据上传成功 id=$latestPPGId", true)
            // A failed upload yields -1, and any non-positive id is treated as a failure.
            if (latestPPGId <= 0) {
                AppLogger.e("SR9_PPG", "ppg数据上传失败 id=$latestPPGId", true)
                showParseErrorState()
                return@execute
            }
            val resultList = fetchResultList()
            // The new result is found by the id the upload returned, not by its position in the
            // list.
            val latestPPG = resultList.firstOrNull { it.ppgId == latestPPGId }
            if (latestPPG == null) {
                AppLogger.e("SR9_PPG", "未查询到PPG分析结果 latestPPGId=$latestPPGId", true)
                showParseErrorState()
                return@execute
            }
            AppLogger.i("SR9_PPG", "到PPG分析结果 latestPPGId=$latestPPGId", true)
            // RESULT_OK is set before the report opens and this page finishes, so the caller
            // receives it.
            setResult(RESULT_OK)
            WebViewActivity.startPpgReport(this@CwDetectPPGActivity, latestPPGId)
            finish()
        }, { onMeasureError(it) })
    }

    /**
     * Sends the samples as one JSON array string, together with the current time and the first
     * active device whose product matches COOL_WEAR ignoring case. Without such a device, the
     * device fields are null. A failed request returns -1 through tryAwait's null instead of
     * throwing.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun uploadPpgSamples(samples: List<Int>): Long {
        val devices = DeviceRepository.getActiveDevices()
        val device = devices.firstOrNull { it.product.equals(DeviceModel.COOL_WEAR.product, true) }
        val uploadObj = hashMapOf<String, Any?>()
        uploadObj["uid"] = UserRepository.getUser()?.uid
        uploadObj["measureItemType"] = "heart_ppg"
        uploadObj["object1"] = JsonUtils.toJson(samples)
        uploadObj["recordTime"] = System.currentTimeMillis()
        uploadObj["value4"] = 25
        uploadObj["deviceModelDuid"] = device?.deviceDuid
        uploadObj["deviceUuid"] = device?.mac
        return postRequest("/measure/upload", uploadObj)
            .toAwait(wrapResultBodyDataParser<Long>(typeOf<Long>().javaType))
            .tryAwait() ?: -1L
    }

    /**
     * Draws a smooth line with no points, labels or fill, plotted against the right axis;
     * initContent disables the left axis.
     */
    private fun styleDataSet(set: LineDataSet) {
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set.setAxisDependency(YAxis.AxisDependency.RIGHT)
        set.setDrawValues(false)
        set.setDrawCircles(false)
        set.setDrawFilled(false)
        set.setLineWidth(2f)
        set.setColor(ResourceUtils.getColor(ColorRes.label_normal))
    }

    /**
     * Appends one segment to the single data set. The data set is created on first use, and again
     * after the failure states set the chart's data to null.
     */
    private fun drawChart(samples: List<Int>) {
        if (binding.detectChart.data == null) {
            val dataSet = LineDataSet(mutableListOf<Entry>(), "")
            styleDataSet(dataSet)
            binding.detectChart.data = LineData(dataSet)
        }

        // 减去首尾连线作为基线，再按最大幅值归一化到 ±100
        val firstValue = samples.first().toDouble()
        val lastValue = samples.last().toDouble()
        // Example: samples 10, 20, 14 give baselines 10, 12, 14 and centered values 0, 8, 0.
        // Dividing by maxAbs 8 gives points 0, 100, 0, so every segment starts and ends at 0.
        val centered = samples.mapIndexed { index, value ->
            val baseline = firstValue + (lastValue - firstValue) * (index.toDouble() / (samples.size - 1))
            value.toDouble() - baseline
        }
        val maxAbs = centered.maxOf { abs(it) }
        // A segment that is flat after detrending is skipped, which avoids dividing by zero.
        if (maxAbs == 0.0) return

        // New points continue the x axis after the entries already in the data set, so segments
        // are drawn end to end; the first starts at 0.
        val xOffset = if (binding.detectChart.data.entryCount == 0) 0f else binding.detectChart.data.xMax
        // The previous segment ended on the same trough sample, so its last point and this
        // segment's first point share the same x and the value 0.
        centered.forEachIndexed { index, value ->
            binding.detectChart.data.addEntry(
                Entry(xOffset + index, (value / maxAbs * 100).toFloat()),
                0
            )
        }
        binding.detectChart.notifyDataSetChanged()
        // Shows a window 125 units wide and scrolls to the newest point.
        binding.detectChart.setVisibleXRange(125f, 125f)
        binding.detectChart.moveViewToX(xOffset + samples.size)
    }

    // 以相邻两个波谷之间的数据为一段绘制
    private fun processSamples(samples: List<Int>) {
        // Example: with a trough at index 5 and the next at 30, samples 5 to 30 are drawn. The
        // first 30 samples are then removed, so that trough sits at index 0, and the next search
        // starts from index 8.
        sampleBuffer.addAll(samples)
        while (true) {
            if (pendingPeak < 0) {
                // The search starts at 3 because smoothedValue reads one neighbour and the trough
                // test looks two further left.
                pendingPeak = findPeakIndex(3)
                if (pendingPeak < 0) {
                    break
                }
            }

            val nextPeak = findPeakIndex(pendingPeak + batchSize)
            if (nextPeak < 0) {
                // Returning here skips trimBuffer, so the pending trough's index stays valid while
                // it waits for a partner.
                return
            }

            // Segments longer than 50 samples are not drawn, but their samples are still consumed.
            if (nextPeak - pendingPeak <= 50) {
                // subList is a view of the buffer, so it must be drawn before the removals below
                // change the list.
                val samplesToDraw = sampleBuffer.subList(pendingPeak, nextPeak + 1)
                drawChart(samplesToDraw)
            }

            repeat(nextPeak) {
                sampleBuffer.removeAt(0)
            }
            pendingPeak = 0
        }

        // Only reached when no trough is pending; keeps the newest 75 samples.
        trimBuffer()
    }

    /**
     * A three-point moving average, valid only for indexes from 1 to size minus 2.
     */
    private fun smoothedValue(index: Int): Double {
        return (sampleBuffer[index - 1] + sampleBuffer[index].toDouble() + sampleBuffer[index + 1]) / 3.0
    }

    // 查找平滑值不高于左侧两点且低于右侧两点的位置
    private fun findPeakIndex(start: Int): Int {
        // The right-hand check reads index+3, so the last candidate is size minus 4.
        val maxIndex = sampleBuffer.size - 4
        if (start > maxIndex) {
            return -1
        }

        for (index in start..maxIndex) {
            val value = smoothedValue(index)
            // The left test uses <= and the right test uses <, so on a flat bottom the last point
            // of the run is chosen.
            val leftOk = (1..2).all { value <= smoothedValue(index - it) }
            val rightOk = (1..2).all { value < smoothedValue(index + it) }
            if (leftOk && rightOk) {
                return index
            }
        }

        return -1
    }

    private fun clearBuffer() {
        sampleBuffer.clear()
        pendingPeak = -1
    }

    private fun trimBuffer() {
        val overflow = sampleBuffer.size - 75
        if (overflow > 0) {
            repeat(overflow) {
                sampleBuffer.removeAt(0)
            }
        }
    }

    /**
     * Requests today's PPG results, at most two, between the start and end of the current day.
     * Cached data is used when the network fails; otherwise any error from await propagates out of
     * this function.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun fetchResultList(): List<PPGList> {
        val current = Calendar.getInstance()
        val params = hashMapOf<String, Any?>()
        params["dateType"] = "DAY"
        params["maxTime"] = DateUtils2.endOfDay(current)
        params["minTime"] = DateUtils2.startOfDay(current)
        params["uid"] = UserRepository.getUser()?.uid
        params["pageSize"] = 2
        // 网络请求失败时读取缓存
        val cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        return getRequest("/heart/ppg/result/list", params, false, false, cacheMode)
            .toAwait(
                ResultBodyArrayParser<PPGList>(
                    typeOf<PPGList>().javaType
                )
            )
            .await()
    }

    private fun showMeasuringText() {
        // countdown is 0 only after a full run, so this text marks the wait for upload and
        // analysis.
        if (countdown <= 0) {
            binding.detectTitle.text = ResourceUtils.getString(StringResIds.plz_wait_analyze)
        } else {
            binding.detectTitle.text = "测量中"
        }
        KeyboardUtils.showMeasuring(binding.detectChart)
    }

    /**
     * Serves as the measuring job's error handler: it reports the error, clears the flag and
     * resets the UI.
     */
    private fun onMeasureError(error: Throwable) {
        AppLogger.e("SR9_PPG", "ppg测量失败 id=${getErrorMsg(error)}", true)
        DeviceProxy.getInstance().commander.setFlag(false)
        ToastHelper.showError(getErrorMsg(error))
        showFailedState()
    }

    /**
     * Also switches the button to the refresh icon. Setting data to null makes the next drawChart
     * build a new data set starting at x 0.
     */
    private fun showFailedState() {
        binding.detectTitle.text = "测量失败，请重试"
        binding.start.setImageResource(DrawableResources.ic_refresh)
        binding.detectChart.clear()
        KeyboardUtils.clearChart(binding.detectChart)
        binding.detectChart.data = null
        binding.detectChart.notifyDataSetChanged()
        binding.detectChart.invalidate()
    }

    /**
     * Unlike showFailedState, this keeps the button image, and it resets the chart data without
     * calling clear.
     */
    private fun showParseErrorState() {
        binding.detectTitle.text = "数据解析失败，请重试"
        KeyboardUtils.clearChart(binding.detectChart)
        binding.detectChart.data = null
        binding.detectChart.notifyDataSetChanged()
        binding.detectChart.invalidate()
    }

    companion object {
        private const val MIN_FIRMWARE_VERSION_CODE = 8360020L

        fun startIfSupported(context: Context) {
            // Example: version "1.2.3" becomes 123, so versions are compared as dotless numbers.
            // Missing device info or non-numeric text falls back to 0, which is below the minimum,
            // so the page is not opened.
            val currentVersion = try {
                val ver = CoolWearDataListener.deviceInfoLiveData.value!!.softwareVer
                ver.replace(".", "").toLong()
            } catch (t: Throwable) {
                AppLogger.w("SR9_PPG", "获取版本号失败: $t")
                0L
            }
            AppLogger.i("SR9_PPG", "当前固件版本: $currentVersion", true)
            if (currentVersion < MIN_FIRMWARE_VERSION_CODE) {
                ToastHelper.showError("您的设备暂不支持该功能")
                return
            }
            context.startActivity(Intent(context, CwDetectPPGActivity::class.java))
        }
    }

    /**
     * Declared after the other fields, but only used when initContent runs or frames arrive, both
     * after construction.
     */
    private val dataFile = File(AppEnv.Companion.get().dataDirPath() + "sr9_ppg_data.txt")
}
