package com.zenvolix.xintai.module.device.mf15

// Ignores the receiver and position and always yields the same layout.
internal class ConstantLayoutFunction(private val layoutRes: Int) : Function2<Any, Int, Int> {
    /**
     * Declared over Any so it fits any item type without casts.
     */
    override fun invoke(t: Any, u: Int): Int = layoutRes
}
