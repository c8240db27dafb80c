/*
 * Suspend callback that asks H102CSeriesNetworkService to locate immediately, waits 300 ms, then
 * shows a success toast. It does not check any result from the call.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class H102CSeriesFootPrintMapFragmentBindEventClosure7x1 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        H102CSeriesNetworkService.locateImmediately()
        delay(300)
        ToastKit.show(R.string.tip_location_immediately_success_in_map)
    }

}
