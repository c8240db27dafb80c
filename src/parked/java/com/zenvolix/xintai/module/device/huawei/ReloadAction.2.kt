package com.zenvolix.xintai.module.device.huawei

/**
 * Restarts the detection on the detect screen.
 */
internal class ReloadAction(
    private val activity: HwArrDetectActivity,
) : () -> Unit {
    /**
     * Delegates entirely to the activity, so restart behaviour lives there.
     */
    override fun invoke() {
        activity.reloadDetect()
    }
}
