package com.zenvolix.xintai.module.device

// Layout id for items registered through the class type pool.
class MyDeviceClassItemLayout(private val layout: Int) : (Any, Int) -> Int {
    /**
     * Every model gets the same layout regardless of its type or position.
     */
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
