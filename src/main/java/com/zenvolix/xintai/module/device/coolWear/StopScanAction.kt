package com.zenvolix.xintai.module.device.coolWear

/**
 * Starts the measurement again on the same activity instance.
 */
class StopScanAction(private val activity: CwDetectPPGActivity) : Function0<Unit> {

    override fun invoke() {
        activity.startMeasure()
    }
}
