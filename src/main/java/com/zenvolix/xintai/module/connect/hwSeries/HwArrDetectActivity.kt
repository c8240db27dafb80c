/*
 * Runs one timed measurement on the wearable through DeviceHwSetKit and shows its progress.
 * doExtra opens the permission dialog, and that dialog's second callback calls startMeasure, which
 * resets the shared state and starts measurePpg. The LiveData observers registered in bindEvent
 * then drive the screen: measurePpgState codes pick the countdown, failure or success layout,
 * ppgSensorState batches feed the live chart unless the accelerometer shows sustained motion, and
 * a positive latestPPGIdLiveData id starts a lookup of today's results. When that id is found, the
 * detail page opens and the screen finishes with RESULT_OK; otherwise the analysis-failure layout
 * is shown.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.text.buildSpannedString
import androidx.core.text.scale
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.App
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogXFragment
import com.zenvolix.xintai.dialog.BluetoothPermissionDialog as BleRequestDialogFragment
import com.zenvolix.xintai.common.CommonXActivity
import com.zenvolix.xintai.databinding.ActivityHwArrDetectBinding
import com.zenvolix.xintai.entity.PPGList
import com.zenvolix.xintai.hwDevice.DeviceHwSetKit
import com.zenvolix.xintai.hwDevice.entity.Sensor
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.PPGFilter
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setLeftSimpleChart
import com.zenvolix.xintai.tools.showErrorToast
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.endTimeInMillisOfToday
import com.jstudio.jkit.gone
import com.jstudio.jkit.startTimeInMillisOfToday
import com.jstudio.jkit.visible
import java.util.Calendar
import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class HwArrDetectActivity : CommonXActivity<ActivityHwArrDetectBinding>() {
    /**
     * Holds the callback registered in initialization. addCallback enables it by default, so it
     * takes every back press, including presses forwarded by the app bar button.
     */
    lateinit var callback: OnBackPressedCallback
    /**
     * Shared by startMeasure, which re-initialises it, and the sensor observer, which appends each
     * batch of samples to the chart through it.
     */
    private val ppgFilter = PPGFilter()

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, HwArrDetectActivity::class.java)
            context.startActivity(intent)
        }

        fun getIntent(context: Context): Intent {
            return Intent(context, HwArrDetectActivity::class.java)
        }
    }

    override fun getViewBinding(): ActivityHwArrDetectBinding {
        return ActivityHwArrDetectBinding.inflate(layoutInflater)
    }

    override fun initialization() {
        setAppBarTitle(R.string.arr_measure)
        // The axes are hidden, the offset is zero and the no-data text is empty, so the chart area
        // stays blank until samples arrive.
        setLeftSimpleChart(this, binding.detectChart)
        binding.detectChart.axisLeft.isEnabled = false
        binding.detectChart.xAxis.isEnabled = false
        binding.detectChart.minOffset = 0f
        binding.detectChart.setNoDataText("")
        callback = onBackPressedDispatcher.addCallback {
            // The dialog is built through its no-argument constructor by reflection, and the
            // confirm action is attached before show.
            AlertDialogXFragment::class.java.getDeclaredConstructor().newInstance().also {
                it.setContent(forString(R.string.confirm_stop_arr))
                it.setOnConfirm(HwArrDetectActivityInitializationClosure1x1x1(this@HwArrDetectActivity))
            }.show(supportFragmentManager, null)
        }
    }

    override fun bindEvent() {
        binding.appBar.appBarLeftButton.setOnClickListener {
            // Routes through the dispatcher rather than calling finish, so the app bar button gets
            // the same stop confirmation as the system back press.
            onBackPressedDispatcher.onBackPressed()
        }
        binding.reConnect.setOnClickListener {
            execute(lifecycleScope, HwArrDetectActivityBindEventClosure2x1(this@HwArrDetectActivity), null,
                HwArrDetectActivityBindEventClosure2x2(this@HwArrDetectActivity),
                HwArrDetectActivityBindEventClosure2x3(this@HwArrDetectActivity))
        }
        // Ids of zero or below are ignored. This lets startMeasure and showPPGDetail post -1 to
        // clear a previous result without opening a detail page.
        DeviceHwSetKit.latestPPGIdLiveData.observe(this, HwArrDetectActivitySamAndroidxLifecycleObserverClosure0 { id: Long ->
            if (id > 0) {
                showPPGDetail(id)
            }
        })
        // LiveData hands its current value to a new observer. Setting 130 first, which no branch
        // handles, keeps a stale code from an earlier run from changing the layout on
        // registration.
        DeviceHwSetKit.measurePpgState.setValue(130)
        DeviceHwSetKit.measurePpgState.observe(this, HwArrDetectActivitySamAndroidxLifecycleObserverClosure0 { state: Int? ->
            when (state) {
                131 -> {
                    onMeasuring()
                }
                133, 134 -> {
                    onMeasureFailure()
                }
                132 -> {
                    onMeasureSuccess()
                }
                135 -> {
                    onUploadFailure()
                }
            }
        })
        // The same applies here: the all-null Sensor fails the ppgs check, so registration draws
        // nothing.
        DeviceHwSetKit.ppgSensorState.setValue(Sensor(null, null, null))
        DeviceHwSetKit.ppgSensorState.observe(this, HwArrDetectActivitySamAndroidxLifecycleObserverClosure0 observe@{ sensor: Sensor ->
            val ppgs = sensor.ppgs
            val accs = sensor.accs
            // A missing accelerometer batch, or a finished countdown, clears the baseline. The
            // next batch then counts as a fresh start and not as a jump.
            if (accs.isNullOrEmpty() || reSecond <= 0) {
                lastDisplacement = 0.0
            }
            if (ppgs.isNullOrEmpty() || reSecond <= 0) {
                return@observe
            }
            // Each batch is reduced to the mean acceleration magnitude. For samples (3,4,0) and
            // (0,0,5), both magnitudes are 5, so displacement is 5.0.
            val displacement = accs?.map {
                sqrt(it.x.toFloat().pow(2) + it.y.toFloat().pow(2) + it.z.toFloat().pow(2))
            }?.average() ?: 0.0
            val diff = (displacement - lastDisplacement).absoluteValue
            // Count consecutive large jumps of the acceleration magnitude, i.e. the wearer is moving
            overDiffCount = if (lastDisplacement != 0.0 && diff > 90.0) overDiffCount + 1 else 0
            lastDisplacement = displacement
            LogKit.d(this@HwArrDetectActivity::class.java.simpleName, "diff=$diff overCount=$overDiffCount")
            // For example, a baseline of 100 followed by batches alternating between 200 and 100
            // gives diffs of 100 each time. The fifteenth consecutive diff stops charting for that
            // batch and hands off to runTask.
            if (overDiffCount >= 15) {
                runTask(lifecycleScope, HwArrDetectActivityBindEventClosure5x1())
                return@observe
            }
            // Only the green2 channel is plotted.
            val ppgList = ppgs.map { it.green2.toFloat() }.toList()
            ppgFilter.cusAppendPPGList(binding.detectChart, ppgList)
        })
        binding.reDetect.setOnClickListener {
            doExtra()
        }
    }

    override fun doExtra() {
        // The first callback leaves the screen at once, as no measurement is running to confirm
        // stopping. The second callback begins a fresh measurement.
        BleRequestDialogFragment.show(supportFragmentManager, {
            finish()
        }, {
            startMeasure()
        })
    }

    fun startMeasure() {
        ppgFilter.initFilter()
        // postValue is applied later on the main thread, while the two setValue calls below take
        // effect immediately.
        DeviceHwSetKit.latestPPGIdLiveData.postValue(-1)
        DeviceHwSetKit.measurePpgState.setValue(130)
        DeviceHwSetKit.ppgSensorState.setValue(Sensor(null, null, null))
        // All counters are reset before measurePpg, so the first callbacks of the new run see a
        // full countdown and no motion baseline.
        onPreMeasure()
        lastDisplacement = 0.0
        overDiffCount = 0
        reSecond = DeviceHwSetKit.PPG_DURATION
        DeviceHwSetKit.measurePpg(DeviceHwSetKit.PPG_DURATION)
    }

    private fun onPreMeasure() {
        binding.detectTitle.text = buildSpannedString {
            append(forString(R.string.measure_soon))
            append('\n')
            append(forString(R.string.desc_plz_keep_quiet_no_speak))
        }
        ImageKit.with(this).load(R.mipmap.img_detect_starting_soon).into(binding.detectImg)
        binding.reDetect.gone()
        binding.reConnect.gone()
    }

    private var isReConnectStart = false
    /**
     * Mean acceleration magnitude of the previous batch; 0.0 means there is no baseline yet.
     */
    private var lastDisplacement = 0.0
    /**
     * Count of consecutive batches whose magnitude changed by more than 90 from the previous one.
     */
    private var overDiffCount = 0
    /**
     * Countdown shown to the user. startMeasure overwrites it with PPG_DURATION.
     */
    private var reSecond = 45
    private fun onMeasuring() {
        // Each 131 state takes one off the count, since setValue dispatches even a repeated value.
        // With 45 left, the first call shows 44, and once the count reaches 0 the
        // waiting-for-analysis text replaces the countdown.
        reSecond--
        if (reSecond <= 0) {
            binding.detectTitle.text = forString(R.string.plz_wait_analyze)
        } else {
            binding.detectTitle.text = buildSpannedString {
                append(forString(R.string.time_left))
                // The remaining number is drawn about 1.67 times larger than the surrounding text.
                scale(10 / 6f) {
                    append(reSecond.toString())
                }
                append(forString(R.string.second))
                append('\n')
                append(forString(R.string.desc_plz_keep_quiet_no_speak))
            }
        }
        ImageKit.with(this).load(R.mipmap.img_detect_keep_quit).into(binding.detectImg)
        binding.detectChart.visible()
        binding.reDetect.gone()
        binding.reConnect.gone()
    }

    private fun onWatchDisconnect() {
        binding.detectTitle.text = forString(R.string.device_is_disconnect)
        ImageKit.with(this).load(R.mipmap.img_detect_ble_disconnect).into(binding.detectImg)
        binding.reDetect.gone()
        binding.reConnect.visible()
        binding.detectChart.gone()
        binding.detectChart.data = null
        binding.detectChart.notifyDataSetChanged()
        binding.detectChart.invalidate()
        runTask(lifecycleScope, HwArrDetectActivityOnWatchDisconnectClosure())
    }

    private fun onMeasureFailure() {
        // Reached for codes 133 and 134. The chart data is cleared and redrawn so a later run
        // starts empty, and reDetect becomes visible so doExtra can be run again.
        binding.detectTitle.text = forString(R.string.desc_arr_measure_fail)
        ImageKit.with(this).asGif().load(R.mipmap.img_detect_no_wear_gif).into(binding.detectImg)
        binding.reDetect.visible()
        binding.reConnect.gone()
        binding.detectChart.gone()
        binding.detectChart.data = null
        binding.detectChart.notifyDataSetChanged()
        binding.detectChart.invalidate()
    }

    private fun onMeasureSuccess() {
        // Only the chart is cleared here. Leaving the screen happens through the
        // latestPPGIdLiveData observer and showPPGDetail.
        binding.detectChart.data = null
        binding.detectChart.notifyDataSetChanged()
        binding.detectChart.invalidate()
    }

    private fun onUploadFailure() {
        binding.detectTitle.text = forString(R.string.desc_arr_analyze_fail)
        ImageKit.with(this).asGif().load(R.mipmap.img_detect_no_wear_gif).into(binding.detectImg)
        binding.reDetect.visible()
        binding.reConnect.gone()
        binding.detectChart.gone()
        binding.detectChart.data = null
        binding.detectChart.notifyDataSetChanged()
        binding.detectChart.invalidate()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun showPPGDetail(latestPPGId: Long) {
        execute(lifecycleScope,
            {
                // The query covers the current calendar day and asks for a page of only two
                // records. The new id has to appear in that page to count as saved.
                val calendar = Calendar.getInstance()
                val params = HashMap<String, Any?>().apply {
                    put("dateType", "DAY")
                    put("maxTime", calendar.endTimeInMillisOfToday())
                    put("minTime", calendar.startTimeInMillisOfToday())
                    put("uid", UserConfigMMKV.user?.uid)
                    put("pageSize", 2)
                }
                // With this cache mode, rxhttp tries the network first and reads the cached
                // response only if the request fails.
                val list = getRequest(
                    "/heart/ppg/result/list", params, HttpKit.encryptFlag, false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyArrayParser<PPGList>(typeOf<PPGList>().javaType)).await()
                val ppgList = list.find { it.ppgId == latestPPGId }
                // If the id is absent from the page, the measurement is treated as not uploaded
                // and the analysis-failure layout is shown.
                if (ppgList == null) {
                    onUploadFailure()
                } else {
                    // Clears the id so that observing it again does not reopen the detail page.
                    DeviceHwSetKit.latestPPGIdLiveData.postValue(-1)
                    showErrorToast(R.string.save_successful)
                    // The result is set before finish so the calling screen receives RESULT_OK.
                    setResult(Activity.RESULT_OK)
                    ShowWebActivity.showPpgDetail(this@HwArrDetectActivity, latestPPGId)
                    finish()
                }
            },
            null,
            {
                // A progress dialog covers the request, and the lambda after this one dismisses
                // it.
                showProgressDialog(R.string.loading)
            },
            {
                dismissProgressDialog()
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The page's own scope is cancelled by now, so the stop runs in the app's scope.
        runTask((application as App).applicationMainScope, HwArrDetectActivityOnDestroyClosure())
    }
}
