package com.zenvolix.xintai.module.connect.iw36Series

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.gone

/**
 * Given the inflated view, finds the TextView with id action and hides it via gone(). The rest of
 * the layout is left as it is.
 */
internal object IW36SeriesSOSContactFragmentInitializeClosure : (Context, View) -> Unit {
    override fun invoke(context: Context, view: View) {
        val button = view.findViewById<TextView>(R.id.action)
        button.gone()
    }
}
