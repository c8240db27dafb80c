/*
 * A suspending block that sets the temperature upload frequency to 1, then shows the measurement
 * tip toast.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class FSeriesUploadTempSettingFragmentBindEventClosure8x1(
    private val fragment: FSeriesUploadTempSettingFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is true only when familyUserId is non-null and non-empty.
        FSeriesNetworkService.setUpTemperatureFrequency(1, fragment.familyUserId?.isEmpty() == false)
        ToastKit.show(R.string.com_response_tip_measure)
    }
}
