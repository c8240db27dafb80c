/*
 * Runs one RRI measurement from the bound Huawei wearable and uploads it for an HRV report.
 * doExtra finds the bound device and calls startRRIDetect, which streams kit pushes into
 * rriResultList and starts a seconds timer and a silence check on the first push. A manual stop,
 * 10 s without data or a disconnect broadcast all go through stopJobThenCommit, which cancels both
 * jobs, stops the kit and hands off to pushRRI. pushRRI uploads the intervals, fetches the latest
 * HRV and picks the closing screen by whether that result matches this measurement.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.content.Context
import android.content.Intent
import android.text.style.RelativeSizeSpan
import androidx.activity.addCallback
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogXFragment
import com.zenvolix.xintai.common.CommonXActivity
import com.zenvolix.xintai.databinding.ActivityDeviceRriBinding
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.RRI
import com.zenvolix.xintai.entity.RriItem
import com.zenvolix.xintai.entity.RriPush
import com.zenvolix.xintai.hwDevice.DeviceMMKV
import com.zenvolix.xintai.hwDevice.HwDeviceBroadcastReceiver
import com.zenvolix.xintai.hwDevice.entity.DeviceProduct
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.tools.showErrorToast
import com.google.gson.reflect.TypeToken
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.altania.iwearkit.data.store.HiHealthDataStore
import com.altania.iwearkit.data.store.HiRealTimeListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * 华为穿戴设备 RRI 测量
 */
class DeviceRriActivity : CommonXActivity<ActivityDeviceRriBinding>() {
    companion object {
        private const val TAG = "DeviceRriActivity"
        /**
         * buildIntent adds no extras, so callers pass nothing to open this screen.
         */
        fun start(context: Context) {
            context.startActivity(buildIntent(context))
        }

        fun buildIntent(context: Context): Intent {
            return Intent(context, DeviceRriActivity::class.java)
        }
    }

    override fun getViewBinding(): ActivityDeviceRriBinding {
        return ActivityDeviceRriBinding.inflate(layoutInflater)
    }

    override fun initialization() {
        setAppBarTitle(R.string.rri_detect)
        ImageKit.with(this).asGif().load(R.mipmap.gif_rri_detect).into(binding.detectGif)
        onBackPressedDispatcher.addCallback {
            // The report button is shown only once the measurement is over, so back then leaves at
            // once; otherwise a non-cancelable dialog asks for confirmation first.
            if (binding.checkReport.isVisible) {
                finish()
            } else {
                val dialog = AlertDialogXFragment::class.java.getDeclaredConstructor().newInstance()
                dialog.isCancelable = false
                dialog.setContent("确认退出测量吗？")
                dialog.setOnConfirm(DeviceRriActivityInitializationClosure1x1x1(this@DeviceRriActivity))
                dialog.show(supportFragmentManager, null)
            }
        }

        HwDeviceBroadcastReceiver.hwEventReport.observe(this) {
            it?.let {
                // A missing status reads as 0 and is ignored; only 3 and 4 end the measurement as
                // a disconnect.
                when (it.getIntExtra("status", 0)) {
                    3, 4 -> {
                        LogKit.d(TAG, "连接断开，停止测量", true)
                        stopJobThenCommit(2)
                    }
                }
            }
        }
    }

    override fun bindEvent() {
        binding.appBar.appBarLeftButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.reConnect.setOnClickListener {
            //重新连接，返回上一级页面
            setResult(RESULT_OK)
            finish()
        }
        binding.reDetect.setOnClickListener { startRRIDetect() }
        binding.stopDetect.setOnClickListener {
            LogKit.d(TAG, "APP手动停止测量", true)
            stopJobThenCommit()
        }
        binding.checkReport.setOnClickListener {
            lifecycleScope.execute(DeviceRriActivityBindEventClosure5x1(this@DeviceRriActivity), null,
                DeviceRriActivityBindEventClosure5x2(this@DeviceRriActivity), DeviceRriActivityBindEventClosure5x3(this@DeviceRriActivity))
        }
    }

