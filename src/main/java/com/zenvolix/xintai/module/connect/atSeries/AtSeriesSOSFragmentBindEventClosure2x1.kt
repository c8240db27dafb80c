/*
 * Suspending callback that sends false and the held list to AtSeriesNetWorkService.setSOS, then
 * reports success and closes the fragment.
 */
package com.zenvolix.xintai.module.connect.atSeries

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

internal class AtSeriesSOSFragmentBindEventClosure2x1(
    private val list: ArrayList<String>,
    private val fragment: AtSeriesSOSFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AtSeriesNetWorkService.setSOS(false, list)
        // Reached only after setSOS returns without throwing.
        fragment.setFragmentResult(-1, null)
        ToastKit.show(R.string.save_successful)
        fragment.pop()
    }
}
