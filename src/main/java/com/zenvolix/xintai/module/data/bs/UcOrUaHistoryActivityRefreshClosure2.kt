/*
 * Does nothing when invoked and serves as a no-op callback.
 */
package com.zenvolix.xintai.module.data.bs

/*内部工具-无*/
internal object UcOrUaHistoryActivityRefreshClosure2: ()->Unit {
    override fun invoke() { }
}
