/*
 * Runs one heart measurement on a connected wearable through HiHealthDataStore and uploads the
 * green PPG trace it collects. measureSensor starts the RRI stream and suspends until its start
 * result arrives, then starts the sensor stream, runs a per-second loop that watches RRI progress,
 * stops both streams through finishMeasure, and posts the trimmed green values through
 * uploadPpgData. The nested callback classes turn SDK callbacks into coroutine resumptions or
 * LiveData posts. Progress reaches observers only through the LiveData fields of this singleton,
 * which are shared by every measurement.
 */
package com.zenvolix.xintai.module.device.huawei

import app.support.AppContextHolder
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.entity.PPGs
import com.zenvolix.xintai.entity.RRI
import com.zenvolix.xintai.entity.Sensor
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.tools.AppLogger
import com.google.gson.Gson
import com.altania.iwear.listener.ResultCallback
import com.altania.iwearkit.data.store.HiHealthDataStore
import com.altania.iwearkit.data.store.HiRealTimeListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import androidx.lifecycle.MutableLiveData
import com.zenvolix.xintai.hwDevice.DeviceHwSetKit
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.JsonUtils
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.tryAwait

object HuaweiDeviceKit {

    /** 130 idle, 131 measuring, 132 uploaded, 133 failed, 135 upload failed. */
    val statusLiveData = MutableLiveData<Int>()
    /**
     * Receives each sensor batch once the warm-up samples are used up; after a successful upload
     * it is reposted with accs and ppgs cleared.
     */
    val sensorLiveData = MutableLiveData<Sensor>()
    /** Battery level from IntResultCallback. */
    val intResultLiveData = MutableLiveData<Int>()
    /**
     * Holds the record id returned by the server in uploadPpgData.
     */
    val latestPpgId = MutableLiveData<Long>()
    /** Seconds of one measurement, read by the detect screen's countdown. */
    var countdown = DeviceHwSetKit.PPG_DURATION

    /** Success flag and readable message of an SDK result code. */
    fun describeCode(code: Int): Pair<Boolean, String> = DeviceHwSetKit.getFlagToMsg(code)

    /** Stops the sensor and rri streams; showError reports the measurement as failed. */
    suspend fun finishMeasure(waitUpload: Boolean, showError: Boolean, msg: String) {
        AppLogger.info("DeviceHwSetKit", "停止测量 $msg waitUpload:$waitUpload showError:$showError", isDev = true)
        // Suspends until StopSensorCallback resumes, which it does with true for any code, so a
        // failed stop never prevents the RRI stop below.
        suspendCoroutine<Boolean> {
            HiHealthDataStore.stopReadingAtrial(AppContextHolder.context, StopSensorCallback(it))
        }
        HiHealthDataStore.stopReadingRri(AppContextHolder.context, RealTimeListener())
        // The 133 status is posted only after both streams have been asked to stop.
        if (showError) statusLiveData.postValue(133)
    }

    /** Uploads the green PPG values as one heart_ppg record; the new record id goes to latestPpgId. */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun uploadPpgData(values: List<Long>): Boolean {
        val device = DeviceRepository.getCachedDevice()
        val paramMap = hashMapOf<String, Any?>()
        paramMap["uid"] = UserRepository.getUser()?.uid
        paramMap["measureItemType"] = "heart_ppg"
        paramMap["object1"] = JsonUtils.toJson(values)
        paramMap["recordTime"] = System.currentTimeMillis()
        paramMap["value4"] = 100
        paramMap["deviceModelDuid"] = device?.deviceDuid
        paramMap["deviceUuid"] = device?.mac
        // tryAwait turns a failed request into null, so a failed request or a null id returns
        // false and leaves latestPpgId unchanged.
        val id = postRequest("/measure/upload", paramMap)
            .toAwait(ResultBodyDataParser<Long>(typeOf<Long>().javaType))
            .tryAwait() ?: return false
        latestPpgId.postValue(id)
        return true
    }

