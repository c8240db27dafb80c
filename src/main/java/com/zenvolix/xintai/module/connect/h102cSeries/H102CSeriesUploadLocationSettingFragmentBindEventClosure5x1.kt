/*
 * Waits 300 ms, asks H102CSeriesNetworkService to locate at once, then shows the success toast,
 * which is skipped if locateImmediately throws.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class H102CSeriesUploadLocationSettingFragmentBindEventClosure5x1 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300)
        H102CSeriesNetworkService.locateImmediately()
        ToastKit.show(R.string.location_immediately_success_tip)
    }
}
