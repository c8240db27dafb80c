package com.zenvolix.xintai.module.home

/**
 * 空操作
 */
private suspend fun HomeFragment2.noOp() {}
