/*
 * Suspending callback that sends the disconnect request, then finishes the fragment's hosting
 * activity.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import kotlinx.coroutines.CoroutineScope

/**
 * 解绑设备，完成后关闭页面
 */
internal class JiAiFSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x1(
    private val fragment: JiAiFSeriesDeviceSettingsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If this call throws, finish is skipped and the page stays open.
        JiAiFSeriesNetworkService.disconnectDevice()
        fragment.supportActivity.finish()
    }
}
