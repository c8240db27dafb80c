/*
 * Returns the layout passed at construction and ignores both arguments.
 */
package com.zenvolix.xintai.module.connect.cwSeries

class CwRingDeviceSettingsFragmentInitRecyclerViewInvokeInlinedAddTypeClosure1x3(private val layout: Int) :
    (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
