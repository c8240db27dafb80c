/*
 * Suspend block that asks the network service to measure temperature at once, then shows the
 * measure tip toast.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class JiAiFSeriesUploadTempSettingFragmentBindEventClosure8x1(private val fragment: JiAiFSeriesUploadTempSettingFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null or empty familyUserId passes false; any other value passes true.
        JiAiFSeriesNetworkService.measureTempImmediately(!fragment.familyUserId.isNullOrEmpty())
        ToastKit.show(R.string.com_response_tip_measure)
    }

}
