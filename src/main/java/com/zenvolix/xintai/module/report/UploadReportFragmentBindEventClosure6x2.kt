/*
 * Start-of-work callback that shows the uploading progress dialog on the fragment.
 */
package com.zenvolix.xintai.module.report

import com.zenvolix.xintai.R

internal class UploadReportFragmentBindEventClosure6x2(private val fragment: UploadReportFragment) :
  () -> Unit {
  override fun invoke() {
    fragment.showProgressDialog(R.string.uploading)
  }
}
