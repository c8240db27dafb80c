/*
 * End-of-work callback that dismisses the fragment's progress dialog.
 */
package com.zenvolix.xintai.module.report

internal class UploadReportFragmentBindEventClosure6x3(private val fragment: UploadReportFragment) : ()->Unit{
  override fun invoke() {
    fragment.dismissProgressDialog()
  }
}
