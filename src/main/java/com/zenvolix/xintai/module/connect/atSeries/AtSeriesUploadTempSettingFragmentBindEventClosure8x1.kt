/*
 * Suspending callback that runs in a coroutine scope, asks AtSeriesNetWorkService to measure
 * temperature and then shows a toast.
 */
package com.zenvolix.xintai.module.connect.atSeries

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class AtSeriesUploadTempSettingFragmentBindEventClosure8x1(
    private val fragment: AtSeriesUploadTempSettingFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is true only when the fragment's familyUserId is neither null nor empty; if
        // this call throws, the toast below is skipped.
        AtSeriesNetWorkService.measureTemperature(!fragment.familyUserId.isNullOrEmpty())
        ToastKit.show(R.string.com_response_tip_measure)
    }
}
