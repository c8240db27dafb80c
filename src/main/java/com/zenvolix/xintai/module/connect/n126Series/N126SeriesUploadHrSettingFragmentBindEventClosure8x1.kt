/*
 * Suspending callback that asks N126SeriesNetWorkService to measure heart rate, then shows a
 * confirmation toast.
 */
package com.zenvolix.xintai.module.connect.n126Series

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class N126SeriesUploadHrSettingFragmentBindEventClosure8x1(
    private val fragment: N126SeriesUploadHrSettingFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is true only when familyUserId is neither null nor empty.
        N126SeriesNetWorkService.measureHeartRate(!fragment.familyUserId.isNullOrEmpty())
        ToastKit.show(R.string.com_response_tip_measure)
    }
}
