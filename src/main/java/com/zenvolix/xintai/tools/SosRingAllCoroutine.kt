package com.zenvolix.xintai.tools

import com.zenvolix.xintai.entity.SosContact
import java.util.concurrent.CancellationException

/**
 * SOS轮拨已启用的联系人
 *
 * 轮拨出现异常时记录日志并取消本轮拨号；协程被取消时直接结束。
 */
suspend fun sosRingAllCoroutine(enabledContacts: List<SosContact>) {
    // A failed round is cancelled, so one contact's failure ends the whole round.
    try {
        SosCallKit.startRound(enabledContacts)
    } catch (e: CancellationException) {
        // 取消时不记日志，直接结束
    } catch (e: Throwable) {
        // Only non-cancellation failures reach here, because the catch above takes
        // CancellationException first.
        AppLogger.d("SosCallKit", "SOS轮拨异常:${e.message}", isSOS = true)
        SosCallKit.onUserCancel()
    }
}
