/*
 * Uploads one blood sugar reading from InputBloodSugarActivity as a suspend block run in a
 * coroutine scope. It rejects a record time later than now, then builds a parameter map from the
 * activity's calendar, ruler view and selected period item. It posts the map to "/bs/upload" and
 * waits for the parsed reply, then shows a success toast and closes the activity with RESULT_OK.
 */
package com.zenvolix.xintai.module.data.bs

import android.app.Activity
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal class InputBloodSugarActivityBindEventClosure6x1(
    private val activity: InputBloodSugarActivity,
    private val uid: String
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // A future record time stops here with an error toast, before any request is built or
        // sent.
        if (activity.calendar.timeInMillis > System.currentTimeMillis()) {
            showErrorToast(R.string.tip_record_time_must_before_now)
            return
        }
        val params = HashMap<String, Any>().apply {
            put("uid", uid)
            put("ghb", activity.findViewById<RulerView>(R.id.bloodSugarRulerView).currentValue)
            put("measureMode", 2)
            // currentIndex is read from InputBloodSugarActivity's companion, not this instance,
            // and picks the adapter item whose periodCode is sent.
            put("timePeriod", activity.adapter.getItem(InputBloodSugarActivity.currentIndex).periodCode)
            put("recordTime", activity.calendar.timeInMillis)
            // recordTime is the chosen moment and uploadTime is the moment of submission, both as
            // epoch milliseconds.
            put("uploadTime", Calendar.getInstance().timeInMillis)
        }
        val param = postRequest(
            "/bs/upload", params, HttpKit.encryptFlag, false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
        // await suspends until the reply is parsed; if it throws, the toast, result and finish
        // below are skipped, so the screen stays open.
        param.toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        ToastKit.show(R.string.commit_succeeded)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
