/*
 * Click callback that forwards to the fragment's selectPhoto.
 */
package com.zenvolix.xintai.module.report

internal class UploadReportFragmentBindEventClosure4x1(private val fragment: UploadReportFragment) :
  () -> Unit {
  override fun invoke() {
    fragment.selectPhoto()
  }
}
