/*
 * Runs one RRI measurement session on the bound wearable and turns it into an HRV report. On start
 * it loads the cached device, stops any running RRI read and only then starts a new one. When the
 * device accepts the start, a seconds timer and a watchdog loop begin, and each push refreshes the
 * collected count from rriList. A session ends by the user, by a Bluetooth disconnect or after ten
 * seconds with no new push; each path cancels both jobs, stops the read and uploads the intervals.
 * The upload then fetches the latest HRV record and opens its report only if it matches this
 * session's start time.
 */
package com.zenvolix.xintai.module.device.huawei

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.addCallback
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.scale
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.support.CommonActivity
import com.zenvolix.xintai.hwDevice.HwDeviceBroadcastReceiver
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.RriItem
import com.zenvolix.xintai.entity.RriPush
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.tools.cancelSafely
import com.zenvolix.xintai.tools.getResColor
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.altania.iwearkit.data.store.HiHealthDataStore
import com.altania.iwearkit.data.store.HiRealTimeListener
import app.ui.binding.DeviceRriBinding
import rxhttp.wrapper.param.wrapResultBodyDataParser
import com.zenvolix.xintai.image.ImageKit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StringResIds
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.utils.javaTypeOf

/**
 * RRI 测心率变异界面
 */
class DeviceRriActivity : CommonActivity<DeviceRriBinding>() {

    companion object {
        private const val TAG = "DeviceRriActivity"

        /**
         * Stop reasons passed to stopDetect. Only BLE_OFF and OVER_NO_DATE_FOR_10S pick a screen
         * of their own; every case goes on to uploadData.
         */
        private const val STOP_CASE_MANUAL = 0
        private const val STOP_CASE_OVER_NO_DATE_FOR_10S = 1
        private const val STOP_CASE_BLE_OFF = 2

        fun createIntent(context: Context) = Intent(context, DeviceRriActivity::class.java)
    }

    override fun createBinding() = DeviceRriBinding.inflate(layoutInflater)

    private var device: PlatformSupportDevice? = null

