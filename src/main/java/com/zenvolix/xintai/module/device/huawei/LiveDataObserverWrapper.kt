/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from the wrapped function.
 * Two wrappers around the same function therefore count as one observer.
 */
package com.zenvolix.xintai.module.device.huawei

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to a LiveData observer; equal when wrapping the same function.
 */
internal class LiveDataObserverWrapper(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equal to any Observer that also implements FunctionAdapter with an equal delegate, not only
     * to another wrapper of this class.
     */
    override fun equals(obj: Any?): Boolean {
        return obj is Observer<*>
                && obj is FunctionAdapter
                && getFunctionDelegate() == obj.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
