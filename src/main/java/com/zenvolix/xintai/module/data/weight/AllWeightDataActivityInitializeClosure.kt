/*
 * Prepares an empty-state view by setting its text to the no-data-yet string and hiding its action
 * view; the context argument is not used.
 */
package com.zenvolix.xintai.module.data.weight

import android.content.Context
import android.view.View
import android.widget.TextView

import com.zenvolix.xintai.R
import com.jstudio.jkit.gone

object AllWeightDataActivityInitializeClosure : (Context, View) -> Unit {
    override fun invoke(context: Context, view: View) {
        view.findViewById<TextView>(R.id.emptyText).setText(R.string.no_data_yet)
        view.findViewById<TextView>(R.id.action).gone()
    }

}
