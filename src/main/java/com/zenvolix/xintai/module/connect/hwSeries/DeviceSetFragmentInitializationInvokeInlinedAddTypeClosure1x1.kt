/*
 * Returns the same layout for every item and position, giving one view type.
 */
package com.zenvolix.xintai.module.connect.hwSeries

class DeviceSetFragmentInitializationInvokeInlinedAddTypeClosure1x1(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(receiver: Any, position: Int): Int {
        return layout
    }
}
