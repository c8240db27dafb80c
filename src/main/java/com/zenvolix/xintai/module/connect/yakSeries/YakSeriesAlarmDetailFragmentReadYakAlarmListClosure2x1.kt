package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.bean.YakAlarmBean
import com.lannozo.yak.sdk.listener.YakReadAlarmListener
import kotlin.Result
import kotlin.coroutines.Continuation

// Resumes the waiting coroutine with the alarm list read from the band.
internal class YakSeriesAlarmDetailFragmentReadYakAlarmListClosure2x1(private val continuation: Continuation<List<YakAlarmBean>?>) : YakReadAlarmListener {
    /**
     * A null list from the band is passed through as null; a second callback would try to resume
     * the same continuation again.
     */
    override fun onResult(data: MutableList<YakAlarmBean>?) {
        continuation.resumeWith(Result.success(data))
    }

}
