/*
 * Adds launchX to any CoroutineScope, handing the block straight to execute.
 */
package com.zenvolix.xintai.network

import app.support.AppContextHolder
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.launchX(block: suspend CoroutineScope.() -> Unit) = execute(block)
