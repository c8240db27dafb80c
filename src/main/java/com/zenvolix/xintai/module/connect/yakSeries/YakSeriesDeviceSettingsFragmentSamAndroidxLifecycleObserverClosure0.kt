/*
 * Wraps a Kotlin function as a LiveData Observer and implements FunctionAdapter. Two wrappers
 * around the same function then compare equal and share a hash code, so they count as the same
 * observer.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把函数适配为LiveData的Observer
 */
internal class YakSeriesDeviceSettingsFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
