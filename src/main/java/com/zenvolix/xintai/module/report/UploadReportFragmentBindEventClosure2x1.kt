/*
 * Date-picker callback: shows the chosen day as yyyy/MM/dd in reportDate and stores the Date's
 * full millisecond value in the fragment's today.
 */
package com.zenvolix.xintai.module.report

import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.toPatternString
import java.util.Date

internal class UploadReportFragmentBindEventClosure2x1(private val fragment: UploadReportFragment) :
  (Date) -> Unit {
  override fun invoke(it: Date) {
    fragment.requireView().findViewById<TextView>(R.id.reportDate).text =
    it.time.toPatternString("yyyy/MM/dd")
    fragment.today.timeInMillis = it.time
  }
}
