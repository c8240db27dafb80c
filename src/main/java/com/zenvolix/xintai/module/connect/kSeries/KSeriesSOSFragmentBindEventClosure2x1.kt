/*
 * Coroutine step that sends the numbers, then reports result -1, shows a success toast and closes
 * the fragment; if the call throws, none of the three runs.
 */
package com.zenvolix.xintai.module.connect.kSeries

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

//保存SOS号码
internal class KSeriesSOSFragmentBindEventClosure2x1(
    private val list: ArrayList<String>,
    private val fragment: KSeriesSOSFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is true only for a non-empty familyUserId.
        KSeriesNetworkService.setSosPhoneNumber(list.toTypedArray(), fragment.familyUserId?.isNotEmpty() ?: false)
        fragment.setFragmentResult(-1, null)
        ToastKit.show(R.string.save_successful)
        fragment.pop()
    }
}
