/*
 * Adapts a plain function to a LiveData Observer and passes each changed value straight to it.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class DeviceRriActivitySamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Adapters are equal when they wrap the same function, so a new adapter around that function
     * matches an existing one.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    /**
     * The hash comes from the function, keeping it consistent with equals.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
