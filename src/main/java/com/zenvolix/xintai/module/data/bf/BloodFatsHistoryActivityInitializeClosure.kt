/*
 * Sets up an empty-state view: its emptyText label gets the no-data message, and UIKit hides the
 * view's action text view.
 */
package com.zenvolix.xintai.module.data.bf

import android.content.Context
import android.view.View
import android.widget.TextView

import com.zenvolix.xintai.R
import com.jstudio.jkit.UIKit

internal object BloodFatsHistoryActivityInitializeClosure : (Context, View)->Unit{
    override fun invoke(context: Context, view: View) {
        view.findViewById<TextView>(R.id.emptyText).setText(R.string.no_data_yet)
        UIKit.gone(view.findViewById<TextView>(R.id.action))
    }
}
