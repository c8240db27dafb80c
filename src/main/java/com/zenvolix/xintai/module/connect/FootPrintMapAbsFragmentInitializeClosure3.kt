/*
 * Sets the view's errorText to the weak-network message and hides its action view through UIKit.
 */
package com.zenvolix.xintai.module.connect

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.UIKit

object FootPrintMapAbsFragmentInitializeClosure3 : (Context, View) -> Unit {
    override fun invoke(context: Context, view: View) {
        view.findViewById<TextView>(R.id.errorText).setText(R.string.network_weak)
        // Looked up as a plain View because only its visibility changes here.
        val action = view.findViewById<View>(R.id.action)
        UIKit.invisible(action)
    }
}
