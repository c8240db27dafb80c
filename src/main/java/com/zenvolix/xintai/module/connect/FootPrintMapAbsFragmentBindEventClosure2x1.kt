/*
 * Suspending callback that ignores its coroutine scope and only calls refresh on the held
 * fragment.
 */
package com.zenvolix.xintai.module.connect

import kotlinx.coroutines.CoroutineScope

class FootPrintMapAbsFragmentBindEventClosure2x1(private val fragment: FootPrintMapAbsFragment): suspend (CoroutineScope)->Unit{

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.refresh()
    }

}
