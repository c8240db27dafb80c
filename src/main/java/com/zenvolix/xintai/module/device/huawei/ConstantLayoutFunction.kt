/*
 * Function object that ignores both arguments and always returns layout.
 */
package com.zenvolix.xintai.module.device.huawei

class ConstantLayoutFunction(val layout: Int) : (Any, Int) -> Int? {
    override fun invoke(p1: Any, p2: Int) = layout
}
