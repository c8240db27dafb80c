/*
 * Wraps a function as a LiveData Observer that passes each value straight to it; the function is
 * also exposed as the delegate, so equality and hashing follow the wrapped function.
 */
package com.zenvolix.xintai.module.device.huawei

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(it: Any?) {
        function.invoke(it)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>)
            return false
        return other is FunctionAdapter
                && this.functionDelegate == other.functionDelegate
    }

    /**
     * Hashes the same delegate that equals compares, so equal adapters hash alike.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
