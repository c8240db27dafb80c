/*
 * Waits one second, then reloads cards on the shared HomeHealthCards instance.
 */
package com.zenvolix.xintai.module.home

import kotlinx.coroutines.delay

/**
 * 延迟刷新
 */
private suspend fun HomeFragment2.delayedRefresh() {
    delay(1000)
    HomeHealthCards.getInstance().loadCards()
}
