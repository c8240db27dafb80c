/*
 * Singleton error callback whose empty body drops every Throwable without a message or log.
 */
package com.zenvolix.xintai.module.connect.kSeries

// 忽略错误
internal object KSeriesSOSFragmentDoExtraClosure2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