    /**
     * Drives a full measurement lasting duration seconds plus warm-up and wait time. It ends with
     * status 132 then 130, with 133 when RRI fails to start or stops arriving, or with 135 when
     * there is nothing to upload or the upload fails.
     */
    suspend fun measureSensor(duration: Int) {
        coroutineScope {
            // Starting at -1 means the check at second 0 can never fail, because a list size is
            // never at most -1.
            var tempRriCount = -1
            val rriList = arrayListOf<RRI>()
            // Filled by the RRI listener with only the values whose rri_sqi is 100.
            val rriTempOut = ArrayList<Int>()
            // Suspends until RriRealTimeListener.onResult resumes, with true only for code 100000.
            val trueRri = suspendCoroutine<Boolean> {
                HiHealthDataStore.startReadingRri(
                    AppContextHolder.context,
                    RriRealTimeListener(rriList, rriTempOut, it)
                )
            }
            if (!trueRri) {
                statusLiveData.postValue(133)
                AppLogger.debug("DeviceHwSetKit", "开启rri测量失败", isDev = true)
                return@coroutineScope
            } else {
                delay(200)
            }
            val ppgList = arrayListOf<PPGs>()
            val greenList = arrayListOf<Long>()
            val device = DeviceRepository.getCachedDevice()
            // A case-insensitive match on HAY20 switches green extraction to findRealGreen below.
            val sw = device?.modelAliasName?.contains("HAY20", true) ?: false
            // the first ppg samples are skipped until this count is used up
            var usefullPpgCount = 300
            HiHealthDataStore.startReadingAtrial(
                AppContextHolder.context,
                12
            ) { code: Int, data: Any? ->
                if (describeCode(code).first) {
                    AppLogger.info(
                        "DeviceHwSetKit",
                        "回调 sensor数据 ←|→  code:$code msg:${describeCode(code).second} data:$data",
                        isDev = false
                    )
                } else {
                    AppLogger.debug(
                        "DeviceHwSetKit",
                        "回调 sensor数据 ←|→  code:$code msg:${describeCode(code).second} data:$data",
                        isDev = false
                    )
                }

                // A null payload becomes the string "null", which Gson parses to null; such a
                // callback is skipped.
                val sensor: Sensor = Gson().fromJson(data.toString(), Sensor::class.java)
                    ?: return@startReadingAtrial

                // The check is >= 0, so the batch that brings the count to exactly zero is dropped
                // too. With 25-sample batches, 12 batches bring 300 to 0 and the 13th is dropped
                // (-25), so 325 samples are discarded and the 14th batch is the first one kept.
                if (usefullPpgCount >= 0) {
                    usefullPpgCount -= (sensor.ppgs?.size ?: 0)
                    return@startReadingAtrial
                }

                sensorLiveData.postValue(sensor)
                // Other models take green2 of every sample as it comes.
                if (!sw) {
                    sensor.ppgs?.forEach { ps ->
                        greenList.add(ps.green2)
                    }
                } else {
                    // HAY20 samples go through findRealGreen with their index in the batch, and
                    // only positive results are kept, so greenList can be shorter than ppgList.
                    sensor.ppgs?.forEachIndexed { index, it ->
                        val tempPpg = it.findRealGreen(index)
                        if (tempPpg > 0) {
                            greenList.add(tempPpg)
                        }
                    }
                }
                // ppgList keeps every post-warm-up sample, so its size, not greenList's, drives
                // the wait after the loop.
                sensor.ppgs?.let { ppgList.addAll(it) }
            }
            delay(3000)
            // Each iteration sleeps about one second and reposts 131, so the screen sees
            // "measuring" for duration seconds after the 3 s lead-in.
            repeat(duration) { it ->
                delay(1_000)
                statusLiveData.postValue(131)
                // Runs at seconds 0, 10, 20 and so on. If no new RRI batch arrived since the
                // previous check, the measurement is abandoned without upload.
                if (it % 10 == 0) {
                    AppLogger.info(
                        "DeviceHwSetKit",
                        "sensor数据测量 循环监测:${it} ppgSize:${ppgList.size} rriSize:${rriList.size}",
                        isDev = true
                    )
                    if (rriList.size <= tempRriCount) {
                        AppLogger.info("DeviceHwSetKit", "sensor数据测量 rri无数据了:${it}", isDev = true)
                        statusLiveData.postValue(133)
                        // 133 is posted just above and showError is false here, so the failure
                        // status is not posted twice.
                        finishMeasure(waitUpload = true, showError = false, msg = "rri无数据了")
                        return@coroutineScope
                    } else {
                        tempRriCount = rriList.size
                    }
                }
            }

            // 如果ppg的数量少于正常 说明正常的结束了 继续等待收集数据
            val lackPpgSize = 4600 - ppgList.size
            if (lackPpgSize > 0) {
                delay(1000 + (10 * lackPpgSize).toLong())
            }
            finishMeasure(waitUpload = false, showError = false, msg = "正常的结束测量")

            // keep only the latest 4600 green values
            if (greenList.size > 4600) {
                repeat(greenList.size - 4600) {
                    greenList.removeAt(0)
                }
            }
            AppLogger.info("DeviceHwSetKit", "开始上报ppg数据Size:${greenList.size}", isDev = true)
            // An empty trace skips the upload and ends up as status 135.
            val isOk = if (greenList.isEmpty()) {
                false
            } else {
                AppLogger.info("DeviceHwSetKit", "实际上报ppg数据Size:${greenList.size}", isDev = true)
                val measureDataList = arrayListOf<MeasureData>()
                val currentTimeMillis = System.currentTimeMillis()
                val size = greenList.size
                val greenJson = Gson().toJson(greenList)
                val rriJson = Gson().toJson(rriTempOut)
                measureDataList.add(
                    MeasureData(
                        measureMode = 2,
                        object1 = greenJson,
                        object2 = rriJson,
                        recordTime = currentTimeMillis,
                        value1 = size / 46.0
                    )
                )
                // The result of uploadPpgData becomes isOk; the values are already Longs, so the
                // map only copies the list.
                uploadPpgData(greenList.map { it.toLong() })
            }
            AppLogger.info("DeviceHwSetKit", "ppg数据上报结果isOk:$isOk", isDev = true)
            if (!isOk) {
                statusLiveData.postValue(135)
                return@coroutineScope
            }
            statusLiveData.postValue(132)
            // The 100 ms gap lets observers see 132 before the status returns to idle 130.
            delay(100)
            statusLiveData.postValue(130)
            // If sensorLiveData was never set, this posts null.
            sensorLiveData.postValue(sensorLiveData.value?.copy(accs = null, ppgs = null))
        }
    }

