/*
 * Returns the same layout id, whatever item and position arguments.
 */
package com.zenvolix.xintai.module.hwHealthKit

class LayoutIdProvider(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
