/*
 * Suspending step that asks N126SeriesNetWorkService to find the device; the scope argument is not
 * read.
 */
package com.zenvolix.xintai.module.connect.n126Series

import kotlinx.coroutines.CoroutineScope

class N126SeriesDeviceSettingsFragmentOnMenuClickClosure5x1 : suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        N126SeriesNetWorkService.findDevice()
    }
}
