/*
 * Wraps a (Any?) -> Unit lambda as a LiveData Observer for the scan screen and forwards every
 * change to it unchanged.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class CwRingScanFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * The hash comes from the wrapped lambda, so wrappers that share one lambda hash alike and
     * compare equal.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun equals(other: Any?): Boolean = (other is Observer<*>)
            && ((other is FunctionAdapter) && functionDelegate == other.functionDelegate)

}
