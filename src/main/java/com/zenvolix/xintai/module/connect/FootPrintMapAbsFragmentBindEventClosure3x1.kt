/*
 * Suspending callback that leaves its scope unused and runs refresh on the fragment it was built
 * with.
 */
package com.zenvolix.xintai.module.connect

import kotlinx.coroutines.CoroutineScope

class FootPrintMapAbsFragmentBindEventClosure3x1(private val fragment: FootPrintMapAbsFragment): suspend (CoroutineScope)->Unit{

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.refresh()
    }

}
