package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

/** Asks the device to measure blood pressure now, then shows a confirmation toast. */
internal class JiAiFSeriesUploadHrAndBPSettingFragmentBindEventClosure9x1(private val fragment: JiAiFSeriesUploadHrAndBPSettingFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is true when familyUserId is non-null and non-empty; both null and "" count as
        // no family user.
        JiAiFSeriesNetworkService.measureBPImmediately(!fragment.familyUserId.isNullOrEmpty())
        // The toast runs only after measureBPImmediately returns; if that call throws, no toast is
        // shown.
        ToastKit.show(R.string.com_response_tip_measure)
    }
}
