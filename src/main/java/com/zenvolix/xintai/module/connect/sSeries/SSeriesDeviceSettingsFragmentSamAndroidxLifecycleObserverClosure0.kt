/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each onChanged value to it.
 */
package com.zenvolix.xintai.module.connect.sSeries

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SSeriesDeviceSettingsFragmentSamAndroidxLifecycleObserverClosure0<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    /**
     * Equality and hashCode follow the wrapped function, so two wrappers around the same function
     * count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
