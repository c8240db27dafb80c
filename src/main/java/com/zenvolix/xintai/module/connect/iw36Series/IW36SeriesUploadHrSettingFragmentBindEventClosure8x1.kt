package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class IW36SeriesUploadHrSettingFragmentBindEventClosure8x1(
    private val fragment: IW36SeriesUploadHrSettingFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // a family user id means the measurement is for a family member
        val hasFamilyUser = !fragment.familyUserId.isNullOrEmpty()
        // Null and empty ids both count as no family member, so the request is sent for the
        // account owner.
        IW36SeriesNetWorkService.singleMeasureHr(hasFamilyUser)
        // The toast appears only after the request call returns; if the call throws, no tip is
        // shown.
        ToastKit.show(R.string.com_response_tip_measure)
    }
}
