/*
 * Suspending callback that sends a remote shutdown request, then closes the fragment's hosting
 * activity.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import kotlinx.coroutines.CoroutineScope

/**
 * 远程关机，完成后关闭页面
 */
internal class JiAiFSeriesDeviceSettingsFragmentRemoteShutdownConfirmClosure1x1(
    private val fragment: JiAiFSeriesDeviceSettingsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If this call throws, the finish below never runs and the page stays open.
        JiAiFSeriesNetworkService.remoteShutdown()
        fragment.supportActivity.finish()
    }
}
