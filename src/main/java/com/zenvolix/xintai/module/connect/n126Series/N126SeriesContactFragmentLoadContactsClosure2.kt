package com.zenvolix.xintai.module.connect.n126Series

import com.zenvolix.xintai.loadsir.ListEmptyCallback

/**
 * 联系人数据加载错误回调。
 */
internal class N126SeriesContactFragmentLoadContactsClosure2(private val fragment: N126SeriesContactFragment) : (Throwable) -> Unit {
    /**
     * Load errors fall back to the empty view, which still offers a way to add.
     */
    override fun invoke(t: Throwable) {
        fragment.loadService.showCallback(ListEmptyCallback::class.java)
    }

}
