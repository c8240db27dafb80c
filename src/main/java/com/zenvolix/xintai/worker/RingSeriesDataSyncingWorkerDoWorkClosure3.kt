/*
 * Sorts each history record the ring reports into per-metric measurement lists, acting as the
 * progress function handed to the history reader. The caller owns every list and the progress
 * reference and reads them after the read; this object only appends to them and holds nothing
 * else.
 */
package com.zenvolix.xintai.worker

import com.zenvolix.xintai.entity.MeasureData
import com.lm.sdk.mode.HistoryDataBean
import java.util.concurrent.atomic.AtomicReference

internal class RingSeriesDataSyncingWorkerDoWorkClosure3(progressValue:AtomicReference<Double?>, historyList:MutableList<HistoryDataBean>, hrList:MutableList<MeasureData>, spo2hList:MutableList<MeasureData>,
                                      stepList:MutableList<MeasureData>, twList:MutableList<MeasureData>, stressList:MutableList<MeasureData>) :
    (Double, HistoryDataBean?) -> Unit {
    private val progressValue = progressValue
    private val historyList = historyList
    private val hrList = hrList
    private val spo2hList = spo2hList
    private val stepList = stepList
    private val twList = twList
    private val stressList = stressList
    override fun invoke(progress: Double, historyDataBean: HistoryDataBean?) {
        // Progress is stored before the null check, so it updates even when a callback carries no
        // record.
        progressValue.set(progress)
        val data = historyDataBean ?: return
        // Every non-null record is kept here, including ones then dropped as too old or in the
        // future.
        historyList += data
        // The record time is in seconds, so it is scaled to epoch milliseconds, e.g. 1,000 s
        // becomes 1,000,000 ms.
        val dataTime = data.time * 1000L
        val age = System.currentTimeMillis() - dataTime
        // 604800000 ms is seven days, so only records from the last week that are not in the
        // future feed the metric lists.
        if ((age < 0 || age > 604800000L)) {
            return
        }
        // 心率
        if (data.heartRate in 40..200) {
            hrList += MeasureData(
                recordTime = dataTime,
                value1 = data.heartRate.toDouble(),
            )
        }
        // 血氧
        if (data.bloodOxygen in 60..100) {
            spo2hList += MeasureData(
                recordTime = dataTime,
                value1 = data.bloodOxygen.toDouble(),
            )
        }
        // 步数
        if (data.stepCount > 0) {
            stepList += MeasureData(
                recordTime = dataTime,
                value1 = data.stepCount.toDouble(),
            )
        }
        // 体温
        if ((data.temperature / 100.0) in 20.0..50.0) {
            twList += MeasureData(
                recordTime = dataTime,
                value1 = data.temperature / 100.0,
            )
        }
        // 压力
        if (data.stressIndex > 0) {
            stressList += MeasureData(
                recordTime = dataTime,
                value1 = data.stressIndex.toDouble(),
            )
        }
    }

}
