/*
 * Adapts a plain lambda to a LiveData Observer for the settings fragment. Equality and hash come
 * from the wrapped lambda, not from the wrapper, so two wrappers around one lambda count as the
 * same observer.
 */
package com.zenvolix.xintai.module.connect.temp10Series

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class Temp10DeviceSettingsFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
