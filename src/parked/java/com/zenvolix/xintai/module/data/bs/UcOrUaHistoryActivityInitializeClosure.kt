package com.zenvolix.xintai.module.data.bs

import android.content.Context
import android.view.View
import android.widget.TextView

import com.zenvolix.xintai.R
import com.jstudio.jkit.UIKit

/**
 * Applied to a list placeholder view; it hides the action button so the placeholder offers no
 * action.
 */
internal object UcOrUaHistoryActivityInitializeClosure : (Context, View)->Unit {
    override fun invoke(ctx: Context, view: View) {
        val actionButton = view.findViewById<TextView>(R.id.action)
        UIKit.gone(actionButton)
    }
}
