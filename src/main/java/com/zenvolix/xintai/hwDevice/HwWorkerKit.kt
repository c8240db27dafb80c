/*
 * Throttles and enqueues a two-step sync chain as one unique work named by TAG: the data sync
 * worker runs first, then the order worker. startWork skips calls made within ten minutes of the
 * last accepted call unless setForceExecute was called before it. The force flag is consumed by
 * one accepted call. isRunning blocks until it has read the chain's work info, then reports
 * whether any step is still unfinished.
 */
package com.zenvolix.xintai.hwDevice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import com.zenvolix.xintai.module.device.huawei.HwDtDataSyncingWorker

import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.network.getErrorMsg
import com.jstudio.jkit.LogKit

object HwWorkerKit {

    const val TAG = "DeviceHwAcKit"
    private var lastWorkExecuteTime = 0L
    private val workManager = WorkManager.getInstance(CommonApp.obtain())
    private var isSetObserveForever = false

    // 是否强制执行任务
    private var forceExecuteFlag = false

    /**
     * Lets the next startWork bypass the ten-minute gap, and only that one call.
     */
    fun setForceExecute() {
        forceExecuteFlag = true
    }

    val workInfosLiveData: LiveData<List<WorkInfo>> get() = workManager.getWorkInfosForUniqueWorkLiveData(TAG)
    private var workState: Int = 0
    val stateLiveData: MutableLiveData<List<WorkInfo>> = MutableLiveData()

    fun startWork(mac: String) {
        //开启任务时间间隔10分钟
        val now = System.currentTimeMillis()
        val offsetMill = 1000 * 60 * 10
        // For example, if the last accepted call was 9 minutes ago, diff is 540000 - 600000 =
        // -60000, so the call returns early. On the first call lastWorkExecuteTime is 0, so diff
        // is large and the work starts.
        val diff = now - lastWorkExecuteTime - offsetMill.toLong()
        LogKit.d("华为手环数据同步任务startWork($mac)", "forceFlag=$forceExecuteFlag" + " diff=$diff", true)
        if (!forceExecuteFlag && diff <= 0) {
            return
        }
        forceExecuteFlag = false
        // The time is recorded when the chain is enqueued, not when the work finishes.
        lastWorkExecuteTime = now
        // The watch's data sync is HwDtDataSyncingWorker; it finds the bound device itself, the mac
        // rides along as "arg1" as the order worker's does.
        val request1 = OneTimeWorkRequestBuilder<HwDtDataSyncingWorker>()
            .setInputData(Data.Builder().putString("arg1", mac).build())
            .addTag("HwDtDataSyncingWorker")
            .build()
        val request2 = DeviceHwOrderWorker.buildRequest(mac)
        // With KEEP, a chain that is still pending or running makes this new request a no-op, even
        // though the throttle time was already updated.
        workManager.beginUniqueWork(TAG, ExistingWorkPolicy.KEEP, request1)
            .then(request2)
            .enqueue()
    }

    fun isRunning(): Boolean {
        var running = false
        try {
            // get() blocks the calling thread until WorkManager answers.
            val workInfos = workManager.getWorkInfosForUniqueWork(TAG).get()
            val uId = workInfos?.getOrNull(0)
            val oId = workInfos?.getOrNull(1)
            // No work info at all counts as not running.
            running = !workInfos.isNullOrEmpty() && workInfos.any { !(it.state.isFinished) }
            val uName = uId?.state?.name
            val oName = oId?.state?.name
            LogKit.d(TAG, "isRunning = $running, 数据同步任务: $uName, 医嘱下发任务: $oName")
        } catch (error: Throwable) {
            // Any failure is logged, and running stays false.
            LogKit.e(TAG, getErrorMsg(error))
        }
        return running
    }
}
