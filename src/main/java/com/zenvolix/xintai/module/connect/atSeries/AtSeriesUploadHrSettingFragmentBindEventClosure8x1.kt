/*
 * Suspending callback that requests a heart-rate measurement from the network service, then shows
 * a confirmation toast.
 */
package com.zenvolix.xintai.module.connect.atSeries

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

class AtSeriesUploadHrSettingFragmentBindEventClosure8x1(
    private val fragment: AtSeriesUploadHrSettingFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Passes true only when familyUserId is neither null nor empty.
        AtSeriesNetWorkService.measureHeartRate(!fragment.familyUserId.isNullOrEmpty())
        ToastKit.show(R.string.com_response_tip_measure)
    }
}
