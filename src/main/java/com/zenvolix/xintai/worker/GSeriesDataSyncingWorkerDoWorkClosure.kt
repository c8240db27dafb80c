/*
 * Runs one G-series device sync as a suspend lambda and stores the worker outcome in a shared
 * AtomicReference. After a short wait it reads five-minute, sleep and sport data from
 * GSeriesBleService in that order, passes each to the worker, uploads, then posts a finish state
 * and refresh events. Any exception makes the result a failure, and the sync state is set back to
 * idle afterwards in both cases.
 */
package com.zenvolix.xintai.worker

import androidx.work.ListenableWorker
import com.zenvolix.xintai.event.RefreshDataModule
import com.zenvolix.xintai.event.RefreshHomeModule
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.module.home.sport.TrainingActivity
import com.jstudio.jkit.LogKit
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

@Suppress("FunctionName")
internal class GSeriesDataSyncingWorkerDoWorkClosure(
    private val result: AtomicReference<ListenableWorker.Result?>,
    private val worker: GSeriesDataSyncingWorker
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // invoke returns Unit, so the caller reads the outcome from this reference once invoke
        // completes.
        result.set(
            try {
                delay(3000L)
                LogKit.d("HBandDataSyncingWorker", "同步任务开始", true)
                val syncTime = Calendar.getInstance()
                val fiveMinuteData = GSeriesBleService.readFiveMinuteData(0, 1, false)
                // The count returned here goes to uploadData together with the same syncTime, so
                // both refer to one sync moment.
                val dataCountOfToday = worker.handleFiveMinuteData(fiveMinuteData, syncTime)
                LogKit.d("HBandDataSyncingWorker", "读取睡眠数据", true)
                val sleepData = GSeriesBleService.readSleepData()
                worker.handleSleepData(sleepData)
                LogKit.d("HBandDataSyncingWorker", "读取单次运动数据", true)
                val singleSports = GSeriesBleService.readSportData().toMutableList()
                worker.handleSportData(singleSports)
                TrainingActivity.uploadSportData(singleSports)

                LogKit.d("HBandDataSyncingWorker", "上传数据", true)
                worker.uploadData(syncTime, dataCountOfToday)
                WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_FINISH)
                EventBus.getDefault().post(RefreshHomeModule())
                EventBus.getDefault().post(RefreshDataModule())
                delay(500)
                LogKit.d("HBandDataSyncingWorker", "同步任务结束", true)
                ListenableWorker.Result.success()
            } catch (e: Exception) {
                e.printStackTrace()
                // Any Exception, including a CancellationException thrown by delay, is mapped to
                // failure instead of propagating.
                ListenableWorker.Result.failure()
            }
        )
        // Sync finished, whether it succeeded or not
        WorkerController.liveSyncState.postValue(WorkerController.SYNC_STATE_IDLE)
    }
}
