/*
 * Adapts a function to a LiveData Observer. Equality and hashing are keyed on the wrapped
 * function, so separate wrappers for the same function compare equal.
 */
package com.zenvolix.xintai.module.connect.gSeries

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to the wrapped function
internal class GSeriesScanFragmentSamAndroidxLifecycleObserverClosure0<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality needs both the Observer and FunctionAdapter interfaces plus an equal delegate.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
