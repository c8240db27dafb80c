package com.zenvolix.xintai.module.device.coolWear

/**
 * Delegates to restartMeasure on the same activity instance.
 */
class StopScanAction(private val activity: CwDetectPPGActivity) : Function0<Unit> {

    override fun invoke() {
        CwDetectPPGActivity.restartMeasure(activity)
    }
}
