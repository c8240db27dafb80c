/*
 * Function that ignores both arguments and always returns the fixed layout id.
 */
package com.zenvolix.xintai.module.home

class ConstantLayoutIdFunction3(val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout;
    }

}
