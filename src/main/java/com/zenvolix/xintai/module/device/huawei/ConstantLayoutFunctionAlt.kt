/*
 * Ignores both arguments and always returns the layout value it holds.
 */
package com.zenvolix.xintai.module.device.huawei

class ConstantLayoutFunctionAlt(val layout: Int) : (Any, Int) -> Int? {
    override fun invoke(p1: Any, p2: Int) = layout
}
