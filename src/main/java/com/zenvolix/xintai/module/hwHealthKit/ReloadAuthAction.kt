/*
 * Callback that only hides the activity's progress dialog.
 */
package com.zenvolix.xintai.module.hwHealthKit

class ReloadAuthAction(private val activity: HwHealthKitAuthActivity): () -> Unit {
    override fun invoke() {
        activity.hideProgressDialog()
    }
}
