package com.zenvolix.xintai.module.home.personal.healthDoc

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.UIKit

/**
 * The action text view is hidden because this screen does not use it.
 */
internal object OtherHisFragmentInitializeClosure : (Context, View) -> Unit {
    override fun invoke(context: Context, view: View) {
        UIKit.gone(view.findViewById<TextView>(R.id.action))
    }
}
