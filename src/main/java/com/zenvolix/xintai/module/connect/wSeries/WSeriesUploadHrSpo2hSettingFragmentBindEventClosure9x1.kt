/*
 * Suspend callback that requests an immediate heart-rate measurement and then an SpO2 measurement
 * through WSeriesNetworkService, then shows a tip toast.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class WSeriesUploadHrSpo2hSettingFragmentBindEventClosure9x1(
    private val fragment: WSeriesUploadHrSpo2hSettingFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both calls get true only when familyUserId is neither null nor empty.
        WSeriesNetworkService.measureHrImmediately(!fragment.familyUserId.isNullOrEmpty())
        WSeriesNetworkService.measureSpo2hImmediately(!fragment.familyUserId.isNullOrEmpty())
        ToastKit.show(R.string.com_response_tip_measure)
    }
}
