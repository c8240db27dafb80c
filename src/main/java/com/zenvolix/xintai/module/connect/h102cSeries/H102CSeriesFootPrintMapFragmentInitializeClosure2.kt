/*
 * Stateless callback that fills an empty-state view. It shows the no-footprint message and hides
 * the action view. The view must contain emptyText and action, or the calls fail.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.invisible

internal object H102CSeriesFootPrintMapFragmentInitializeClosure2 : (Context, View) -> Unit {
    override fun invoke(context: Context,view: View) {
        view.findViewById<TextView>(R.id.emptyText).setText(R.string.no_foot_print_data)
        val actionView =view.findViewById<View>(R.id.action)
        actionView.invisible()
    }

}
