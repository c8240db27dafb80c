package com.zenvolix.xintai.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenvolix.xintai.database.AppDatabase
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.tryAwait

/**
 * Sends the app events LogEventKit has stored to the server in one batch, and removes them from
 * the device once the server has taken them; on a failed request they stay for the next run.
 */
class UploadEventLogWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun doWork(): Result {
        val dao = AppDatabase.obtain().logEventDao()
        val events = dao.getAllEvents()
        if (events.isEmpty()) return Result.success()
        postRequest("/log/event/uploadBatch", hashMapOf("eventList" to events))
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .tryAwait() ?: return Result.retry()
        dao.deleteList(events)
        return Result.success()
    }
}
