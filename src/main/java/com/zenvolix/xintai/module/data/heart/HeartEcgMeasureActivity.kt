package com.zenvolix.xintai.module.data.heart

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.Ecg
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.VipInfoEntity
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.view.EcgGirdView
import com.evmero.protocol.listener.data.IECGDetectListener
import com.evmero.protocol.model.datas.EcgDetectInfo
import com.evmero.protocol.model.datas.EcgDetectResult
import com.evmero.protocol.model.datas.EcgDetectState
import com.evmero.protocol.model.datas.EcgDiagnosis
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.ToastKit
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

/**
 * The G series' ECG measurement: the band streams the wave and its running figures while the
 * crown is touched; its diagnosis ends the run, and the record is saved like the A series' one.
 */
class HeartEcgMeasureActivity : CommonActivity() {

    var vipInfo: VipInfoEntity? = null

    private var isDetecting = false
    private var startTime = 0L
    // The band's sample rate as it reports it; 500 until it does.
    private var frequency = 500
    private val signal = ArrayList<Int>()

    private val ecgListener = object : IECGDetectListener {
        override fun onEcgDetectInfoChange(info: EcgDetectInfo?) {
            if (info != null && info.frequency > 0) frequency = info.frequency
        }

        override fun onEcgDetectStateChange(state: EcgDetectState?) {
            state ?: return
            runOnUiThread {
                findViewById<ProgressBar>(R.id.measureProgress).progress = state.progress
                if (state.hr2 != 0) {
                    findViewById<TextView>(R.id.heartRate).text = forString(R.string.heart_rate_placeholder_dynamic).format(state.hr2)
                }
                // 0 and 0xff mean no value yet.
                if (state.hrv != 0 && state.hrv != 0xff) {
                    findViewById<TextView>(R.id.hrv).text = forString(R.string.millisecond_placeholder_dynamic).format(state.hrv)
                }
                if (state.qtc != 0) {
                    findViewById<TextView>(R.id.qt).text = forString(R.string.millisecond_placeholder_dynamic).format(state.qtc)
                }
            }
        }

        override fun onEcgDetectResultChange(result: EcgDetectResult?) {}

        override fun onEcgADCChange(ecgData: IntArray?, ecgFilterData: IntArray?) {
            // Int.MAX_VALUE marks a sample the band could not take.
            val samples = (ecgData ?: return).filter { it != Int.MAX_VALUE }.toIntArray()
            runOnUiThread {
                if (!isDetecting) return@runOnUiThread
                signal.addAll(samples.toList())
                findViewById<EcgGirdView>(R.id.ecgView).changeData(samples, samples.size)
            }
        }

        override fun onEcgDetectDiagnosisChange(diagnosis: EcgDiagnosis?) {
            runOnUiThread { finishMeasure(diagnosis) }
        }
    }

    override fun setViewLayout(): Int = R.layout.activity_heart_ecg_measure

    override fun initialize() {
        // 139: the band is connected
        if (!DeviceConfigMMKV.isGSeriesModelBound() || BaseService.liveConnectingDeviceState.value != BaseService.CONNECT_STATE_COMPLETE) {
            ToastKit.show(R.string.plz_connect_ecg_device_first)
            finish()
            return
        }
        findViewById<TextView>(R.id.measureState).setText(R.string.press_button_to_start)
        findViewById<TextView>(R.id.measureHintText).setText(R.string.need_to_touch_the_crown)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { onBackPressedSupport() }
        findViewById<FloatingActionButton>(R.id.start).setOnClickListener {
            if (isDetecting) stop() else start()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun doExtra() {
        lifecycleScope.runTask {
            vipInfo = getRequest(
                "/user/info/get/vip/info/${UserConfigMMKV.selectedFamilyId}",
                HashMap<String, Any?>(),
                true,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
            ).toParser(ResultBodyDataParser<VipInfoEntity>(typeOf<VipInfoEntity>().javaType)).await()
        }
    }

    private fun start() {
        signal.clear()
        startTime = System.currentTimeMillis()
        isDetecting = true
        findViewById<EcgGirdView>(R.id.ecgView).clearData()
        findViewById<TextView>(R.id.measureState).setText(R.string.measuring)
        findViewById<TextView>(R.id.measureHintText).setText(R.string.ecg_sit_tight_hint)
        findViewById<FloatingActionButton>(R.id.start).setImageResource(R.drawable.ic_stop)
        GSeriesBleService.startEcgDetect(ecgListener)
    }

    private fun stop() {
        isDetecting = false
        GSeriesBleService.stopEcgDetect(ecgListener)
        findViewById<TextView>(R.id.measureState).setText(R.string.press_button_to_start)
        findViewById<ProgressBar>(R.id.measureProgress).progress = 0
        findViewById<FloatingActionButton>(R.id.start).setImageResource(R.drawable.ic_play)
    }

    /** A failed diagnosis, or one after the run was stopped, saves nothing. */
    private fun finishMeasure(diagnosis: EcgDiagnosis?) {
        if (!isDetecting) return
        stop()
        if (diagnosis == null || !diagnosis.isSuccess || signal.isEmpty()) {
            ToastKit.show(R.string.measure_fail)
            return
        }
        val ecg = Ecg()
        ecg.startTime = startTime
        ecg.frequency = frequency
        ecg.duration = signal.size / frequency
        ecg.originSign = JsonKit.parseToJson(signal)
        ecg.avgHeartRate = diagnosis.heartRate.toDouble()
        ecg.avgHrv = diagnosis.hrv.toDouble()
        ecg.avgQt = diagnosis.qtTime.toDouble()
        newAlertDialog(R.string.need_to_save_ecg_result_or_not, {
            uploadEcgMeasureResult(ecg)
        })
    }

    private fun uploadEcgMeasureResult(ecg: Ecg) {
        // Without a selected family id nothing is uploaded.
        val familyId = UserConfigMMKV.selectedFamilyId ?: return
        val measureData = MeasureData("heart_ecg", 11, JsonKit.parseToJson(ecg), null, ecg.startTime, null, familyId)
        runTask(
            HeartEcgMeasureActivityUploadEcgMeasureResultClosure(measureData, this), null, {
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

    override fun onDestroy() {
        super.onDestroy()
        if (isDetecting) GSeriesBleService.stopEcgDetect(ecgListener)
    }
}
