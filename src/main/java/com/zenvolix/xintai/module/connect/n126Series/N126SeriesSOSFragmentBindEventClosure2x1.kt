/*
 * Suspend task for the SOS screen that sends the phone list through N126SeriesNetWorkService, then
 * reports a result, toasts success and pops the fragment.
 */
package com.zenvolix.xintai.module.connect.n126Series

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class N126SeriesSOSFragmentBindEventClosure2x1(
    private val list: ArrayList<String>,
    private val fragment: N126SeriesSOSFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        list.toTypedArray().run {
            N126SeriesNetWorkService.setSosPhoneNumber(this, false)
        }
        // Result code -1 with no bundle, sent before popping so the caller receives it.
        fragment.setFragmentResult(-1, null)
        ToastKit.show(R.string.save_successful)
        fragment.pop()
    }
}
