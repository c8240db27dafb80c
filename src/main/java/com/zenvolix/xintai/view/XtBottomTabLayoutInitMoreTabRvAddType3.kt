package com.zenvolix.xintai.view

// Item type resolver that always answers with the same layout.
class XtBottomTabLayoutInitMoreTabRvAddType3(private val layout: Int) :
    Function2<Any, Int, Int> {
    /**
     * Both arguments are ignored, so every item and position gets the layout passed at
     * construction.
     */
    override fun invoke(p1: Any, p2: Int) = layout
}
