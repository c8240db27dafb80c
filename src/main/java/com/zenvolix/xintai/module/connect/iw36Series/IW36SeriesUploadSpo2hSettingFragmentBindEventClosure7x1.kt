/*
 * Suspend action that requests a single SpO2 measurement from the network service, then shows a
 * measurement tip toast.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

class IW36SeriesUploadSpo2hSettingFragmentBindEventClosure7x1(
    private val fragment: IW36SeriesUploadSpo2hSettingFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // True only when familyUserId is neither null nor empty.
        val isFamily = fragment.familyUserId.isNullOrEmpty().not()
        IW36SeriesNetWorkService.singleMeasureSpo2h(isFamily)
        ToastKit.show(R.string.com_response_tip_measure)
    }
}
