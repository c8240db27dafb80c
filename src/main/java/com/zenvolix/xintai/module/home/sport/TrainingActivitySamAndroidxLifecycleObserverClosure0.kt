/*
 * Wraps a plain function as a LiveData Observer, and onChanged just calls it. Equality and hash
 * code follow the wrapped function, so two wrappers of the same function compare equal.
 */
package com.zenvolix.xintai.module.home.sport

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class TrainingActivitySamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(p0: Any?) = function(p0)
    /**
     * Equal to any Observer that also implements FunctionAdapter with an equal delegate.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
