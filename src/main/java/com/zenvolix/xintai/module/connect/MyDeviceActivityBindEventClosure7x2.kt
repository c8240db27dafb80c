/*
 * Swipe-menu callback that only closes the row's menu and does nothing else.
 */
package com.zenvolix.xintai.module.connect

import com.zenvolix.xintai.view.SwipeMenuLayout

internal class MyDeviceActivityBindEventClosure7x2(
    private val view: SwipeMenuLayout,
) : (() -> Unit) {

    override fun invoke() {
        view.quickClose()
    }

}
