/*
 * Adapts a Kotlin function to an androidx Observer, and onChanged passes each value straight to
 * that function. Equality and hash come from the wrapped function, so two adapters around the same
 * function compare equal.
 */
package com.zenvolix.xintai.module.connect.yz

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class YzSeriesScanFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?) : Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(any: Any?) {
        function(any)
    }
}
