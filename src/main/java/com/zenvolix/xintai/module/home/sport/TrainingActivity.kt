/*
 * Runs one training session on a connected band: it checks location permissions for GPS sport
 * types, shows a countdown, starts sport mode on the A- or G-series band, counts elapsed seconds
 * and, when the session stops, builds and uploads the sport record. The saved product type chooses
 * the band service at every step, and a lost connection closes the screen at any point. The
 * elapsed-second count set by startTimer decides whether stopping uploads anything: under 60
 * seconds the activity just closes. A-series samples gathered by handleASeriesSportData are turned
 * into a single record, while G-series records are read back from the band when the session stops.
 */
package com.zenvolix.xintai.module.home.sport

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.bus.LifecycleBus
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.ASeriesSportData
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.entity.SingleSportRecordData
import com.zenvolix.xintai.entity.SportMinute
import com.zenvolix.xintai.event.SportModeStopEvent
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showIconToast
import com.zenvolix.xintai.tools.showPermissionGuide
import com.zenvolix.xintai.tools.transparentStatusBar
import com.jstudio.jkit.IntentKit
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import java.util.Calendar
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class TrainingActivity : CommonActivity() {

    companion object {
        /**
         * Puts the sport type and name into the intent extras that the lazy sportType and
         * sportName properties read back.
         */
        fun startSport(context: Context, sportType: Int, sportName: String) {
            val intent = Intent(context, TrainingActivity::class.java)
            intent.putExtra("arg1", sportType)
            intent.putExtra("arg2", sportName)
            context.startActivity(intent)
        }

        /**
         * The same sport type number can mean GPS on one series and not on the other: type 2 is
         * GPS only for G-series and type 3 only for A-series. Any other product type, or none,
         * gives false.
         */
        fun isGpsSportMode(sportType: Int): Boolean {
            val savedProductType = DeviceConfigMMKV.savedProductType
            return if (savedProductType == ProductType.ASeries) {
                sportType == 1 || sportType == 3 || sportType == 15 || sportType == 16
            } else if (savedProductType == ProductType.GSeries) {
                sportType == 1 || sportType == 2 || sportType == 5 || sportType == 7
            } else {
                false
            }
        }

        @OptIn(ExperimentalStdlibApi::class)
        suspend fun uploadSportData(sportList: List<SingleSportRecordData>) {
            // An empty list sends no request.
            if (sportList.isNotEmpty()) {
                // The encryption flag picks the request builder, the decrypt header value and
                // whether the response decoder runs, so all three stay in step.
                val isEnable = HttpKit.getEncryptFlag()
                val param = if (isEnable) {
                    RxHttp.postEncryptJsonArray("/sport/data/batch/upload/single")
                } else {
                    RxHttp.postJsonArray("/sport/data/batch/upload/single")
                }
                param.addAll(JsonKit.parseToJson(sportList))
                param.addHeader("decrypt", if (isEnable) "1" else "0")
                param.setDecoderEnabled(isEnable)
                // Suspends until the server answers; a failed request is not caught here and goes
                // to the caller's task.
                param.toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            }
        }
    }

    /**
     * Gives -1 when the intent has no type, and that value reaches isGpsSportMode and the band
     * start calls as it is.
     */
    internal val sportType: Int by lazy {
        intent.getIntExtra("arg1", -1)
    }

    private val sportName: String? by lazy {
        intent.getStringExtra("arg2")
    }

    /**
     * Seconds since startTimer ran; the stop logic compares it against 60 to decide whether a
     * record is uploaded.
     */
    private var elapsedSeconds = 0

    /**
     * Built only by the A-series upload, which adds a single record to it before sending the list.
     */
    private val singleSportList = mutableListOf<SingleSportRecordData>()

    /**
     * 运动多少分钟
     */
    private val sportMinuteList = mutableListOf<SportMinute>()

    /**
     * 这里存储的是A系列的数据
     */
    private val aSeriesSportList = mutableListOf<ASeriesSportData>()

    private val aCalendar = Calendar.getInstance()

    /**
     * Loop condition of the timer; clearing it stops counting within one tick.
     */
    private var isTimerEnable = true

    /**
     * Back presses are ignored while this is false.
     */
    internal var canGoBack = false

    /**
     * Gets the elapsed seconds once per second from the timer task.
     */
    val liveTimer = MutableLiveData<Int>()

    override fun setViewLayout(): Int {
        return R.layout.activity_doing_exercise
    }

    override fun initialize() {
        LifecycleBus(this)
    }

    override fun bindEvent() {
        transparentStatusBar(this, true)
        // A null state and every state other than CONNECT_STATE_COMPLETE close the screen and show
        // the disconnect toast.
        BaseService.liveConnectingDeviceState.observe(this) { deviceState ->
            if (deviceState == null || deviceState != BaseService.CONNECT_STATE_COMPLETE) {
                if (!isFinishing) {
                    finish()
                }
                ToastKit.show(R.string.device_disconnected)
            }
        }
    }

    override fun doExtra() {
        // GPS sport types ask for fine and background location before anything starts, and
        // granting leads to doStartLogic. Other types go straight to the countdown.
        if (isGpsSportMode(sportType)) {
            showPermissionGuide(
                R.string.need_back_location_always,
                mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                { doStartLogic() },
                TrainingActivityDoExtraClosure2
            )
        } else {
            playAnimation {
                when (DeviceConfigMMKV.savedProductType) {
                    ProductType.GSeries -> GSeriesBleService.startSportMode(sportType)
                    ProductType.ASeries -> ASeriesBleService.startSport(
                        sportType,
                        TrainingActivityDoExtraClosure3x1(this@TrainingActivity)
                    )
                    else -> {}
                }
                startTimer()
            }
        }
    }

    private fun doStartLogic() {
        // From Android Q on, background location needs a separate prompt, so a dialog is shown
        // first and declining it closes the screen. Older versions start at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            newAlertDialog(R.string.need_back_location_always, TrainingActivityDoStartLogicClosure, {
                finish()
            }, R.string.give_permission)
        } else {
            playAnimation {
                when (DeviceConfigMMKV.savedProductType) {
                    ProductType.GSeries -> GSeriesBleService.startSportMode(sportType)
                    ProductType.ASeries -> ASeriesBleService.startSport(
                        sportType,
                        TrainingActivityDoStartLogicClosure3x1(this@TrainingActivity)
                    )

                    else -> {}
                }
                startTimer()
            }
        }
    }

    fun onDenyGrantLocationPermission() {
        ToastKit.show(R.string.need_gps_location_permission)
        finish()
    }

    fun onShowRationale() {
        newAlertDialog(R.string.no_permission_to_mark_sport_path, {
            IntentKit.toAppSettingPage(this)
            finish()
        }, {
            finish()
        })
    }

    /**
     * Starts the countdown, band sport mode and timer, the same start sequence used by doExtra and
     * doStartLogic.
     */
    fun getLocationInQ() {
        playAnimation {
            when (DeviceConfigMMKV.savedProductType) {
                ProductType.GSeries -> GSeriesBleService.startSportMode(sportType)
                ProductType.ASeries -> ASeriesBleService.startSport(
                    sportType,
                    TrainingActivityGetLocationInQClosure1x1(this@TrainingActivity)
                )

                else -> {}
            }
            startTimer()
        }
    }

    fun onDenyPermissionInQ() {
        ToastKit.show(R.string.need_gps_location_permission)
        finish()
    }

    fun onShowRationaleInQ() {
        newAlertDialog(R.string.no_permission_to_mark_sport_path, {
            IntentKit.toAppSettingPage(this)
            finish()
        }, {
            finish()
        })
    }

    /**
     * Posts the count before each one-second wait, so observers see 0, then 1 about a second
     * later, and so on. Because the flag is checked only after the wait, up to one more increment
     * can happen after it is cleared.
     */
    private fun startTimer() {
        elapsedSeconds = 0
        runTask(lifecycleScope) {
            while (isTimerEnable) {
                liveTimer.postValue(elapsedSeconds)
                delay(1000)
                elapsedSeconds += 1
            }
        }
    }

    private fun playAnimation(block: () -> Unit) {
        // The countdown view is set to 3 before the task starts, and the task is given the same
        // starting count together with the block to run.
        val countdown = findViewById<TextView>(R.id.startCountDownTimer)
        countdown.text = 3.toString()
        runTask(lifecycleScope, TrainingActivityPlayAnimationClosure(3, this, block))
    }

    internal fun scaleAndFade(view: View) {
        // Resetting alpha and scale first lets repeated calls animate from a fully visible,
        // normal-size view each time.
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
        view.animate().setDuration(500).scaleX(2f).scaleY(2f).alpha(0f).start()
    }

    override fun onBackPressedSupport() {
        if (!canGoBack) return
        // With more than one fragment on the back stack, back only pops a fragment; otherwise it
        // starts the stop flow for the saved series.
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            val savedProductType = DeviceConfigMMKV.savedProductType
            if (savedProductType == ProductType.GSeries) {
                gSeriesSportStopLogic()
            } else if (savedProductType == ProductType.ASeries) {
                aSeriesSportStopLogic()
            }
        }
    }

    private fun gSeriesSportStopLogic() {
        // A session shorter than 60 seconds is stopped without uploading. A longer one either
        // uploads on confirm or, on cancel, sends the task to the background while the band and
        // timer keep running.
        if (elapsedSeconds < 60) {
            newAlertDialog(messageRes = R.string.sure_to_end_this_sport, confirm = {
                isTimerEnable = false
                GSeriesBleService.stopSportMode()
                ActivityCompat.finishAfterTransition(this@TrainingActivity)
            }, yesRes = R.string.stop_sport)
        } else {
            newAlertDialog(
                messageRes = R.string.sure_to_stop_sport, confirm = {
                    isTimerEnable = false
                    /*
                    调用这个方法就是停止手环的计时
                     */
                    GSeriesBleService.stopSportMode()
                    /*
                    运动数据的录入，我们是需要从手环那边读取再进行上传到自己的后台
                     */
                    startToUploadGSeriesSportData()
                }, cancel = {
                    moveTaskToBack(true)
                }, R.string.stop_sport, R.string.to_back_stage,
            )
        }
    }

    private fun aSeriesSportStopLogic() {
        // Same split as the G-series flow: under 60 seconds the sport is stopped and the screen
        // closed with no upload.
        if (elapsedSeconds < 60) {
            newAlertDialog(messageRes = R.string.sure_to_end_this_sport, confirm = {
                isTimerEnable = false
                ASeriesBleService.stopSport(sportType)
                ActivityCompat.finishAfterTransition(this@TrainingActivity)
            }, yesRes = R.string.stop_sport)
        } else {
            newAlertDialog(
                messageRes = R.string.sure_to_stop_sport,
                confirm = {
                    isTimerEnable = false
                    ASeriesBleService.stopSport(sportType)
                    startToUploadASeriesSportData()
                },
                cancel = {
                    moveTaskToBack(true)
                },
                R.string.stop_sport,
                R.string.to_back_stage,
            )
        }
    }

    /**
     * Stops without asking the user, unlike the back-press flow, and then uses the same 60-second
     * rule to choose between closing and uploading.
     */
    fun notifyToStop() {
        isTimerEnable = false
        val savedProductType = DeviceConfigMMKV.savedProductType
        if (savedProductType == ProductType.ASeries) {
            ASeriesBleService.stopSport(sportType)
        } else if (savedProductType == ProductType.GSeries) {
            GSeriesBleService.stopSportMode()
        }
        if (elapsedSeconds < 60) {
            ActivityCompat.finishAfterTransition(this@TrainingActivity)
        } else {
            val currentProductType = DeviceConfigMMKV.savedProductType
            if (currentProductType == ProductType.ASeries) {
                startToUploadASeriesSportData()
            } else if (currentProductType == ProductType.GSeries) {
                startToUploadGSeriesSportData()
            }
        }
    }

    /**
     * Runs on the main thread, so the stop calls and view work in notifyToStop happen on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopEvent(event: SportModeStopEvent) {
        notifyToStop()
    }

    private fun startToUploadGSeriesSportData() {
        // With no logged-in user, nothing is stopped or uploaded here and the screen stays open.
        UserConfigMMKV.user ?: return
        runTask(
            block = {
                // 从GSeries这里读取数据下来的时候，是有多条数据
                val sportDataList = GSeriesBleService.readSportData().toMutableList()
                // 多个条目需要进行排序
                if (sportDataList.size > 1) {
                    // Sorting comes before the path is attached, so that lastOrNull picks the last
                    // entry in sorted order.
                    sportDataList.sortWith(TrainingActivityStartToUploadGSeriesSportDataInvokeSuspendInlinedSortByClosure1x1())
                }
                // 当前是GPS运动模式，则需要把轨迹数据跟手环的运动数据结合起来
                if (isGpsSportMode(sportType) && !GpsTrainingFragment.allPathData.isNullOrEmpty()) {
                    // 查看GSeries导出的所有条目，只获取最后一个
                    sportDataList.lastOrNull()?.sportLocusList = GpsTrainingFragment.allPathData
                }
                TrainingActivity.uploadSportData(sportDataList)
                GpsTrainingFragment.allPathData.clear()
                delay(1000)
                ActivityCompat.finishAfterTransition(this@TrainingActivity)
                showIconToast(R.string.commit_success, R.drawable.ic_done)
            },
            null,
            onStart = { showProgressDialog(R.string.uploading) },
            onFinally = { dismissProgressDialog() }
        )
    }

    private fun startToUploadASeriesSportData() {
        UserConfigMMKV.user ?: return
        // When no real-time samples arrived, the screen closes without uploading.
        if (aSeriesSportList.isEmpty()) {
            ActivityCompat.finishAfterTransition(this)
            return
        }
        // 定义否从当前的Fragment那边收集起来的定位数据
        val allPath = if (isGpsSportMode(sportType) && GpsTrainingFragment.allPathData.isNotEmpty()) {
            GpsTrainingFragment.allPathData
        } else {
            null
        }

        LogKit.w(javaClass.simpleName, aSeriesSportList.toString())

        // Start and end come from the first and last samples in arrival order, and the last sample
        // supplies the totals for distance, steps and calories.
        val startRecordTime = aSeriesSportList.firstOrNull()?.recordTime ?: 0
        val endRecordTime = aSeriesSportList.lastOrNull()?.recordTime ?: 0
        // Milliseconds are turned into whole seconds with a floor of 60: samples 45,000 ms apart
        // give 45, which is raised to 60, and 125,000 ms apart give 125.
        val duration = ((endRecordTime - startRecordTime) / 1000).toInt().let { if (it < 60) 60 else it }
        val distance = aSeriesSportList.lastOrNull()?.distance ?: 0
        val steps = aSeriesSportList.lastOrNull()?.step ?: 0

        // Average heart rate uses integer division over a list already known to be non-empty, so
        // 70+71+73 over 3 gives 71. Speed is distance over duration, so 1200 over 600 gives 2.0,
        // and zero distance gives 0.0.
        singleSportList.add(
            SingleSportRecordData(
                ASeriesBleService.getSportTypes()[sportType],
                ASeriesBleService.formatSportType(sportType),
                (aSeriesSportList.lastOrNull()?.calorie ?: 0) * 1000,
                0,
                0,
                DeviceConfigMMKV.deviceInfo?.deviceDuid,
                null,
                distance,
                null,
                duration,
                endRecordTime,
                aSeriesSportList.sumOf { it.heartRate } / aSeriesSportList.size,
                0,
                aSeriesSportList.maxOfOrNull { it.heartRate } ?: 0,
                12,
                0,
                aSeriesSportList.minOfOrNull { it.heartRate } ?: 0,
                0,
                0,
                0,
                0L,
                sportMinuteList.size,
                startRecordTime,
                if (distance == 0) 0.0 else distance.toDouble() / duration,
                startRecordTime,
                steps,
                UserConfigMMKV.user?.uid!!,
                0,
                allPath,
                null,
                null,
            )
        )
        // The screen is asked to finish before the upload task starts, and again when the upload
        // completes.
        ActivityCompat.finishAfterTransition(this)
        runTask({
            TrainingActivity.uploadSportData(singleSportList)
            delay(1000)
            ActivityCompat.finishAfterTransition(this@TrainingActivity)
            showIconToast(R.string.commit_success, R.drawable.ic_done)
        })
    }

    /**
     * Each value is cast directly, so a missing key or a value of another type throws here instead
     * of being skipped.
     */
    internal fun handleASeriesSportData(realTimeData: Map<Any, Any?>) {
        LogKit.i(javaClass.simpleName, realTimeData.toString())
        val data = ASeriesSportData(
            realTimeData["sportsRealCalories"] as Int,
            Calendar.getInstance().let {
                // 946684800000L 为 2000-01-01 00:00:00 UTC 的毫秒数
                aCalendar.timeInMillis += ((realTimeData["recordTime"] as Long) - 946684800000L)
                // The stored record time is the current clock time of the fresh Calendar, not
                // aCalendar, so it marks when this sample was handled.
                it.timeInMillis
            },
            realTimeData["heartRate"] as Int,
            realTimeData["sportsRealDistance"] as Int,
            realTimeData["sportsRealSteps"] as Int
        )
        // Samples keep arrival order, and the upload relies on that to take its first and last
        // samples.
        aSeriesSportList.add(data)
    }
}
