/*
 * Returns the layout id given at construction for every item and position, ignoring both.
 */
package com.zenvolix.xintai.module.connect.temp10Series

class Temp10DeviceSettingsFragmentInitRecyclerViewInvokeInlinedAddTypeClosure1x1(private val layout: Int) : (Any, Int) -> Int {

    override fun invoke(receiver: Any, position: Int): Int = layout
}
