/*
 * Shared callback that does nothing and, as an object, holds no state.
 */
package com.zenvolix.xintai.module.report

internal object UploadReportFragmentBindEventClosure4x2 : () -> Unit {
  override fun invoke() {
    // Intentionally does nothing
  }
}
