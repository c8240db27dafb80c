/*
 * Adapts a Kotlin function to an androidx Observer: each onChanged value is passed to the wrapped
 * function, and FunctionAdapter exposes that function so that equality and hashing follow it.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HwSeriesDeviceSettingsFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Hashes the wrapped function, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
