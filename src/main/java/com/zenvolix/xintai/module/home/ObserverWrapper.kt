/*
 * Adapts a lambda into a LiveData observer of connection states, with equality and hash taken from
 * the wrapped lambda.
 */
package com.zenvolix.xintai.module.home

import androidx.lifecycle.Observer
import com.zenvolix.xintai.commonDevice.ConnectState
import kotlin.jvm.internal.FunctionAdapter

// ObserverWrapper：将函数包装为 LiveData 观察者
class ObserverWrapper(private val function: (ConnectState?) -> Unit) :
    Observer<ConnectState?>, FunctionAdapter {
    override fun onChanged(value: ConnectState?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with the same delegate counts as equal.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate;
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode();
    }
}