    /**
     * Null until doExtra's task finds the device; pushRRI reads its name, duid and imei.
     */
    private var deviceData: PlatformSupportDevice? = null
    /**
     * Holds one entry per kit push; pushRRI's last handler empties it after every upload attempt.
     */
    internal val rriResultList = mutableListOf<RriPush>()
    override fun doExtra() {
        lifecycleScope.runTask {
            deviceData = DeviceMMKV.getBoundDevices().firstOrNull {
                it.product == DeviceProduct.HUAWEI.product
            }
            // Without a bound Huawei device nothing is measured and the screen closes.
            if (deviceData == null) {
                //运行到这里，应该是出问题了
                showErrorToast(R.string.no_bind_device)
                finish()
                return@runTask
            }

            startRRIDetect()
        }
    }

    private var isRriCheckRunning = false
    private var rriCheckJob: Job? = null
    /**
     * Flags are cleared and both jobs cancelled before the kit stops, so neither loop runs on.
     * Type 0 shows nothing here because pushRRI shows the building-report view; type 2 shows the
     * disconnect view, which pushRRI keeps.
     */
    private fun stopJobThenCommit(
        /**
         * 0-用户手动点击停止
         * 1-10s内未检测到心率
         * 2-连接断开
         */
        type: Int = 0
    ) {
        rriCheckJob.safeCancel()
        isRriCheckRunning = false
        countJob.safeCancel()
        isCountRunning = false
        stopRRIDetect()
        when (type) {
            1 -> showDetectStop()
            2 -> showBleDisconnect()
            else -> {
            }
        }
        pushRRI(type)
    }

    /**
     * Each kit push calls this, so the check always measures silence from the latest push. It
     * checks 5 s after starting and every 5 s after that. With pushes at t and none later, the
     * checks at about t+5 s and t+10 s see 5 s and then 10 s of silence, and the second one stops
     * with type 1.
     */
    internal fun startCheckJob() {
        rriCheckJob.safeCancel()
        isRriCheckRunning = true
        rriCheckJob = lifecycleScope.runTask {
            if (!isRriCheckRunning) return@runTask
            delay(5_000)
            while (true) {
                val lastRRIPush = rriResultList.lastOrNull()
                // An empty list never stops the job; the check only runs once a push has been
                // added.
                if (lastRRIPush != null && System.currentTimeMillis() - lastRRIPush.recordTime >= 10_000) {
                    LogKit.d(TAG, "10s内未产生数据，停止测量", true)
                    stopJobThenCommit(1)
                    break
                }

                if (!isRriCheckRunning) {
                    break
                }
                delay(5_000)
            }
        }
    }

    private var countJob: Job? = null
    internal var isCountRunning = false
    /**
     * index counts whole seconds since the first push. The caller starts it only when
     * isCountRunning is false, so one timer runs per measurement.
     */
    internal fun startCountJob() {
        var index = 0
        binding.detectTime.text = "00:00"
        isCountRunning = true
        this.countJob = lifecycleScope.runTask {
            if (!isCountRunning) return@runTask
            delay(1_000)
            while (true) {
                index++
                binding.detectTime.text = if (index < 3600) {
                    String.format("%02d:%02d", index / 60, index % 60)
                } else {
                    String.format(
                        "%02d:%02d:%02d",
                        index / 3600,
                        index % 3600 / 60,
                        index % 3600 % 60
                    )
                }

                if (!isCountRunning) {
                    break
                }
                delay(1_000)
            }
        }
    }

