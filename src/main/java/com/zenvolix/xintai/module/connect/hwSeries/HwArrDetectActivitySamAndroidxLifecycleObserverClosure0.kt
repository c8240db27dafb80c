/*
 * Adapts a Kotlin function to an androidx Observer, and onChanged forwards each value to that
 * function. Equality and hashCode both go through the wrapped function, so two adapters around the
 * same function compare equal.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HwArrDetectActivitySamAndroidxLifecycleObserverClosure0<T>(
  private val function: Function1<T, Unit>,
):  Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
      function(value)
    }

    override fun equals(other: Any?): Boolean {
      if (other !is Observer<*> || other !is FunctionAdapter) {
        return false
      }
      return this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
