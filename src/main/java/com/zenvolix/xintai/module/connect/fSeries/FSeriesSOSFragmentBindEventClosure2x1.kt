/*
 * Coroutine body for the save step. The second argument to setSosPhoneNumber is true only when the
 * fragment's familyUserId is non-empty.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.app.Activity

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit

import kotlinx.coroutines.CoroutineScope

// Saves the SOS numbers on the device, then reports success and closes the page
class FSeriesSOSFragmentBindEventClosure2x1(
    private val list: ArrayList<String>,
    private val fragment: FSeriesSOSFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FSeriesNetworkService.setSosPhoneNumber(
            list.toTypedArray(),
            fragment.familyUserId.isNullOrEmpty().not()
        )
        // If setSosPhoneNumber throws, the rest of this method is skipped. The result is set
        // before pop, so the caller gets RESULT_OK when the page closes.
        fragment.setFragmentResult(Activity.RESULT_OK, null)
        ToastKit.show(R.string.save_successful)
        fragment.pop()
    }
}
