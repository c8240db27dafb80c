/*
 * Dismisses the activity's progress dialog, closing what HwArrDetectActivityBindEventClosure2x2
 * shows.
 */
package com.zenvolix.xintai.module.connect.hwSeries

internal class HwArrDetectActivityBindEventClosure2x3(
  private val activity: HwArrDetectActivity,
):  () -> Unit {
  override fun invoke() {
    activity.dismissProgressDialog()
  }
}
