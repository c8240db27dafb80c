/*
 * Runs one timed PPG measurement as a suspend block: it suspends until real-time RRI reading
 * reports its start, then starts the sensor stream and lets both callbacks fill local lists while
 * a loop counts down duration seconds. measurePpgState is posted 133 on a failed start or stalled
 * RRI, 131 each second, 135 when nothing can be uploaded, and 132 then 130 on success. Measurement
 * is ended through DeviceHwSetKit.stopMeasurePpg before the newest 4600 green2 values are
 * uploaded.
 */
package com.zenvolix.xintai.hwDevice

import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.hwDevice.entity.PPGs
import com.zenvolix.xintai.hwDevice.entity.RRI
import com.zenvolix.xintai.hwDevice.entity.Sensor
import com.google.gson.Gson
import com.jstudio.jkit.LogKit
import com.altania.iwearkit.data.store.HiHealthDataStore
import com.altania.iwearkit.data.store.HiRealTimeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class DeviceHwSetKitMeasurePpgClosure(
    private val duration: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val ppgList = mutableListOf<PPGs>()
        val rriList = mutableListOf<RRI>()
        val rriList2 = mutableListOf<Int>()

        // Suspends only until onResult; onChange keeps firing afterwards and keeps appending to
        // rriList and rriList2 from the listener's thread.
        val isOk = suspendCoroutine<Boolean> {
            HiHealthDataStore.startReadingRri(
                CommonApp.obtain(),
                object : HiRealTimeListener {
                    override fun onChange(code: Int, p1: String?) {
                        if (DeviceHwSetKit.getFlagToMsg(code).first) {
                            LogKit.d(
                                "DeviceHwSetKit",
                                "回调 开始rri onChange ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${p1}",
                                true
                            )
                        } else {
                            LogKit.e(
                                "DeviceHwSetKit",
                                "回调 开始rri onChange ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${p1}",
                                true
                            )
                        }
                        // A null p1 becomes the text "null", which Gson parses to null, so that
                        // frame is skipped after logging.
                        val rri = Gson().fromJson(p1.toString(), RRI::class.java) ?: return
                        rriList.add(rri)

                        rri.rri_list.forEach {
                            // Only intervals with quality 100 are kept as values, while rriList
                            // counts every frame for the stall check below.
                            if (it.rri_sqi == 100) {
                                rriList2.add(it.rri_value)
                            }
                        }
                    }

                    override fun onResult(code: Int) {
                        if (DeviceHwSetKit.getFlagToMsg(code).first) {
                            LogKit.d(
                                "DeviceHwSetKit",
                                "回调 开始rri onResult ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:",
                                true
                            )
                        } else {
                            LogKit.e(
                                "DeviceHwSetKit",
                                "回调 开始rri onResult ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:",
                                true
                            )
                        }
                        // Only code 100000 counts as started; a second onResult call would resume
                        // the continuation twice and throw.
                        it.resume(code == 100000)
                    }
                }
            )
        }

        if (!isOk) {
            // 133 marks a failed start; the sensor stream is never started in this case.
            DeviceHwSetKit.measurePpgState.postValue(133)
            LogKit.e("DeviceHwSetKit", "开启rri测量失败", true)
            return
        }
        delay(200)

        //错误数据需要丢弃的数量
        var errSize = 300
        HiHealthDataStore.startReadingAtrial(
            CommonApp.obtain(),
            12
        ) { code, string ->
            if (DeviceHwSetKit.getFlagToMsg(code).first) {
                LogKit.d(
                    "DeviceHwSetKit",
                    "回调 sensor数据 ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${string}",
                    false
                )
            } else {
                LogKit.e(
                    "DeviceHwSetKit",
                    "回调 sensor数据 ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${string}",
                    false
                )
            }
            Gson().fromJson(string.toString(), Sensor::class.java)?.let {
                // errSize starts at 300 and drops by each frame's point count; a frame is kept
                // only once errSize is already negative. With 25-point frames, 12 frames reach 0,
                // the 13th takes it to -25, so 325 points are dropped and the 14th frame is the
                // first kept.
                if (errSize < 0) {//视为有效数据
                    DeviceHwSetKit.ppgSensorState.postValue(it)
                    it.ppgs?.let {
                        ppgList.addAll(it)
                    }
                } else {
                    errSize -= it.ppgs?.size ?: 0
                }
            }
        }
        delay(3000)

        //上次检查时的rri数量,不再增长则视为rri已停止
        var hangingTime = -1

        // Runs for about duration seconds while ppg and rri data keep arriving through the
        // callbacks.
        for (i in 0 until duration) {
            delay(1000)
            DeviceHwSetKit.measurePpgState.postValue(131)
            // Checks at i = 0, 10, 20 and so on. hangingTime starts at -1, so the first check
            // passes even with no frame. If rriList holds 5 at i = 10 and still 5 at i = 20,
            // measurement stops as stalled.
            if (i % 10 == 0) {
                LogKit.d(
                    "DeviceHwSetKit",
                    "sensor数据测量 循环监测:${i} ppgSize:${ppgList.size} rriSize:${rriList.size}",
                    true
                )

                if (rriList.size > hangingTime) {
                    hangingTime = rriList.size
                } else {
                    LogKit.d("DeviceHwSetKit", "sensor数据测量 rri无数据了:${i}", true)
                    //不对了,rri没在动了
                    DeviceHwSetKit.measurePpgState.postValue(133)
                    DeviceHwSetKit.stopMeasurePpg(true, false, "rri无数据了")
                    return
                }
            }
        }

        //ppg点数不足4600时等待补足
        val remaining = 4600 - ppgList.size
        // Waits 10 ms per missing point plus one second, with no recheck afterwards: 4000 points
        // give 600 * 10 + 1000 = 7000 ms.
        if (remaining > 0) {
            delay(remaining * 10L + 1000)
        }

        DeviceHwSetKit.stopMeasurePpg(false, false, "正常的结束测量")

        val ppgValueList = ppgList.map { it.green2 }.toMutableList()
        //测量点数固定量为4600，多出的从前面丢弃
        if (ppgValueList.size > 4600) {
            repeat(ppgValueList.size - 4600) {
                ppgValueList.removeFirst()
            }
        }

        LogKit.d("DeviceHwSetKit", "开始上报ppg数据Size:${ppgValueList.size}", true)

        // An empty list fails; otherwise uploadPPG's Boolean result decides.
        val isOk2 = if (ppgValueList.isEmpty()) {
            false
        } else {
            LogKit.d("DeviceHwSetKit", "实际上报ppg数据Size:${ppgValueList.size}", true)

            val list = mutableListOf<MeasureData>()
            val recordId = System.currentTimeMillis()
            val recordPpgJson = Gson().toJson(ppgValueList)
            val recordRriJson = Gson().toJson(rriList2)
            list.add(
                MeasureData(
                    null,
                    2,
                    recordPpgJson,
                    recordRriJson,
                    recordId,
                    null,
                    null,
                    100.0
                )
            )
            DeviceHwSetKit.uploadPPG(ppgValueList.map { it.toFloat() })
        }
        LogKit.d("DeviceHwSetKit", "ppg数据上报结果isOk:${isOk2}", true)
        if (!isOk2) {
            DeviceHwSetKit.measurePpgState.postValue(135)
            return
        }

        DeviceHwSetKit.measurePpgState.postValue(132)
        delay(100)

        DeviceHwSetKit.measurePpgState.postValue(130)
        // Clears ppgs and accs from the last posted sensor so observers drop the samples; if none
        // was ever posted, null is posted.
        DeviceHwSetKit.ppgSensorState.postValue(
            DeviceHwSetKit.ppgSensorState.value?.copy(ppgs = null, accs = null)
        )
    }
}
