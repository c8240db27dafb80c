/*
 * A two-argument function that ignores its arguments and returns the stored layout.
 */
package com.zenvolix.xintai.module.device.command

import kotlin.jvm.functions.Function2

class ConstantLayoutSecondFunction(val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
