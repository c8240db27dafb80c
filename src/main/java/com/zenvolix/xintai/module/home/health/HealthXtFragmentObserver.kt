/*
 * Wraps a lambda as a lifecycle Observer. Equality and hash come from the wrapped lambda, so two
 * wrappers around the same function count as the same observer.
 */
package com.zenvolix.xintai.module.home.health

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class HealthXtFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
