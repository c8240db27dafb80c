/*
 * Holds a suspend CoroutineScope block that does nothing when run.
 */
package com.zenvolix.xintai.module.device.huawei

import kotlinx.coroutines.CoroutineScope

private val NoOpSuspendBlock: suspend CoroutineScope.() -> Unit = { }
