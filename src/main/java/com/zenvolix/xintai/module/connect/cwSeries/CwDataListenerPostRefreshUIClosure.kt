/*
 * Suspend block that waits three seconds, then posts a RefreshHomeModule event on the default
 * EventBus.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import com.zenvolix.xintai.event.RefreshHomeModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

internal class CwDataListenerPostRefreshUIClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends rather than blocks, so a coroutine cancelled during the wait never posts
        // the event.
        delay(3000)
        EventBus.getDefault().post(RefreshHomeModule())
    }
}
