/*
 * Swipe-menu delete action: it closes the row's menu, then passes position and the adapter item at
 * that position to the activity's delDevice.
 */
package com.zenvolix.xintai.module.connect

import com.zenvolix.xintai.view.SwipeMenuLayout

internal class MyDeviceActivityBindEventClosure7x1(
    private val view: SwipeMenuLayout,
    private val activity: MyDeviceActivity,
    private val position: Int,
) : (() -> Unit) {

    override fun invoke() {
        view.quickClose()
        activity.delDevice(position, activity.adapter.getItem(position))
    }

}
