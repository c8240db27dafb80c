/*
 * Error callback that ignores the Throwable, switches the fragment's load service to the list
 * error page, and writes dayStr into the selectedDate text view.
 */
package com.zenvolix.xintai.module.connect

import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.loadsir.ListErrorCallback

class FootPrintMapAbsFragmentDoExtraClosure1x2(private val fragment: FootPrintMapAbsFragment): (Throwable)->Unit {

    override fun invoke(it: Throwable) {
        fragment.loadService.showCallback(ListErrorCallback::class.java)
        fragment.requireView().findViewById<TextView>(R.id.selectedDate).text = fragment.dayStr
    }

}
