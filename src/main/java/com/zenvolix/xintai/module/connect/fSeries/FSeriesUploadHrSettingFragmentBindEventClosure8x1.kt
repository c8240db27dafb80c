package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

/**
 * Runs as a suspend block inside a coroutine scope, so the network call below can suspend without
 * blocking the caller.
 */
class FSeriesUploadHrSettingFragmentBindEventClosure8x1(
    private val fragment: FSeriesUploadHrSettingFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.run {
            // A family user id marks the setting as one for a family member
            val isFamilyMember = !familyUserId.isNullOrEmpty()
            // Passes frequency value 1 together with the family-member flag computed above.
            FSeriesNetworkService.setUpHeartRateFrequency(1, isFamilyMember)
            ToastKit.show(R.string.com_response_tip_measure)
        }
    }
}
