/*
 * Wraps a Kotlin function as a LiveData Observer: onChanged() passes each value straight to it,
 * and getFunctionDelegate() exposes it so that equality and hashing follow the wrapped function
 * rather than the adapter instance.
 */
package com.zenvolix.xintai.module.connect.aSeries

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ASeriesScanFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // An Observer that does not also implement FunctionAdapter is never equal to this one.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
