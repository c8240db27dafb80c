/*
 * Wraps a lambda as an androidx Observer and passes each changed value to it. Equality and hashing
 * use the wrapped lambda, so two wrappers around one lambda count as the same observer.
 */
package com.zenvolix.xintai.module.connect.ringSeries

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class RingSeriesDeviceSettingsFragmentSamAndroidxLifecycleObserverClosure0(private val function:(it: Any?)->Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate matches, even if its
     * class differs.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
