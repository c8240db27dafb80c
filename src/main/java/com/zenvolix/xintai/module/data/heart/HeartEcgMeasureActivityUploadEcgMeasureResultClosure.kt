/*
 * Uploads a finished ECG measurement inside a suspend lambda, then reads the newest result and
 * shows a dialog: confirming opens that result's detail screen and finishes the measuring
 * activity, and the other choice just finishes it.
 */
package com.zenvolix.xintai.module.data.heart

import android.content.Intent
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.newAlertDialog
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal class HeartEcgMeasureActivityUploadEcgMeasureResultClosure(
    private val bodyData: MeasureData,
    private val activity: HeartEcgMeasureActivity
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) { // 上传测量结果
        // Waits for the upload and throws away the parsed body; if this throws, the result lookup
        // and the dialog never run.
        postRequest(
            "/measure/upload",
            bodyData,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
        val ecgResult = activity.fetchLatestResult()
        activity.newAlertDialog(R.string.your_ecg_result_created, {
            val intent = Intent(activity, HeartEcgDetailXtActivity::class.java)
            // With no duid, the confirm action returns early, so no detail screen opens and the
            // activity is not finished.
            val duid = ecgResult.duid ?: return@newAlertDialog
            intent.putExtra("arg1", duid)
            // arg2: whether the user holds an active VIP of type 2 or 3
            val vipInfo = activity.vipInfo
            // A null vipInfo gives false here, because each comparison on it is then false.
            intent.putExtra(
                "arg2",
                (vipInfo?.vipType == 2 || vipInfo?.vipType == 3) && vipInfo?.vipState == 1
            )
            activity.startActivity(intent)
            activity.finish()
        }, {
            activity.finish()
        })
    }

}