    override fun initData() {
        binding.apply {
            // Hands RESULT_OK back to the caller and closes this screen.
            reConnect.setOnClickListener { setResult(Activity.RESULT_OK);finish() }
            reDetect.setOnClickListener { startReading() }
            stopDetect.setOnClickListener {
                AppLogger.info(TAG, "APP手动停止测量", true)
                this@DeviceRriActivity.stopDetect()
            }
            checkReport.setOnClickListener {
                // Fetches the latest HRV record, reading the cache only if the network request
                // fails, and opens its report by pid. The third callback disables the button and
                // the fourth re-enables it, so a second tap has no effect while the button is
                // disabled.
                lifecycleScope.execute({
                    val rriItem = getRequest(
                        "/ppg/getLastHrv",
                        hashMapOf("uid" to UserRepository.getUser()?.uid),
                        false,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toAwait(wrapResultBodyDataParser<RriItem>(javaTypeOf<RriItem>()))
                        .await()
                    ShowWebActivity.showRriReport(this@DeviceRriActivity, rriItem.pid)
                }, null, {
                    checkReport.isEnabled = false
                }, {
                    checkReport.isEnabled = true
                })
            }
        }
    }

    override fun initObservers() {
        lifecycleScope.launchX {
            // The device must be loaded before reading starts, because uploadData builds series,
            // deviceModelDuid and deviceUuid from it. With no bound device the screen shows an
            // error and closes instead.
            device = DeviceRepository.getCachedDevice()
            if (device == null) {
                ToastHelper.showErrorRes(StringResIds.no_bind_device)
                finish()
                return@launchX
            }

            startReading()
        }
    }

    override fun initContent() {
        setAppBarTitleRes(StringResIds.rri_detect)
        ImageKit.with(this).asGif().load(DrawableRes.gif_rri_detect).into(binding.detectGif)
        onBackPressedDispatcher.addCallback { handleBackPress() }
        // Connection broadcasts are observed with this activity as the lifecycle owner, and each
        // one goes to onConnectionStatus.
        HwDeviceBroadcastReceiver.hwConnectStatusBroadcastReceiver.observe(this) { onConnectionStatus(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the device RRI read so pushes no longer reach a destroyed screen.
        stopReadingRri()
    }

    private fun handleBackPress() {
        // checkReport is visible only after showMeasureFinished, so a finished session exits at
        // once. In any other state the user must confirm first.
        if (binding.checkReport.isVisible) {
            finish()
        } else {
            val dialog = ConfirmDialog::class.java.getDeclaredConstructor().newInstance()
            dialog.arguments = null
            dialog.apply {
                // Only the confirm action is offered, and confirming closes the screen.
                showCancel = false
                message = "确认退出测量吗？"
                confirmListener = { this@DeviceRriActivity.onExitConfirmed() }
            }
            dialog.showDialog(supportFragmentManager, null)
        }
    }

    private fun onExitConfirmed() {
        finish()
    }

    /**
     * 监听物理蓝牙连接状态；若连接断开，则调用stopDetect()
     */
    private fun onConnectionStatus(intent: Intent?) {
        if (intent != null) {
            // Status values 3 and 4 are handled as a disconnect. A missing extra reads as 0, and
            // it is ignored like every other value.
            when (intent.getIntExtra("status", 0)) {
                3, 4 -> {
                    AppLogger.info(TAG, "连接断开，停止测量", true)
                    stopDetect(STOP_CASE_BLE_OFF)
                }
            }
        }
    }

    private fun onUploadError(error: Throwable) {
        ToastHelper.showError(error.getErrorMsg())
        showReportFailed()
    }

    //生成报告失败
    private fun showReportFailed() {
        binding.apply {
            detectingStatusLayout.isVisible = false
            otherStatusLayout.isVisible = true
            ImageKit.with(this@DeviceRriActivity).load(DrawableRes.img_rri_build_report_fail).into(detectImg)
            detectTitle.text = buildSpannedString {
                append("报告生成失败")
                append('\n')
                scale(0.8888889f) {
                    color(getResColor(ColorRes.text_4)) {
                        append("本次测量时长过短，无法分析HRV结果")
                    }
                }
            }
            // Index 1 shows only reDetect, so the user can start a new measurement.
            showStatusButton(1)
        }
    }

    private fun showBuildingReport() {
        binding.apply {
            detectingStatusLayout.isVisible = false
            otherStatusLayout.isVisible = true
            ImageKit.with(this@DeviceRriActivity).load(DrawableRes.img_rri_building_report).into(detectImg)
            detectTitle.text = "正在生成报告"
            showStatusButton(-1)
        }
    }

    /**
     * 根据位置 [visiblePos] 来处理按钮是否可见
     */
    private fun showStatusButton(visiblePos: Int) {
        // Button order is reConnect = 0, reDetect = 1, checkReport = 2. Any other index, such as
        // -1, hides all three.
        listOf(binding.reConnect, binding.reDetect, binding.checkReport).forEachIndexed { index, button ->
            button.isVisible = index == visiblePos
        }
    }

    /**
     * 测量完成方法
     * @param isUploadSuccess 是否上传数据成功
     */
    private fun showMeasureFinished(isUploadSuccess: Boolean = false) {
        binding.apply {
            detectingStatusLayout.isVisible = false
            otherStatusLayout.isVisible = true
            ImageKit.with(this@DeviceRriActivity).load(DrawableRes.img_rri_building_report).into(detectImg)
            detectTitle.text = buildSpannedString {
                append("测量已结束").append('\n')
                scale(0.8888889f) {
                    color(getResColor(ColorRes.text_4)) {
                        append("由于测量期间指令中断，期间数据已分析,点击下方查看HRV分析报告")
                        append('\n')
                        if (isUploadSuccess) append("数据已成功上传")
                    }
                }
            }
            // Index 2 shows only checkReport.
            showStatusButton(2)
        }
    }

    //蓝牙连接断开
    private fun showBleDisconnected() {
        binding.apply {
            detectingStatusLayout.isVisible = false
            otherStatusLayout.isVisible = true
            ImageKit.with(this@DeviceRriActivity).load(DrawableRes.img_detect_ble_disconnect).into(detectImg)
            detectTitle.text = "蓝牙连接已断开"
            // Index 0 shows only reConnect.
            showStatusButton(0)
        }
    }

    /**
     * Shared by the push listener that fills it, the watchdog that reads the last push, the
     * counter and uploadData. It is cleared after each upload.
     */
    val rriList = mutableListOf<RriPush>() //用于存储每次测量得到的rri值
    private var isDetecting = false
    private var detectJob: Job? = null
    fun startDetectLoop() {
        isDetecting = true
        // Watchdog: it waits 5 s, then every 5 s compares the last push's recordTime with the
        // current time in milliseconds. Example: recordTime 1,000,000 and now 1,010,500 gives
        // 10,500 ≥ 10,000, so it stops with OVER_NO_DATE_FOR_10S. If no push has arrived, lastPush
        // is null and the loop never stops on its own.
        detectJob = lifecycleScope.launchX {
            if (!isDetecting) return@launchX
            delay(5000L)
            while (true) {
                val lastPush = rriList.lastOrNull()
                if (lastPush != null && System.currentTimeMillis() - lastPush.recordTime >= 10000L) {
                    AppLogger.info(TAG, "10s内未产生数据，停止测量", true)
                    stopDetect(STOP_CASE_OVER_NO_DATE_FOR_10S)
                    return@launchX
                }
                // stopDetect clears isDetecting and cancels this job, which ends the loop on the
                // next pass.
                if (!isDetecting) {
                    return@launchX
                }
                delay(5000L)
            }
        }
    }

    /**
     * 测量包含两个状态：
     * 1.等待采集(开始测量时刻显示)
     * 1.正在采集(采集到数据才开始显示"已采集xx条rri")
     */
    fun updateCollectedCount() {
        binding.apply {
            detectingStatusLayout.isVisible = true
            otherStatusLayout.isVisible = false
            detectCount.text = buildSpannedString {
                append("已采集")
                color(getResColor(ColorRes.label_warning), {
                    // Counts intervals, not pushes. Two pushes holding 3 and 4 values show 7.
                    append(rriList.sumOf { it.rriValue.size }.toString())
                })
                append("条RRI")
            }
        }
    }

    private fun showStartingSoon() {
        binding.apply {
            detectingStatusLayout.isVisible = false
            otherStatusLayout.isVisible = true
            ImageKit.with(this@DeviceRriActivity).load(DrawableRes.img_detect_starting_soon).into(detectImg)
            detectTitle.text = "即将测量"
            showStatusButton(-1)
        }
    }

    var isTiming = false
    private var timerJob: Job? = null
    fun startTimer() {
        binding.detectTime.text = "00:00"

        isTiming = true
        // One second after start, each tick adds a second. Up to 3600 s the text is mm:ss, so 125
        // shows "02:05" and 3600 shows "60:00". From 3601 it switches to hh:mm:ss, so 3601 shows
        // "01:00:01".
        timerJob = lifecycleScope.launchX {
            if (!isTiming) return@launchX
            delay(1000L)
            var second = 0
            while (true) {
                second++
                val timeText = if (second <= 3600) {
                    val min = second / 60
                    val sec = second % 60
                    String.format("%02d:%02d", min, sec)
                } else {
                    val hour = second / 3600
                    val min = second % 3600 / 60
                    val sec = second % 60
                    String.format("%02d:%02d:%02d", hour, min, sec)
                }

                binding.detectTime.text = timeText

                // stopDetect clears isTiming and cancels this job, which freezes the displayed
                // time.
                if (!isTiming) return@launchX
                delay(1000L)
            }
        }
    }

    private fun startReading() {
        showStartingSoon()
        AppLogger.info(TAG, "开始RRI测量", true)
        // Any earlier read is stopped first. The new read starts only in that stop's onResult,
        // whatever result code it reports.
        HiHealthDataStore.stopReadingRri(this@DeviceRriActivity, object : HiRealTimeListener {
            override fun onChange(p0: Int, p1: String?) {
                AppLogger.debug(TAG, "start stopReadingRri onChange p0=$p0")
            }

            override fun onResult(p0: Int) {
                AppLogger.debug(TAG, "start stopReadingRri onResult p0=$p0")
                HiHealthDataStore.startReadingRri(this@DeviceRriActivity, StartRriListener(this@DeviceRriActivity))
            }
        })
    }

    /**
     * 停止检测心率,事件源：
     * 1.测量过程中蓝牙连接异常数据停止上报
     * 2.测量开始10s无数据响应
     * 3.用户手动取消测量
     */
    private fun stopDetect(stopCase: Int = STOP_CASE_MANUAL) {
        // Both jobs are cancelled and their flags cleared first, so the watchdog cannot trigger
        // another stop while this one uploads.
        detectJob.cancelSafely()
        isDetecting = false

        timerJob.cancelSafely()
        isTiming = false

        stopReadingRri()

        // These screens last only briefly, because uploadData begins with showBuildingReport.
        if (stopCase == STOP_CASE_BLE_OFF) {
            showBleDisconnected()
        }

        if (stopCase == STOP_CASE_OVER_NO_DATE_FOR_10S) {
            showMeasureFinished()
        }

        // Every stop reason leads to an upload attempt, including a manual stop.
        uploadData(stopCase)
    }

    private fun stopReadingRri() {
        HiHealthDataStore.stopReadingRri(this, StopRriListener())
    }

    /**
     * 上传数据至服务器
     */
    private fun uploadData(stopCase: Int) {
        lifecycleScope.execute({
            showBuildingReport()

            // The threshold counts pushes, not intervals. With fewer than 15 pushes no request is
            // sent, and rriList is still cleared by the final callback.
            if (rriList.size < 15) {
                showReportFailed()
                return@execute
            }

            //从rri中取出数据
            val rri = mutableListOf<Int>()
            // Flattens every push's intervals in arrival order. For example, [800, 810] followed
            // by [790] becomes [800, 810, 790].
            rriList.forEach { rriItem ->
                rriItem.rriValue.forEach { rriData ->
                    rri.add(rriData)
                }
            }

            // The first push's recordTime marks the session start. It is compared with the server
            // record's assessTime after the upload.
            val startTime = rriList.first().recordTime
            val uid = UserRepository.getUser()?.uid

            // One record carries the flattened intervals as JSON, the session start, and the last
            // push's endTime in value6.
            val measureData = MeasureData(
                measureItemType = "heart_ppg",
                measureMode = 2,
                object1 = JsonUtils.toJson(rri),
                recordTime = startTime,
                uid = uid,
                value6 = rriList.last().endTime
            )

            //执行上传请求
            val params = hashMapOf(
                "series" to device?.modelAliasName.let { name ->
                    when {
                        // A null alias maps to HAY10. An alias starting with H3Y10, such as
                        // "H3Y10-X", maps to H3Y10, and any other alias maps to HAY10.
                        name == null -> "HAY10"
                        name.startsWith("H3Y10") -> "H3Y10"
                        else -> "HAY10"
                    }
                },
                "measureItemType" to "heart_ppg",
                "measureMode" to 2,
                "uid" to UserRepository.getUser()?.uid,
                "measureDataList" to mutableListOf(measureData),
                "mainUserId" to UserRepository.getUser()?.uid,
                "deviceModelDuid" to device?.deviceDuid,
                "deviceUuid" to device?.imei
            )
            // Connect, read and write timeouts are 80 s each. The body is parsed as Any, so only
            // success or failure matters here. A failure skips the rest of the block and goes to
            // onUploadError.
            postRequest("/measure/uploadBatch", params)
                .connectTimeout(80000L)
                .readTimeout(80000L)
                .writeTimeout(80000L)
                .toAwait(ResultBodyParser<Any>(javaTypeOf<Any>()))
                .await()

            //上传后调用接口获取最后一条RRI数据(h5 的pid)
            getRequest(
                "/ppg/getLastHrv",
                hashMapOf("uid" to UserRepository.getUser()?.uid),
                false,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(wrapResultBodyDataParser<RriItem>(javaTypeOf<RriItem>()))
                .await().let { rriItem ->
                    if (rriItem.assessTime == startTime) {
                        // The server's latest record belongs to this session only when its
                        // assessTime equals startTime. A watchdog stop then shows the finished
                        // screen with an upload note. Every other stop reason shows a toast, opens
                        // the report and closes the screen.
                        if (stopCase == STOP_CASE_OVER_NO_DATE_FOR_10S) {
                            showMeasureFinished(true)
                        } else {
                            ToastHelper.showErrorRes(StringResIds.upload_success)
                            ShowWebActivity.showRriReport(this@DeviceRriActivity, rriItem.pid)
                            finish()
                        }
                    } else {
                        // A record with a different time is treated as no report for this session.
                        showReportFailed()
                    }
                }
        }, {
            // A failure in either request shows its message and the failed screen.
            onUploadError(it)
        }, {
        }, {
            // Clearing here lets a later reDetect start counting from zero.
            rriList.clear()
        })
    }

    /**
     * Used only to end a read when stopping or on destroy, and it just logs the callbacks.
     */
    private class StopRriListener : HiRealTimeListener {
        override fun onChange(p0: Int, p1: String?) {
            AppLogger.debug(TAG, "StopRriListener onChange p0=$p0")
        }

        override fun onResult(p0: Int) {
            AppLogger.debug(TAG, "StopRriListener onResult p0=$p0")
        }
    }

    /**
     * Connects device callbacks to this activity. Every push updates the count on the UI thread,
     * and a start result of 0 begins timing and the watchdog.
     */
    class StartRriListener(private val activity: DeviceRriActivity) : HiRealTimeListener {
        override fun onChange(p0: Int, p1: String?) {
            AppLogger.debug(TAG, "StartRriListener onChange $p0")
            // The package's StartRriListener parses the push and adds its good intervals to rriList.
            com.zenvolix.xintai.module.device.huawei.StartRriListener(activity).onChange(p0, p1)
            activity.runOnUiThread {
                activity.updateCollectedCount()
            }
        }

        override fun onResult(p0: Int) {
            AppLogger.debug(TAG, "startReadingRri onResult p0=$p0")
            // Any non-zero result leaves the "starting soon" screen in place with all buttons
            // hidden.
            if (p0 == 0) {
                activity.runOnUiThread {
                    activity.startTimer() //开始计时
                    activity.startDetectLoop()
                }
            }
        }
    }
}
