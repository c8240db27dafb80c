/*
 * Suspending callback that asks IW36SeriesNetWorkService for a one-time GPS fix, waits 300 ms, and
 * then shows a success toast.
 */
package com.zenvolix.xintai.module.connect

import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesNetWorkService
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FootPrintMapAbsFragmentBindEventClosure7x1(private val fragment: FootPrintMapAbsFragment): suspend (CoroutineScope)->Unit{

    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is true only when familyUserId is set and non-empty; a null id gives false.
        IW36SeriesNetWorkService.gpsOnceOpen(fragment.familyUserId?.isNotEmpty() == true)
        delay(300)
        ToastKit.show(R.string.tip_location_immediately_success_in_map)
    }

}
