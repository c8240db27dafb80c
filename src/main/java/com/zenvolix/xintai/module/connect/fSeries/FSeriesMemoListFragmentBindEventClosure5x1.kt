/*
 * Suspending callback that sends the memo book switch state for one duid to the server, with state
 * 1 when checked and 0 otherwise, and then reloads the fragment's memo list.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal class FSeriesMemoListFragmentBindEventClosure5x1(
    private val duid: String, private val isCheck: Boolean, private val fragment: FSeriesMemoListFragment
) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        getRequest(
            "/memoria/book/switch/$duid",
            hashMapOf("state" to if (isCheck) 1 else 0),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        // This line runs only after await returns; a failed request throws out of invoke, so the
        // list is not refreshed.
        fragment.refreshMemoList()
    }
}
