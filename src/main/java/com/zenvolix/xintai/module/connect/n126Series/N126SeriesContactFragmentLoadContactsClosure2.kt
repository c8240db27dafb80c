package com.zenvolix.xintai.module.connect.n126Series

/**
 * 联系人数据加载错误回调。
 */
internal object N126SeriesContactFragmentLoadContactsClosure2 : (Throwable) -> Unit {
    /**
     * Load errors are dropped on purpose here, so the screen keeps whatever state it had.
     */
    override fun invoke(t: Throwable) {
    }

}
