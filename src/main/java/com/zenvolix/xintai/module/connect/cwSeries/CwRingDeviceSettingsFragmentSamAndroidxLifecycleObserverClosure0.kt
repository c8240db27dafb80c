/*
 * Adapts a (Any?) -> Unit lambda into a LiveData Observer, so each onChanged value is passed
 * straight to that lambda.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class CwRingDeviceSettingsFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    /**
     * Two wrappers count as equal when both are FunctionAdapter observers around an equal
     * delegate, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        return other is FunctionAdapter && this.functionDelegate == other.functionDelegate
    }
}
