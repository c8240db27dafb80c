/*
 * Runs an arrhythmia measurement on a Huawei wearable and turns its live sensor stream into a
 * chart and a countdown. After Bluetooth permission is granted, restartDetection resets shared
 * HuaweiDeviceKit LiveData and local counters, then starts sensor measurement. Three observers
 * then drive the screen: status codes switch the page between its countdown, failed and cleared
 * states; sensor batches are charted and checked for too much motion; and a new result id triggers
 * a lookup of today's results. A matching result opens the report page and closes this one, while
 * leaving by back press or destruction asks the kit to finish measuring.
 */
package com.zenvolix.xintai.module.device.huawei

import android.content.Context
import android.content.Intent
import android.text.style.RelativeSizeSpan
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.App
import com.zenvolix.xintai.image.ImageKit
import app.res.DrawableRes
import app.res.StringResIds
import app.ui.binding.HwArrDetectBinding
import app.support.CommonActivity
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.dialog.BluetoothPermissionDialog
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.PPGList
import com.zenvolix.xintai.entity.Sensor
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.getRequiredPermissions
import com.zenvolix.xintai.tools.setupCandleStickChart
import com.zenvolix.xintai.tools.ChartRenderer
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.DimenUtils
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.PermissionRequester
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewActivity
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class HwArrDetectActivity : CommonActivity<HwArrDetectBinding>() {


    /**
     * Assigned in initContent; the confirm dialog disables it so the next back press takes the
     * default path and closes the page.
     */
    private lateinit var callback: OnBackPressedCallback

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, HwArrDetectActivity::class.java))
        }

    }

    /**
     * Also called by the re-detect button, so each retry shows the permission dialog again; a
     * refusal closes the page.
     */
    override fun initObservers() {
        BluetoothPermissionDialog.show(
            supportFragmentManager,
            onFailed = { finish() },
            onSuccess = { restartDetection() })
    }

    override fun initContent() {
        setAppBarTitleRes(StringResIds.arr_measure)
        setupCandleStickChart(this, binding.detectChart)
        binding.detectChart.axisLeft.setEnabled(false)
        binding.detectChart.xAxis.setEnabled(false)
        binding.detectChart.minOffset = 0f
        binding.detectChart.setNoDataText("")


        // Every back press is intercepted while this callback is enabled, so leaving
        // mid-measurement always goes through the stop confirmation.
        callback = onBackPressedDispatcher.addCallback {
            showConfirmStopDialog()
        }

    }

    override fun createBinding(): HwArrDetectBinding {
        return HwArrDetectBinding.inflate(layoutInflater)
    }

    override fun initData() {
        binding.reConnect.setOnClickListener {
            // Runs under the loading dialog; every early return below just ends the block, and the
            // dialog is hidden afterwards.
            lifecycleScope.execute({
                val device = DeviceRepository.fetchUserDevices()
                    .firstOrNull { it.product.equals(DeviceModel.HW.product, true) }
                if (device == null) {
                    ToastHelper.showErrorRes(StringResIds.no_find_device_info)
                    return@execute
                }

                val requiredPermissions = PermissionRequester.requestPermissionCoroutine(
                    activity = this@HwArrDetectActivity,
                    requestStr = ResourceUtils.getString(StringResIds.desc_request_ble_phone_permission),
                    permissions = getRequiredPermissions(),
                )

                // A refused permission ends silently; the request itself has already shown the
                // reason.
                if (!requiredPermissions) return@execute

                // If no device manager is available, the elvis operator ends the block with no
                // message; a non-zero code shows the returned message instead.
                val (code, msg) = DeviceManager.getDevice()
                    ?.connectDevice(this@HwArrDetectActivity, device.mac!!) ?: return@execute
                if (code != 0) {
                    ToastHelper.showError(msg.toString())
                    return@execute
                }

                //重新开始测量检测
                restartDetection()
            }, null, { showProgressDialogRes(StringResIds.loading) }, { hideProgressDialog() })
        }

        // Values of zero or below are ignored, which is why -1 is posted to reset this id without
        // starting a lookup.
        HuaweiDeviceKit.latestPpgId.observe(this@HwArrDetectActivity) { latestPPGId ->
            //收到新的测量结果编号，查询对应结果
            if (latestPPGId > 0) {
                checkLatestPpg(latestPPGId)
            }
        }

        // Setting 130 before observing means the first delivery matches none of the branches
        // below, so no stale status from an earlier session changes the page.
        HuaweiDeviceKit.statusLiveData.value = 130
        HuaweiDeviceKit.statusLiveData.observe(this) {
            when (it) {
                132 -> clearChart()
                //正在检测
                131 -> showCountdown()
                135 -> showAnalyzeFail()
                133, 134 -> showMeasureFailed()
            }
        }

        // Read once here, so the charting branch stays fixed for this page even if the cached
        // device changes later.
        val isHwHay20 = DeviceRepository.getCachedDevice()?.modelAliasName
            ?.startsWith("HAY20", true) == true

        // Reset before observing so the first delivery has no ppgs and returns early instead of
        // charting a leftover batch.
        HuaweiDeviceKit.sensorLiveData.value = Sensor(null, null, null)
        HuaweiDeviceKit.sensorLiveData.observe(this@HwArrDetectActivity) { sensorData ->
            val ppgs = sensorData.ppgs
            //检测脱手
            if (sensorData.accs.isNullOrEmpty() || countdown <= 0) {
                lastAccMagnitude = 0.0
            }

            // Once countdown reaches zero, samples are neither charted nor checked for movement.
            if (ppgs.isNullOrEmpty() || countdown <= 0) {
                return@observe
            }

            //加速度变化超过阈值则累加计数，否则清零
            val newAccMagnitude = sensorData.accs
                ?.map { sqrt(it.x.toFloat().pow(2) + it.y.toFloat().pow(2) + it.z.toFloat().pow(2)) }
                ?.sum()?.toDouble() ?: 0.0

            val diff = abs(newAccMagnitude - lastAccMagnitude) //用累积值来计算

            // Only consecutive batches count: with baseline 1000 and a new sum of 1100, diff is
            // 100 > 90 and the count rises, but one batch within 90 resets it to 0.
            overCount = if (lastAccMagnitude == 0.0 || diff <= 90) 0 else overCount.plus(1)

            lastAccMagnitude = newAccMagnitude

            AppLogger.d(HwArrDetectActivity::class.java.simpleName, "diff=$diff overCount=$overCount")

            //连续多次加速度变化过大，停止检测
            if (overCount >= 15) {
                lifecycleScope.launchX { HuaweiDeviceKit.finishMeasure(waitUpload = true, showError = false, msg = "主动停止") }
                return@observe
            }

            //图标展示
            val lineData = mutableListOf<Float>()
            // For other models the chart uses green2 directly; for HAY20 models findRealGreen gets
            // each sample's position in the batch, and results of zero or below are dropped.
            if (!isHwHay20) {
                ppgs.forEach {
                   lineData.add(it.green2.toFloat())
                }
            } else {
                var ptr = 0
                ppgs.forEach {
                    val findRealGreen = it.findRealGreen(ptr)
                    if (findRealGreen > 0) {
                        lineData.add(findRealGreen.toFloat())
                    }
                    ptr += 1
                }
            }

            chartRenderer.render(binding.detectChart, lineData)
        }

        binding.reDetect.setOnClickListener {
            initObservers()
        }
    }

    /**
     * Property initialisers run when the activity is constructed, so these fields are ready before
     * initData installs the observers that use them.
     */
    private val chartRenderer = ChartRenderer()
    private var overCount = 0
    private var lastAccMagnitude = 0.0
    /**
     * Starts at 45 but restartDetection replaces it with HuaweiDeviceKit.countdown before each
     * measurement.
     */
    private var countdown = 45

    /**
     * Resetting the three LiveData values first means observers see neutral values before
     * measureSensor starts sending new ones.
     */
    private fun restartDetection() {
        //清空图标
        chartRenderer.reset()
        HuaweiDeviceKit.latestPpgId.postValue(-1)
        HuaweiDeviceKit.statusLiveData.value = 130
        HuaweiDeviceKit.sensorLiveData.value = Sensor(null, null, null)
        showStartingSoon()
        overCount = 0
        lastAccMagnitude = 0.0
        countdown = HuaweiDeviceKit.countdown
        // The same countdown value is passed to the device kit, keeping the on-screen count and
        // the measurement length aligned.
        lifecycleScope.launchX { HuaweiDeviceKit.measureSensor(HuaweiDeviceKit.countdown) }
    }

    private fun showConfirmStopDialog() {
        val dialog = ConfirmDialog()
        dialog.arguments = null
        dialog.message = ResourceUtils.getString(StringResIds.confirm_stop_arr)
        // Disabling the callback before onBackPressed lets the dispatcher fall through to the
        // default handling instead of showing this dialog again.
        dialog.confirmListener = {
            callback.isEnabled = false
            lifecycleScope.launchX { HuaweiDeviceKit.finishMeasure(waitUpload = true, showError = false, msg = "主动停止") }
            onBackPressedDispatcher.onBackPressed()
        }
        dialog.showDialog(supportFragmentManager, null)
    }

    private fun clearChart() {
        // Called for status 132; clearing the data and invalidating makes the chart empty, and the
        // no-data text set in initContent is blank.
        binding.detectChart.data = null
        binding.detectChart.notifyDataSetChanged()
        binding.detectChart.invalidate()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun checkLatestPpg(latestPPGId: Long) {
        // Fetches today's results, at most two of them, between the day's start and end timestamps
        // for the current user.
        lifecycleScope.execute({
            val instance = Calendar.getInstance()
            val parmas = hashMapOf<String, Any?>()
            parmas["dateType"] = "DAY"
            parmas["maxTime"] = DateUtils2.dayEnd(instance)
            parmas["minTime"] = DateUtils2.dayStart(instance)
            parmas["uid"] = UserRepository.getUser()?.uid
            parmas["pageSize"] = 2
            val apiResponse = getRequest(
                "/heart/ppg/result/list",
                parmas,
                false,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
            ).toAwait(ResultBodyArrayParser<PPGList>(typeOf<PPGList>().javaType)).await()

            //查找对应编号的结果
            val hasLatest = apiResponse.find { it.ppgId == latestPPGId }

            //没有找到对应的结果，显示分析失败
            if (hasLatest == null) {
                showAnalyzeFail()
                return@execute
            }

            // Reset so that re-observing the id later does not start another lookup for the same
            // result.
            HuaweiDeviceKit.latestPpgId.postValue(-1)

            setResult(RESULT_OK)
            WebViewActivity.startPpgReport(this@HwArrDetectActivity, latestPPGId)
            this@HwArrDetectActivity.finish()
        }, null, { showProgressDialogRes(StringResIds.loading) }, { hideProgressDialog() })
    }

    /**
     * Shows the same layout as showAnalyzeFail and differs only in the title text; only the
     * re-detect button stays visible.
     */
    private fun showMeasureFailed() {
        binding.detectTitle.text = ResourceUtils.getString(StringResIds.desc_arr_measure_fail)
        ImageKit.with(this).asGif().load(DrawableRes.img_detect_no_wear_gif)
            .into(binding.detectImg)
        DimenUtils.show(binding.reDetect)
        DimenUtils.hide(binding.reConnect)
        DimenUtils.hide(binding.detectChart)
        binding.detectChart.data = null
        binding.detectChart.notifyDataSetChanged()
        binding.detectChart.invalidate()
    }

    private fun showCountdown() {
        // Called once per status 131, so each such update lowers the count by one; at zero the
        // title switches to the analysis wait message and the sensor observer stops accepting
        // samples.
        if (--countdown <= 0) {
            binding.detectTitle.text = ResourceUtils.getString(StringResIds.plz_wait_analyze)
        } else {
            binding.detectTitle.text = buildSpannedString {
                append(ResourceUtils.getString(StringResIds.time_left))
                // Scales only the number to about 5/3 of the surrounding text size.
                inSpans(RelativeSizeSpan(1.666666667f)) {
                    append(countdown.toString())
                }
                append(ResourceUtils.getString(StringResIds.second))
                append('\n')
                append(ResourceUtils.getString(StringResIds.desc_plz_keep_quiet_no_speak))
            }
        }

        ImageKit.with(this).load(DrawableRes.img_detect_keep_quit)
            .into(binding.detectImg)
        DimenUtils.show(binding.detectChart)
        DimenUtils.hide(binding.reDetect)
        DimenUtils.hide(binding.reConnect)

    }

    private fun showAnalyzeFail() {
        binding.detectTitle.text = ResourceUtils.getString(StringResIds.desc_arr_analyze_fail)
        ImageKit.with(this).asGif().load(DrawableRes.img_detect_no_wear_gif)
            .into(binding.detectImg)
        DimenUtils.show(binding.reDetect)
        DimenUtils.hide(binding.reConnect)
        DimenUtils.hide(binding.detectChart)
        binding.detectChart.data = null
        binding.detectChart.notifyDataSetChanged()
        binding.detectChart.invalidate()
    }

    /**
     * Leaves the chart visibility unchanged, so a chart shown in an earlier attempt stays visible
     * until the next status update.
     */
    private fun showStartingSoon() {
        binding.detectTitle.text = buildSpannedString {
            append(ResourceUtils.getString(StringResIds.measure_soon))
            append('\n')
            append(ResourceUtils.getString(StringResIds.desc_plz_keep_quiet_no_speak))
        }
        ImageKit.with(this).load(DrawableRes.img_detect_starting_soon)
            .into(binding.detectImg)
        DimenUtils.hide(binding.reDetect)
        DimenUtils.hide(binding.reConnect)
    }

    override fun onDestroy() {
        super.onDestroy()
        //停止测量 (the page's own scope is cancelled by now, so the stop runs in the app's scope)
        (application as App).applicationMainScope.launchX { HuaweiDeviceKit.finishMeasure(waitUpload = true, showError = false, msg = "主动停止") }
    }

}
