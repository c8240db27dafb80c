/*
 * Runs a timed ECG measurement on a bound, connected A-series device and offers to upload the
 * result. The start button toggles between start() and stop(); the first start asks for the
 * wearing hand, and the dialog's choice reaches setHandWearAndStart(). Device readings arrive
 * through mBleRealDataResponse, are moved to the main thread and fed to onRealData, which fills
 * the value lists, the labels and the waveform. A one-second coroutine timer ends the run with
 * stop(true), which builds an Ecg from the collected data in handleResultData and asks whether to
 * save it. isDetecting, mTimerJob and the lists are shared by these steps and are only reset by
 * start().
 */
package com.zenvolix.xintai.module.data.heart

import android.os.Build
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.Ecg
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.VipInfoEntity
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.view.EcgGirdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit
import com.yucheng.ycbtsdk.response.BleRealDataResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.typeOf
import kotlin.reflect.javaType

/**
 * A系列的 ECG 测试页面
 */
class HeartEcgMeasureASeriesActivity : CommonActivity() {

    /**
     * True between start() and stop(); the start button reads it to decide whether a press starts
     * or stops a measurement.
     */
    private var isDetecting = false
    private var mStartTime = 0L
    private var mEndTime = 0L

    /**
     * Set only once the device answers the hand setting; after that, later starts skip the hand
     * dialog for the life of this screen.
     */
    private var mIsChosenHandWear = false

    private var mTimerJob: Job? = null

    var vipInfo: VipInfoEntity? = null


    /**
     * Written into Ecg.frequency with the saved waveform; nothing in this screen changes it.
     */
    private var frequency = 250
    /**
     * Length of one run in timer ticks of one second, also stored as Ecg.duration.
     */
    private val mMeasurementTime = 55

    private val mHeartRateList = ArrayList<Float>()
    private val mHrvList = ArrayList<Float>()
    private val mBloodDBPList = ArrayList<Float>()
    private val mBloodSBPList = ArrayList<Float>()

    /**
     * Main-thread scope for the countdown, so the timer can touch views directly; it is cancelled
     * in onDestroy.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Whole scaled waveform of the current run, grown chunk by chunk in onRealData and serialized
     * into Ecg.originSign.
     */
    private var originSignal = IntArray(0)

    /**
     * The SDK callback may not come on the main thread, so each reading is posted with
     * runOnUiThread before onRealData updates views and lists.
     */
    private val mBleRealDataResponse = BleRealDataResponse { dataType, resultMap ->
        runOnUiThread {
            onRealData(dataType, resultMap)
        }
    }

    override fun initialize() {
        // 139: the device is connected
        if ((!DeviceConfigMMKV.isASeriesModelBound() || BaseService.liveConnectingDeviceState.value != BaseService.CONNECT_STATE_COMPLETE)) {
            // Leaves before any layout work when no A-series model is bound or the connection
            // state is not complete.
            ToastKit.show(R.string.plz_connect_ecg_device_first)
            finish()
            return
        }
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }

