/*
 * Suspending step that requests a remote shutdown through N126SeriesNetWorkService and then
 * finishes the fragment's activity.
 */
package com.zenvolix.xintai.module.connect.n126Series

import kotlinx.coroutines.CoroutineScope

class N126SeriesDeviceSettingsFragmentOnMenuClickClosure8x1(private val fragment: N126SeriesDeviceSettingsFragment) : suspend (CoroutineScope)->Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        N126SeriesNetWorkService.remoteShutdown()
        // Runs only after remoteShutdown returns normally.
        fragment.supportActivity.finish()
    }
}
