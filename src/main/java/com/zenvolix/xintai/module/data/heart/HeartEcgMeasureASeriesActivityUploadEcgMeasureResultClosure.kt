/*
 * Runs as a suspending block that posts the measurement to "/measure/upload" and waits for the
 * parsed reply. Only after that does it delete the ECG history through ASeriesBleService. It then
 * asks the activity for the latest result and shows a dialog with two actions.
 */
package com.zenvolix.xintai.module.data.heart

import android.content.Intent
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.MeasureData
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.newAlertDialog
import com.jstudio.jkit.ToastKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class HeartEcgMeasureASeriesActivityUploadEcgMeasureResultClosure(
    private val measureData: MeasureData,
    private val activity: HeartEcgMeasureASeriesActivity
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        //上传数据
        postRequest("/measure/upload", measureData, true, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        //删除设备上的心电历史数据
        ASeriesBleService.deleteEcgHistoryData()
        //获取测量结果并弹窗
        val ecg = activity.fetchLatestResult()
        activity.newAlertDialog(
            R.string.your_ecg_result_created,
            {
                val duid = ecg.duid
                // A null or empty duid shows a toast and leaves the activity open.
                if (duid.isNullOrEmpty()) {
                    ToastKit.show(R.string.data_error_unable_to_view)
                } else {
                    val intent = Intent(activity, HeartEcgDetailXtActivity::class.java)
                    intent.putExtra("arg1", duid)
                    // If vipInfo is null, the value is null and the flag is false. A vipType of 2
                    // or 3 gives true.
                    intent.putExtra("arg2", activity.vipInfo?.vipType.let { it == 2 || it == 3 })
                    activity.startActivity(intent)
                    activity.finish()
                }
            },
            {
                // The second action only closes the screen, so both actions end on finish except
                // the empty-duid case.
                activity.finish()
            }
        )
    }
}
