/*
 * Uploads one batch of measurements of a single item type to /measure/uploadBatch as a suspending
 * block run in a coroutine scope. It tags the batch with the user's uid, the series "yak" and the
 * stored device identifiers, then logs whether the request produced a parsed body.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.LogKit

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineScope

import rxhttp.tryAwait
import rxhttp.toParser

internal class YakSeriesBleServiceBatchCommitClosure(
    private val list: List<MeasureData>,
    private val type: String
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a logged-in uid the block returns at once, so nothing is sent and nothing is
        // logged.
        val uid = UserConfigMMKV.user?.uid ?: return
        val params = hashMapOf<String, Any?>()
        params["measureDataList"] = list
        params["measureItemType"] = type
        params["series"] = "yak"
        params["uid"] = uid
        params["deviceModelDuid"] = DeviceConfigMMKV.deviceInfo?.deviceDuid
        params["deviceUuid"] = DeviceConfigMMKV.deviceInfo?.uuid
        LogKit.i("YakService", "yak batch commit data: $type")
        // tryAwait yields null when the request or the parsing fails, and the branch below logs
        // that as a commit failure.
        val result = postRequest("/measure/uploadBatch", params)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait()
        if (result != null) {
            LogKit.i("YakService", "commit success $type")
        } else {
            LogKit.i("YakService", "commit fail $type")
        }
    }
}