    /**
     * Used to read an integer result such as the battery level. The continuation gets the code
     * paired with data parsed as Int, or null when data is missing or not numeric.
     */
    class IntResultCallback(
        private val continuation: CancellableContinuation<Pair<Int, Int?>>
    ) : ResultCallback {
        override fun onResult(code: Int, data: Any?) {
            // Only code 0 updates intResultLiveData; a non-numeric payload is ignored by
            // runCatching.
            if (code == 0) {
                runCatching {
                    data.toString().toInt()
                }.onSuccess {
                    intResultLiveData.postValue(it)
                }
            }
            // Resumes for every code, so the caller always gets the code back, including on
            // errors.
            continuation.resume(code to data?.toString()?.toIntOrNull())
        }
    }

    /**
     * Receives RRI batches during a measurement and appends them to lists owned by measureSensor;
     * its start result resumes the coroutine suspended in measureSensor.
     */
    class RriRealTimeListener(
        private val rriList: MutableList<RRI>,
        private val rriValues: MutableList<Int>,
        private val continuation: Continuation<Boolean>
    ) : HiRealTimeListener {
        override fun onChange(code: Int, data: String?) {
            if (describeCode(code).first) {
                AppLogger.info(
                    "DeviceHwSetKit",
                    "回调 开始rri onChange ←|→  code:$code msg:${describeCode(code).second} data:$data",
                    isDev = true
                )
            } else {
                AppLogger.debug(
                    "DeviceHwSetKit",
                    "回调 开始rri onChange ←|→  code:$code msg:${describeCode(code).second} data:$data",
                    isDev = true
                )
            }
            // Null data becomes the string "null", which Gson parses to null, so that batch is
            // skipped.
            val rri = Gson().fromJson(data.toString(), RRI::class.java) ?: return
            rriList.add(rri)
            rri.rri_list.forEach {
                // Only values with rri_sqi of 100 go to the list that is uploaded alongside the
                // green trace.
                if (it.rri_sqi == 100) {
                    rriValues.add(it.rri_value)
                }
            }
        }

        override fun onResult(code: Int) {
            if (describeCode(code).first) {
                AppLogger.info(
                    "DeviceHwSetKit",
                    "回调 开始rri onResult ←|→  code:$code msg:${describeCode(code).second} data:",
                    isDev = true
                )
            } else {
                AppLogger.debug(
                    "DeviceHwSetKit",
                    "回调 开始rri onResult ←|→  code:$code msg:${describeCode(code).second} data:",
                    isDev = true
                )
            }
            // Any code other than 100000 makes measureSensor post 133 and stop before sensor
            // reading starts.
            continuation.resume(code == 100000)
        }
    }

    class StopSensorCallback(private val continuation: Continuation<Boolean>) : ResultCallback {
        override fun onResult(code: Int, data: Any?) {
            if (describeCode(code).first) {
                AppLogger.info(
                    "DeviceHwSetKit",
                    "回调 停止sensor数据 ←|→  code:$code msg:${describeCode(code).second} data:$data",
                    isDev = true
                )
            } else {
                AppLogger.debug(
                    "DeviceHwSetKit",
                    "回调 停止sensor数据 ←|→  code:$code msg:${describeCode(code).second} data:$data",
                    isDev = true
                )
            }
            // Resumes with true whatever the code is, so finishMeasure continues even when the SDK
            // reports a failed stop.
            continuation.resume(true)
        }
    }

}
