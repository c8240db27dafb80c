/*
 * Stateless callback that fills an error-state view. It shows the weak-network message and hides
 * the action view. The view must contain errorText and action, or the calls fail.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.invisible

internal object H102CSeriesFootPrintMapFragmentInitializeClosure3 : (Context, View) -> Unit {
    override fun invoke(context: Context,view: View) {
        view.findViewById<TextView>(R.id.errorText).setText(R.string.network_weak)
        val actionView = view.findViewById<View>(R.id.action)
        actionView.invisible()
    }

}
