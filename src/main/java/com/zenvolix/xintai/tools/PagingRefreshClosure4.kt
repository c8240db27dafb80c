/*
 * Always stops the refresh animation, then runs the optional onComplete only when the shared
 * success flag is exactly true.
 */
package com.zenvolix.xintai.tools

import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.concurrent.atomic.AtomicReference

class PagingRefreshClosure4(
    private val refreshLayout: RefreshLayout,
    private val hasLoadSuccess: AtomicReference<Boolean?>,
    private val onComplete: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        refreshLayout.finishRefresh()
        // A null or false flag skips onComplete, as after a failed load.
        if (hasLoadSuccess.get() == true) {
            onComplete?.invoke()
        }
    }
}
