/*
 * Reloads cards on the shared HomeHealthCards instance, with no delay.
 */
package com.zenvolix.xintai.module.home

/**
 * 刷新卡片
 */
private suspend fun HomeFragment2.refresh() {
    HomeHealthCards.getInstance().loadCards()
}
