package com.zenvolix.xintai.module.device.huawei

import app.res.StringResIds

/**
 * Shows the loading message on the detect screen.
 */
internal class ShowLoadingAction(
    private val activity: HwArrDetectActivity,
) : () -> Unit {
    /**
     * Runs on each call; it only shows the message and never dismisses it.
     */
    override fun invoke() {
        activity.showMessage(StringResIds.loading)
    }
}
