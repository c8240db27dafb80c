package com.zenvolix.xintai.module.connect.sSeries

import android.content.Context
import android.view.View
import com.zenvolix.xintai.R
import com.jstudio.jkit.UIKit

/**
 * Hides the action view but keeps it in the layout, so the empty-state view keeps its height and
 * position.
 */
object ListEmptyActionHider : (Context, View) -> Unit {
    override fun invoke(context: Context, view: View) {
        UIKit.invisible(view.findViewById<View>(R.id.action))
    }
}
