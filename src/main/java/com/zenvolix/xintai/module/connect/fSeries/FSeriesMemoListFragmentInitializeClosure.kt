/*
 * Initializer callback that finds the view with id action inside the given view and makes it
 * invisible; context is unused.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.content.Context
import android.view.View

import com.zenvolix.xintai.R
import com.jstudio.jkit.invisible

internal object FSeriesMemoListFragmentInitializeClosure : (Context, View) -> Unit {
    override fun invoke(context: Context, view: View) {
        (view.findViewById<View>(R.id.action)).invisible()
    }
}