        findViewById<FloatingActionButton>(R.id.start).setOnClickListener {
            if (isDetecting) {
                stop()
            } else {
                // Without a hand choice the button opens a two-button dialog; the start is then
                // left to setHandWearAndStart().
                if (mIsChosenHandWear) {
                    start()
                } else {
                    newAlertDialog(
                        R.string.pls_choose_wear_hand,
                        HeartEcgMeasureASeriesActivityBindEventClosure2x1(this),
                        HeartEcgMeasureASeriesActivityBindEventClosure2x2(this),
                        R.string.right_hand,
                        R.string.left_hand
                    )
                }
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun doExtra() {
        // Loads the VIP info for the selected family member from the network, falling back to the
        // cache if the request fails.
        lifecycleScope.runTask {
            vipInfo = getRequest(
                "/user/info/get/vip/info/${UserConfigMMKV.selectedFamilyId}",
                HashMap(),
                true,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
            ).toParser(ResultBodyDataParser<VipInfoEntity>(typeOf<VipInfoEntity>().javaType)).await()
        }
    }

    internal fun setHandWearAndStart(leftOrRight: Int) {
        // The callback's arguments are ignored, so the run starts whenever the device answers,
        // whatever the result.
        ASeriesBleService.settingHandWear(leftOrRight) { _, _, _ ->
            runOnUiThread {
                mIsChosenHandWear = true
                start()
            }
        }
    }

    /**
     * Puts the screen back to its idle look: centred full-size play button, empty progress bar and
     * the start hint.
     */
    private fun setToNotStarted() {
        TransitionManager.beginDelayedTransition(findViewById<LinearLayout>(R.id.rootLayout))
        findViewById<TextView>(R.id.measureState).setText(R.string.press_button_to_start)
        findViewById<TextView>(R.id.measureHintText).setText(R.string.need_to_touch_the_crown)
        findViewById<ProgressBar>(R.id.measureProgress).progress = 0
        val layoutParams = findViewById<FloatingActionButton>(R.id.start).layoutParams
        (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        findViewById<FloatingActionButton>(R.id.start).layoutParams = layoutParams
        findViewById<FloatingActionButton>(R.id.start).scaleX = 1.0f
        findViewById<FloatingActionButton>(R.id.start).scaleY = 1.0f
        findViewById<FloatingActionButton>(R.id.start).setImageResource(R.drawable.ic_play)
    }

    /**
     * Switches to the running look: waveform shown and cleared, play button shrunk to 60% and
     * moved to the bottom end as a stop button.
     */
    private fun setToUnderProgress() {
        TransitionManager.beginDelayedTransition(findViewById<LinearLayout>(R.id.rootLayout))
        findViewById<TextView>(R.id.measureState).setText(R.string.measuring)
        findViewById<TextView>(R.id.measureHintText).setText(R.string.ecg_sit_tight_hint)
        UIKit.visible(findViewById<EcgGirdView>(R.id.ecgView))
        findViewById<EcgGirdView>(R.id.ecgView).clearData()
        val layoutParams = findViewById<FloatingActionButton>(R.id.start).layoutParams
        (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.END
        findViewById<FloatingActionButton>(R.id.start).layoutParams = layoutParams
        findViewById<FloatingActionButton>(R.id.start).scaleX = 0.6f
        findViewById<FloatingActionButton>(R.id.start).scaleY = 0.6f
        findViewById<FloatingActionButton>(R.id.start).setImageResource(R.drawable.ic_stop)
    }

    /**
     * Clears the previous run's labels, lists and waveform before asking the device to start, so
     * no old values enter the new averages.
     */
    private fun start() {
        findViewById<TextView>(R.id.heartRate).text = getString(R.string.heart_rate_placeholder)
        findViewById<TextView>(R.id.tv_bp).text = getString(R.string.loading_mmhg)
        findViewById<TextView>(R.id.hrv).text = getString(R.string.millisecond_placeholder)
        findViewById<TextView>(R.id.tv_rr_value).text = getString(R.string.millisecond_placeholder)
        mHeartRateList.clear()
        mHrvList.clear()
        mBloodDBPList.clear()
        mBloodSBPList.clear()
        mStartTime = System.currentTimeMillis()
        isDetecting = true
        originSignal = intArrayOf()
        setToUnderProgress()
        ASeriesBleService.appEcgTestStart({ code, flag, resultMap ->
            LogKit.i(
                this::class.java.simpleName,
                "appEcgTestStart1:$resultMap"
            )
        }, mBleRealDataResponse)
        // Cancels any earlier timer so two countdowns never run at once.
        mTimerJob?.cancel()

        var count = mMeasurementTime

        // Each pass shows elapsed ticks as progress, then waits one second. With 55 ticks, pass 0
        // has count 55 and progress 0, and pass 53 has count 2 and progress 53; pass 54 has count
        // 1, so about 54 seconds after start stop(true) ends the run.
        mTimerJob = mScope.runTask {
            repeat(mMeasurementTime) {
                if (count <= 1) {
                    stop(true)
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        findViewById<ProgressBar>(R.id.measureProgress).setProgress(
                            mMeasurementTime - count, true
                        )
                    } else {
                        findViewById<ProgressBar>(R.id.measureProgress).setProgress(mMeasurementTime - count)
                    }
                }
                delay(1000)
                count--
            }
        }
    }


    /**
     * Only the timer passes isOk = true; a stop pressed by the user ends the run without building
     * or offering a result.
     */
    private fun stop(isOk: Boolean = false) {
        mTimerJob?.cancel()
        isDetecting = false
        setToNotStarted()
        ASeriesBleService.appEcgTestEnd()
        mEndTime = System.currentTimeMillis()
        if (isOk) {
            handleResultData()
        }
    }

    override fun onDestroy() {
        mTimerJob?.cancel()
        mScope.cancel()
        super.onDestroy()
        // Ends the device test even if a run is still going when the screen is destroyed.
        ASeriesBleService.appEcgTestEnd()
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_heart_ecg_measure_a
    }

    /**
     * Each branch reads fixed keys from the SDK map; the map values are cast directly to Int,
     * Float or List.
     */
    private fun onRealData(dataType: Int, resultMap: HashMap<*, *>) {
        when(dataType) {
            788 -> {
                LogKit.i(this::class.java.simpleName, "状态: $resultMap")
            }
            1539 -> {
                val heartValue = (resultMap["heartValue"] as Int)
                val bloodDBPValue = (resultMap["bloodDBP"] as Int)
                val bloodSBPValue = (resultMap["bloodSBP"] as Int)
                // Zero or negative readings are still shown but are kept out of the lists, so they
                // do not pull the averages down.
                if (heartValue > 0) {
                    mHeartRateList.add(heartValue.toFloat())
                }
                if (bloodDBPValue > 0) {
                    mBloodDBPList.add(bloodDBPValue.toFloat())
                }
                if (bloodSBPValue > 0) {
                    mBloodSBPList.add(bloodSBPValue.toFloat())
                }
                findViewById<TextView>(R.id.heartRate).text =
                    forString(R.string.heart_rate_placeholder_dynamic).format(heartValue)
                findViewById<TextView>(R.id.tv_bp).text =
                    forString(R.string.value_mmhg).format("$bloodSBPValue/$bloodDBPValue")
            }
            1776 -> {
                val hrvValue = (resultMap["data"] as Float)
                if (hrvValue > 0) {
                    mHrvList.add(hrvValue)
                }
                findViewById<TextView>(R.id.hrv).text =
                    forString(R.string.millisecond_placeholder_dynamic).format(hrvValue.toInt())
            }
            1541 -> {
                val ecgValues = resultMap["data"] as List<Number>
                val samples = ecgValues.map { it.toInt() }.toIntArray()
                // Each raw sample is scaled by 175/4 with integer division, e.g. 8 becomes 350 and
                // 3 becomes 131; the same values go to the grid view.
                originSignal += samples.map { it * 175 / 4 }
                findViewById<EcgGirdView>(R.id.ecgView).changeData(samples.map { it*175/4 }.toIntArray(), ecgValues.size)
            }
            1777 -> {
                // The RR value is only displayed and is not kept for the saved result.
                val rrValue = (resultMap["data"] as Float)
                findViewById<TextView>(R.id.tv_rr_value).text = forString(R.string.millisecond_placeholder_dynamic).format(rrValue.toInt())
            }
            else -> {
                LogKit.i(this::class.java.simpleName, "其他: $resultMap")
            }
        }
    }


    /**
     * The averages come from the lists filled during the run; avgQt is always 0 here.
     */
    private fun handleResultData() {
        val ecg = Ecg()
        ecg.startTime = mStartTime
        ecg.frequency = frequency
        ecg.duration = mMeasurementTime
        ecg.originSign = JsonKit.parseToJson(originSignal)
        ecg.avgHeartRate = getAvgByList(mHeartRateList).toDouble()
        ecg.avgHrv = getAvgByList(mHrvList).toDouble()
        ecg.avgQt = 0.0

        // The upload happens only if the user confirms the dialog.
        newAlertDialog(R.string.need_to_save_ecg_result_or_not, {
            uploadEcgMeasureResult(ecg)
        })
    }


    /**
     * Returns the mean, or 0 for an empty list; e.g. [70, 80] gives 75.
     */
    private fun getAvgByList(list: List<Float>): Float {
        var sum = 0.0f
        if (list.isNotEmpty()) {
            list.forEach {
                sum += it
            }
            sum /= list.size
        }
        return sum
    }

    private fun uploadEcgMeasureResult(ecg: Ecg) {
        val startTime = ecg.startTime
        val dataContent = JsonKit.parseToJson(ecg)
        // With no selected family member the result is dropped silently.
        val familyId = UserConfigMMKV.selectedFamilyId ?: return
        val measureData = MeasureData("heart_ecg", 11, dataContent, null, startTime, null, familyId)
        // The two lambdas show a progress dialog before the upload task and dismiss it afterwards.
        runTask(
            HeartEcgMeasureASeriesActivityUploadEcgMeasureResultClosure(measureData, this), null, {
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            }
        )
    }


    @OptIn(ExperimentalStdlibApi::class)
    internal suspend fun fetchLatestResult(): Ecg {
        val param = hashMapOf<String, Any?>("uid" to UserConfigMMKV.selectedFamilyId)
        return getRequest("/measure/ecg/getLatestOne", param, true, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<Ecg>(typeOf<Ecg>().javaType)).await()
    }


}