    /**
     * 上传rri
     */
    private fun pushRRI(type: Int = 0) {
        // Type 2 skips the building-report view so the disconnect screen stays up through the
        // upload.
        lifecycleScope.execute({
            if (type != 2) showBuildingReport()
            // All pushes are flattened into one interval list. For pushes of 4, 5 and 5 intervals
            // that is 14, below the 15 needed, so the fail or disconnect view is shown and nothing
            // is uploaded.
            val rriValueList = rriResultList.flatMap { it.rriValue }
            /**
             * 如果rri，小于15个param点，HRV就无法进行分析
             */
            if (rriValueList.size < 15) {
                if (type == 2) showBleDisconnect() else showBuildReportFail()
                return@execute
            }

            // The first push's time marks the measurement. After the upload it is compared with
            // the server's assessTime to tell whether the returned HRV belongs to this
            // measurement.
            val recordTime = rriResultList.first().recordTime
            val measureDataList = mutableListOf(
                MeasureData(
                    measureItemType = "heart_ppg",
                    measureMode = 2,
                    object1 = JsonKit.parseToJson(rriValueList),
                    recordTime = recordTime,
                    uid = UserConfigMMKV.user?.uid,
                    value6 = rriResultList.last().endTime,
                )
            )

            val postRequest = postRequest(
                "/measure/uploadBatch",
                hashMapOf(
                    "series" to if (deviceData?.deviceName?.contains("H3Y10") == true) {
                        "H3Y10"
                    } else {
                        "HAY10"
                    },
                    "measureItemType" to "heart_ppg",
                    "measureMode" to 2,
                    "uid" to UserConfigMMKV.user?.uid,
                    "measureDataList" to measureDataList,
                    "mainUserId" to UserConfigMMKV.user?.uid,
                    "deviceModelDuid" to deviceData?.deviceDuid,
                    "deviceUuid" to deviceData?.imei
                )
            ).connectTimeout(80_000).readTimeout(80_000).writeTimeout(80_000)
            postRequest.toParser(ResultBodyParser<Any>(Any::class.java)).await()
            // This can fall back to a cached answer when the network fails. A cached result with
            // another assessTime then counts as a failed report.
            val data = getRequest(
                "/ppg/getLastHrv", hashMapOf(
                    "uid" to UserConfigMMKV.user?.uid
                ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<RriItem>(RriItem::class.java)).await()
            if (data.assessTime != recordTime) {
                if (type == 2) showBleDisconnect() else showBuildReportFail()
            }else{
                // After a silence stop the screen stays on the stopped view with the report button
                // and an upload note. Other types open the report by its pid and close this
                // screen.
                if (type == 1) {
                    showDetectStop(isUploadSuccess = true)
                }else {
                    showErrorToast(R.string.upload_success)
                    ShowWebActivity.showRriReport(this@DeviceRriActivity, data.pid)
                    finish()
                }
            }
        }, {
            // Any failure in the upload or the fetch shows its message. It then shows the same
            // fail or disconnect view used for too few intervals.
            showErrorToast(it.getErrorMsg())
            if (type == 2) showBleDisconnect() else showBuildReportFail()
        }, { }, {
            // This runs as the last handler given to execute, so a new measurement starts from an
            // empty list.
            rriResultList.clear()
        })
    }

    /**
     * 开启RRI测量
     */
    private fun startRRIDetect() {
        // The pre-detect view stays until the first push replaces it with the detecting view.
        showPreDetect()
        LogKit.d(TAG, "开始RRI测量", true)
        // Reading is stopped first and only started in that stop's onResult. Any earlier stream is
        // ended before a new one begins, for example on the re-measure button.
        HiHealthDataStore.stopReadingRri(this, object : HiRealTimeListener {
            override fun onResult(p0: Int) {
                LogKit.v(TAG, "start stopReadingRri onResult p0=$p0")
                HiHealthDataStore.startReadingRri(this@DeviceRriActivity, object : HiRealTimeListener {
                    override fun onResult(result: Int) {
                        LogKit.v(TAG, "startReading onResult result=$result")
                    }

                    override fun onChange(type: Int, data: String?) {
                        // Kit callbacks are moved onto the main thread, where the list, the views
                        // and the jobs are also handled.
                        runOnUiThread {
                            LogKit.v(TAG, "startReading onChange type=$type data=$data")
                            // The kit pushes {rri_time, rri_list}: the good intervals (quality 100) of a push make one RriPush.
                            // A push with no data parses to null and is skipped.
                            val rri = JsonKit.parseObject<RRI?>(data, object : TypeToken<RRI>() {}.type) ?: return@runOnUiThread
                            // Intervals with any quality other than 100 are dropped. The push is
                            // stamped with the phone's clock and with the kit's rri_time times
                            // 1000.
                            val i = RriPush(System.currentTimeMillis(), rri.rri_time * 1000, rri.rri_time * 1000, rri.rri_list.filter { it.rri_sqi == 100 }.map { it.rri_value }, UserConfigMMKV.user?.uid)
                            rriResultList.add(i)
                            showDetecting()
                            // Every push calls this again: the newest check job replaces the last,
                            // so the 10 s of silence count from this push.
                            startCheckJob()

                            // Only the first push of a measurement starts the timer, so the clock
                            // counts from when data began.
                            if (!isCountRunning) {
                                startCountJob()
                            }
                        }
                    }
                })
            }

            override fun onChange(p0: Int, p1: String?) {
                LogKit.v(TAG, "start stopReadingRri onChange p0=$p0")
            }
        })
    }

    /**
     * 停止RRI测量
     */
    private fun stopRRIDetect() {
        // The stop results are only logged; nothing waits for them.
        HiHealthDataStore.stopReadingRri(this, object : HiRealTimeListener {
            override fun onResult(result: Int) {
                LogKit.v(TAG, "stopReading onResult result=$result")
            }

            override fun onChange(type: Int, data: String?) {
                LogKit.v(TAG, "stopReading onChange type=$type data=$data")
            }
        })
    }

    /**
     * Shows the not-worn image and text with every button hidden.
     */
    private fun showNoWearWatch() {
        binding.detectingStatusLayout.isVisible = false
        binding.otherStatusLayout.isVisible = true
        ImageKit.with(this).load(R.mipmap.img_detect_no_wear).into(binding.detectImg)
        binding.detectTitle.text = "您未佩戴设备，请正确佩戴设备\n（距离腕骨一指）后重新开始测量"
        showButton(-1)
    }

    private fun showPreDetect() {
        binding.detectingStatusLayout.isVisible = false
        binding.otherStatusLayout.isVisible = true
        ImageKit.with(this).load(R.mipmap.img_detect_starting_soon).into(binding.detectImg)
        binding.detectTitle.text = "即将测量"
        showButton(-1)
    }

    /**
     * 显示正在测量状态及已采集的RRI数量
     */
    internal fun showDetecting() {
        binding.detectingStatusLayout.isVisible = true
        binding.otherStatusLayout.isVisible = false
        binding.detectCount.text = buildSpannedString {
            append("已采集")
            color(forColor(R.color.label_warning)) {
                append(
                    rriResultList.sumOf { it.rriValue.size }.toString()
                )
            }
            append("条RRI")
        }
    }

    private fun showBuildReportFail() {
        binding.detectingStatusLayout.isVisible = false
        binding.otherStatusLayout.isVisible = true
        ImageKit.with(this).load(R.mipmap.img_rri_build_report_fail).into(binding.detectImg)
        // The first line is the heading and the second is drawn at 16/18 of its size in a lighter
        // colour.
        binding.detectTitle.text = buildSpannedString {
            appendLine("报告生成失败")
            inSpans(RelativeSizeSpan(16f / 18f)) {
                color(forColor(R.color.text_4)) {
                    append("本次测量时长过短，无法分析HRV结果")
                }
            }
        }

        showButton(1)
    }

    private fun showBuildingReport() {
        binding.detectingStatusLayout.isVisible = false
        binding.otherStatusLayout.isVisible = true
        ImageKit.with(this).load(R.mipmap.img_rri_building_report).into(binding.detectImg)
        binding.detectTitle.text = "正在生成报告"
        showButton(-1)
    }

    /**
     * Used both straight after a silence stop and again once that upload succeeds, which adds the
     * upload note. It offers the report button.
     */
    private fun showDetectStop(isUploadSuccess: Boolean = false) {
        binding.detectingStatusLayout.isVisible = false
        binding.otherStatusLayout.isVisible = true
        ImageKit.with(this).load(R.mipmap.img_rri_building_report).into(binding.detectImg)
        binding.detectTitle.text = buildSpannedString {
            appendLine("测量已结束")
            inSpans(RelativeSizeSpan(16f / 18f)) {
                color(forColor(R.color.text_4)) {
                    appendLine("由于测量期间指令中断，期间数据已分析,点击下方查看HRV分析报告")
                    if (isUploadSuccess) {
                        append("数据已成功上传")
                    }
                }
            }
        }
        showButton(2)
    }

    /**
     * Offers only the reconnect button, which returns RESULT_OK to the caller.
     */
    private fun showBleDisconnect() {
        binding.detectingStatusLayout.isVisible = false
        binding.otherStatusLayout.isVisible = true
        ImageKit.with(this).load(R.mipmap.img_detect_ble_disconnect).into(binding.detectImg)
        binding.detectTitle.text = "蓝牙连接已断开"
        showButton(0)
    }

    private fun showButton(
        /**
         * 0 重新连接
         * 1 重新测量
         * 2 查看报告
         */
        index: Int,
    ) {
        // A button is shown only when its position in this list equals index, so -1 hides all
        // three.
        listOf(binding.reConnect, binding.reDetect, binding.checkReport).forEachIndexed { i, button ->
            button.isVisible = i == index
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the kit here keeps pushes from reaching a destroyed screen. Jobs in
        // lifecycleScope end with the lifecycle anyway.
        stopRRIDetect()
    }
}
