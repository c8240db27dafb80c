/*
 * Suspending callback that asks IW36SeriesNetWorkService for a single temperature measurement,
 * passing true only when the fragment's familyUserId is non-empty. The toast shows only after that
 * call returns without throwing.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class IW36SeriesUploadTempSettingFragmentBindEventClosure8x1(val fragment: IW36SeriesUploadTempSettingFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag tells whether a family member is selected
        IW36SeriesNetWorkService.singleMeasureTemp(!fragment.familyUserId.isNullOrEmpty())
        ToastKit.show(R.string.com_response_tip_measure)
    }
}
