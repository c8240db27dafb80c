package com.zenvolix.xintai.network

import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.launchX(block: suspend CoroutineScope.() -> Unit) = execute(block)
