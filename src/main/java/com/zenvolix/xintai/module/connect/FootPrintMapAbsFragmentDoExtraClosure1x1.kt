/*
 * Suspending callback that ignores its scope, loads user info on the fragment first, and then
 * refreshes it.
 */
package com.zenvolix.xintai.module.connect

import kotlinx.coroutines.CoroutineScope

class FootPrintMapAbsFragmentDoExtraClosure1x1(private val fragment: FootPrintMapAbsFragment): suspend (CoroutineScope)->Unit{

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.initUserInfo()
        fragment.refresh()
    }

}
