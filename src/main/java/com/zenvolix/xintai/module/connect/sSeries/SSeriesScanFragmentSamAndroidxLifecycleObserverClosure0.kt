/*
 * Wraps a Kotlin function as a LiveData Observer and passes each new value to it. Equality and
 * hash code come from the wrapped function, so two wrappers around the same function compare
 * equal.
 */
package com.zenvolix.xintai.module.connect.sSeries

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SSeriesScanFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
