/*
 * A single shared object serves as a (Context, View) callback: it finds the TextView with the
 * action id inside the view passed in and applies invisible to it.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.invisible

// Hides the action button of the given view.
internal object JiAiFSeriesAlarmClockListFragmentInitializeClosure : (Context, View) -> Unit {

    override fun invoke(context: Context, view: View) {
        val action = view.findViewById<TextView>(R.id.action)
        action.invisible()
    }
}
