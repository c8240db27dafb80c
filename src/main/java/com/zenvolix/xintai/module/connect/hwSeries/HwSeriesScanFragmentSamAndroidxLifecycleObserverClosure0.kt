/*
 * Wraps a plain function as a LiveData Observer and hands each changed value straight to that
 * function.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HwSeriesScanFragmentSamAndroidxLifecycleObserverClosure0(private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers are equal when they hold the same function, and hashCode follows the same rule,
     * so separate wrappers of one function count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
