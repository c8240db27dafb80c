/*
 * Turns a plain function into a LiveData Observer that passes each changed value straight to that
 * function.
 */
package com.zenvolix.xintai.module.connect.gSeries

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class GSeriesDeviceSettingsFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Adapters wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    /**
     * The hash comes from the wrapped function, so two adapters that equals treats as the same
     * also share a hash, as hash-based collections of observers need.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
