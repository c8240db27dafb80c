/*
 * Suspend closure that asks N126SeriesNetWorkService to measure temperature, passing whether the
 * fragment's familyUserId is non-empty, then shows a measuring toast.
 */
package com.zenvolix.xintai.module.connect.n126Series

import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class N126SeriesUploadTempSettingFragmentBindEventClosure8x1(
    private val fragment: N126SeriesUploadTempSettingFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isProxied = !fragment.familyUserId.isNullOrEmpty()
        N126SeriesNetWorkService.measureTemperature(isProxied)
        ToastKit.show(com.zenvolix.xintai.R.string.com_response_tip_measure)
    }
}
