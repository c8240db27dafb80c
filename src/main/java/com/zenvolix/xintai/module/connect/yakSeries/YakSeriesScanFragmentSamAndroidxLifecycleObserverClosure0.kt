/*
 * Adapts a plain function into a lifecycle Observer that forwards each emitted value to it, and
 * compares equal to any such adapter wrapping an equal function.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class YakSeriesScanFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash use only the wrapped function, so two wrappers built around the same
     * lambda count as the same observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
