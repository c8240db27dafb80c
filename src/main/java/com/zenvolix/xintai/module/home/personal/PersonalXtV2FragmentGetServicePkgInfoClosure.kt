/*
 * A suspend action whose body is empty, so running it returns at once and does nothing.
 */
package com.zenvolix.xintai.module.home.personal

import kotlinx.coroutines.CoroutineScope

internal class PersonalXtV2FragmentGetServicePkgInfoClosure : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
    }
}
