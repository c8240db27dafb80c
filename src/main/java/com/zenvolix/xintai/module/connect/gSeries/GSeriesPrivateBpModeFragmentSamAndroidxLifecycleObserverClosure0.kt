/*
 * Wraps a Kotlin function as a LiveData Observer. Equality and hash code come from the wrapped
 * function, so two wrappers around the same function count as the same observer.
 */
package com.zenvolix.xintai.module.connect.gSeries

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to the wrapped function
internal class GSeriesPrivateBpModeFragmentSamAndroidxLifecycleObserverClosure0<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equal only to objects that are both an Observer and a FunctionAdapter and that hold an equal
     * function delegate.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * Hashes the delegate, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
