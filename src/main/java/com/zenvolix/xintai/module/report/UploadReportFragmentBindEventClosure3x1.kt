/*
 * Time-picker callback: shows the chosen time as HH:mm in reportTime and stores the Date's
 * milliseconds in the fragment's today.
 */
package com.zenvolix.xintai.module.report

import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.toPatternString
import java.util.Date

internal class UploadReportFragmentBindEventClosure3x1(private val fragment: UploadReportFragment) :
  (Date) -> Unit {
  override fun invoke(it: Date) {
    fragment.requireView().findViewById<TextView>(R.id.reportTime).text =
    it.time.toPatternString("HH:mm")
    fragment.today.timeInMillis = it.time
  }
}
