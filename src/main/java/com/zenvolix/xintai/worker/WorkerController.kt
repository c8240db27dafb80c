/*
 * Schedules and triggers background data syncing for the connected wearable through WorkManager,
 * choosing a worker class by product type. syncNow gates each one-off sync on the connection
 * state, a three-minute throttle kept in lastSyncCompleteTime and an idle liveSyncState. It then
 * enqueues a tagged one-time request, or hands off to HwWorkerKit or BluetoothHelper.
 * beginDataSyncingWorker clears tagged sync work, then enqueues the 30-minute periodic request
 * that createRepeatWorkRequest builds from the saved product type.
 */
package com.zenvolix.xintai.worker

import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest

import ce.com.cenewbluesdk.proxy.sdkhelper.BluetoothHelper

import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.hwDevice.HwWorkerKit
import com.zenvolix.xintai.module.device.huawei.HwDtDataSyncingWorker
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.jstudio.jkit.LogKit
import com.tencent.mmkv.MMKV

import java.util.concurrent.TimeUnit

object WorkerController {

    /**
     * 空闲中
     */
    const val SYNC_STATE_IDLE: Int = 3

    /**
     * 上传中
     */
    const val SYNC_STATE_UPLOADING: Int = 2

    /**
     * 上传完成
     */
    const val SYNC_STATE_FINISH: Int = 4

    /**
     * syncNow reads this and enqueues a worker only while it holds SYNC_STATE_IDLE, and a null
     * value also makes syncNow return; nothing in this object writes it.
     */
    val liveSyncState = MutableLiveData(SYNC_STATE_IDLE)

    /**
     * Opened by its ID when WorkerController is first accessed.
     */
    val dataSyncingConfigMMKV =
        MMKV.mmkvWithID("data_syncing_config")

    /**
     * Tags let cancelAllDataSyncingWork remove requests per series, while
     * PERIODIC_UPLOAD_EVENTS_WORKER_TAG serves as a unique work name instead.
     */
    private const val G_PERIODIC_SYNCING_WORKER_TAG = "g_series_periodic_worker"
    private const val S_PERIODIC_SYNCING_WORKER_TAG = "s_series_periodic_worker"
    private const val A_PERIODIC_SYNCING_WORKER_TAG = "a_series_periodic_worker"
    private const val G_ONETIME_SYNCING_WORKER_TAG = "g_series_onetime_worker"
    private const val S_ONETIME_SYNCING_WORKER_TAG = "s_series_onetime_worker"
    private const val A_ONETIME_SYNCING_WORKER_TAG = "a_series_onetime_worker"
    private const val HW_ONETIME_SYNCING_WORKER_TAG = "hw_onetime_syncing_worker"
    private const val RING_ONETIME_SYNCING_WORKER_TAG = "ring_onetime_syncing_worker"
    private const val PERIODIC_UPLOAD_EVENTS_WORKER_TAG = "upload_event_log_periodic_worker"

    /**
     * Built once on first use and shared by every sync request, so sync work waits for a connected
     * network and a battery that is not low.
     */
    private val constraint by lazy {
        Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .build()
    }

    /**
     * 创建重复的周期性任务
     * */
    fun createRepeatWorkRequest(productType: ProductType?): WorkRequest? {
        //设备产品类型 => 生成以分钟为单位的周期

        when (productType) {
            // Only SSeries and GSeries get a periodic request, both with a 30-minute period.
            ProductType.SSeries -> return PeriodicWorkRequestBuilder<SSeriesDataSyncingWorker>(
                30,
                TimeUnit.MINUTES
            )
                .setConstraints(constraint)
                .addTag(S_PERIODIC_SYNCING_WORKER_TAG)
                .build()
            ProductType.GSeries -> return PeriodicWorkRequestBuilder<HBandDataSyncingWorker>(
                30,
                TimeUnit.MINUTES
            )
                .setConstraints(constraint)
                .addTag(G_PERIODIC_SYNCING_WORKER_TAG)
                .build()
            else -> {
                // Any other type, including null, yields null, so beginDataSyncingWorker schedules
                // nothing.
                return null
            }
        }
    }

    fun startUploadEventPeriodicWorker() {

        // This request sets no constraints, so unlike the sync work it does not wait for a network
        // or battery level.
        val request = OneTimeWorkRequestBuilder<UploadEventLogWorker>()
            .build()

        // With KEEP, a call made while work under this name is still pending or running is
        // dropped, so at most one such request is queued at a time.
        WorkManager.getInstance(CommonApp.obtain())
            .enqueueUniqueWork(
                PERIODIC_UPLOAD_EVENTS_WORKER_TAG,
                ExistingWorkPolicy.KEEP, request
            )
    }

    /**
     * Starts at 0, so the first filtered call always passes the throttle because the current time
     * is far past three minutes.
     */
    private var lastSyncCompleteTime = 0L

