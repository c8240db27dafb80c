/*
 * Suspend block that saves the contact list through the network service, then shows a success
 * toast, returns RESULT_OK to the caller and pops the fragment.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.app.Activity
import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class FSeriesContactFragmentSaveContactsClosure2(
    private val contactArray: ArrayList<String>,
    private val fragment: FSeriesContactFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        FSeriesNetworkService.saveContact(contactArray.toTypedArray(), fragment.isFamilyDevice)
        ToastKit.show(R.string.save_successful)
        // Runs only if saveContact returned without throwing.
        fragment.setFragmentResult(Activity.RESULT_OK, null)
        fragment.pop()
    }
}
