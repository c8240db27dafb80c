/*
 * Finishes the refresh layout's refresh on every call, and invokes onComplete, if given, only when
 * hasLoadSuccess currently holds true.
 */
package com.zenvolix.xintai.tools

import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.concurrent.atomic.AtomicReference

class PagingRefreshClosure8(
    private val refreshLayout: RefreshLayout,
    private val hasLoadSuccess: AtomicReference<Boolean?>,
    private val onComplete: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        refreshLayout.finishRefresh()
        // Both null and false count as not loaded, so onComplete is skipped.
        if (hasLoadSuccess.get() == true) {
            onComplete?.invoke()
        }
    }
}
