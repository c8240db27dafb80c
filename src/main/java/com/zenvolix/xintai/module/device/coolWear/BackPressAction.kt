/*
 * Routes an invocation to the activity's back-press dispatcher, as a system back press would.
 */
package com.zenvolix.xintai.module.device.coolWear

class BackPressAction(private val activity: CwDetectPPGActivity) : Function0<Unit> {

    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