    fun syncNow(productType: ProductType?, filterTooShort: Boolean) {

        if (productType == null) return

        val state =
            BaseService.liveConnectingDeviceState.value ?: return

        // 仅在设备连接状态为 139 时同步
        if (state != BaseService.CONNECT_STATE_COMPLETE) return

        // The limit is 3 * 60 * 1000 = 180000 ms; with the last sync at 10:00:00, a call at
        // 10:02:30 gives 150000 and returns, while one at 10:03:00 proceeds.
        if (filterTooShort) {

            val diff = System.currentTimeMillis() - lastSyncCompleteTime

            if (diff < (3 * 60 * 1000)) {
                return
            }
        }

        LogKit.w(this.javaClass.simpleName, "同步数据准备执行")

        // Hw devices skip the liveSyncState check and start through HwWorkerKit with the saved
        // MAC, or an empty string when no device info is saved.
        if (productType == ProductType.HwSeries) {
            val device = DeviceConfigMMKV.deviceInfo
            val mac = device?.mac ?: ""
            lastSyncCompleteTime = System.currentTimeMillis()
            HwWorkerKit.startWork(mac)
            return
        }

        val syncState = liveSyncState.value ?: return

        if (syncState != SYNC_STATE_IDLE) return

        // The time is stamped before the request is chosen, so CwSeries calls and types that
        // enqueue nothing still restart the three-minute throttle.
        lastSyncCompleteTime = System.currentTimeMillis()

        val request = when (productType) {
            ProductType.GSeries ->
                OneTimeWorkRequestBuilder<HBandDataSyncingWorker>()
                    .setConstraints(constraint)
                    .addTag(G_ONETIME_SYNCING_WORKER_TAG)
                    .build()

            ProductType.SSeries -> {
                OneTimeWorkRequestBuilder<SSeriesDataSyncingWorker>()
                    .setConstraints(constraint)
                    .addTag(S_ONETIME_SYNCING_WORKER_TAG)
                    .build()
            }

            ProductType.ASeries -> {
                OneTimeWorkRequestBuilder<ASeriesDataSyncingWorker>()
                    .setConstraints(constraint)
                    .addTag(A_ONETIME_SYNCING_WORKER_TAG)
                    .build()
            }

            ProductType.HwSeries -> {
                OneTimeWorkRequestBuilder<HwDtDataSyncingWorker>()
                    .setConstraints(constraint)
                    .addTag(HW_ONETIME_SYNCING_WORKER_TAG)
                    .build()
            }

            ProductType.RingSeries -> {
                OneTimeWorkRequestBuilder<RingSeriesDataSyncingWorker>()
                    .setConstraints(constraint)
                    .addTag(RING_ONETIME_SYNCING_WORKER_TAG)
                    .build()
            }

            ProductType.CwSeries -> {
                // CwSeries syncs directly through the Bluetooth SDK without WorkManager or its
                // constraints.
                BluetoothHelper.getInstance().synDevData()
                return
            }

            else -> {
                null
            }
        }

        // Null only for product types with no branch above.
        if (request != null) {
            LogKit.w(this.javaClass.simpleName, "同步数据任务进入队列")
            WorkManager.getInstance(CommonApp.obtain())
                .enqueue(request)
        }
    }

    /**
     * Cancellation runs first, so even when no product type is saved or the type has no periodic
     * request, earlier sync work is still removed.
     */
    fun beginDataSyncingWorker() {

        //上一个任务有可能还在执行 先取消掉
        cancelAllDataSyncingWork()

        //生成默认的数据同步任务
        val request = createRepeatWorkRequest(DeviceConfigMMKV.savedProductType ?: return)
            ?: return

        //开始执行周期任务

        WorkManager.getInstance(CommonApp.obtain()).enqueue(request)
    }

    /**
     * 取消所有默认的手环同步
     * */
    fun cancelAllDataSyncingWork() {
        // Only work carrying these tags is cancelled; the event-log upload is untagged and keeps
        // running.
        WorkManager.getInstance(CommonApp.obtain()).cancelAllWorkByTag(G_PERIODIC_SYNCING_WORKER_TAG)
        WorkManager.getInstance(CommonApp.obtain()).cancelAllWorkByTag(G_ONETIME_SYNCING_WORKER_TAG)
        WorkManager.getInstance(CommonApp.obtain()).cancelAllWorkByTag(S_PERIODIC_SYNCING_WORKER_TAG)
        WorkManager.getInstance(CommonApp.obtain()).cancelAllWorkByTag(S_ONETIME_SYNCING_WORKER_TAG)
        WorkManager.getInstance(CommonApp.obtain()).cancelAllWorkByTag(A_PERIODIC_SYNCING_WORKER_TAG)
        WorkManager.getInstance(CommonApp.obtain()).cancelAllWorkByTag(A_ONETIME_SYNCING_WORKER_TAG)
        WorkManager.getInstance(CommonApp.obtain()).cancelAllWorkByTag(HW_ONETIME_SYNCING_WORKER_TAG)
        WorkManager.getInstance(CommonApp.obtain()).cancelAllWorkByTag(RING_ONETIME_SYNCING_WORKER_TAG)
    }
}
