/*
 * Bridges the SDK's callback-based alarm read to a suspending caller by resuming the given
 * continuation with the listener's list, which may be null.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.bean.YakAlarmBean
import com.lannozo.yak.sdk.listener.YakReadAlarmListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class YakSeriesAlarmListFragmentReadYakAlarmListClosure2x1(
    private val continuation: Continuation<List<YakAlarmBean>?>
) :
    YakReadAlarmListener {
    override fun onResult(list: MutableList<YakAlarmBean>?) {
        continuation.resume(list)
    }

}
