/*
 * Shows the activity's progress dialog with the loading text when invoked.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import com.zenvolix.xintai.R

internal class HwArrDetectActivityBindEventClosure2x2(
  private val activity: HwArrDetectActivity,
):  () -> Unit {
    override fun invoke() {
      activity.showProgressDialog(R.string.loading)
    }
}
