/*
 * A suspend function object bound to one TemperatureDataSummaryXtActivity. It waits two seconds,
 * shows the activity's manual-record hint popup under the app bar's right text, and lets a tap on
 * the popup close it.
 */
package com.zenvolix.xintai.module.data.temperature

import android.view.Gravity
import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.AppConfigMMKV

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class TemperatureDataSummaryXtActivityOnResumeClosure1x1(
    private val activity: TemperatureDataSummaryXtActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000)
        activity.recordManuallyHint.showAsDropDown(
            activity.findViewById<TextView>(R.id.appBarRightText),
            0,
            0,
            Gravity.START
        )
        // The flag is set only after the popup appears, so if the coroutine is cancelled during
        // the delay it stays unset.
        AppConfigMMKV.hasShowTempRecordManuallyHint = true
        activity.recordManuallyHint.containerView.setOnClickListener { activity.recordManuallyHint.dismiss() }
    }
}
