/*
 * Singleton callback that sets up an empty-state view: it puts the no-footprint message into
 * emptyText and hides the action view with the jkit invisible helper.
 */
package com.zenvolix.xintai.module.connect

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.invisible

object FootPrintMapAbsFragmentInitializeClosure2: (Context, View)->Unit {

    override fun invoke(context: Context, view: View) {
        view.findViewById<TextView>(R.id.emptyText).setText(R.string.no_foot_print_data)
        view.findViewById<View>(R.id.action).invisible()
    }

}
