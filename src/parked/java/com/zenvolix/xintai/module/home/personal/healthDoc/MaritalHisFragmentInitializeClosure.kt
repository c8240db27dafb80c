package com.zenvolix.xintai.module.home.personal.healthDoc

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.UIKit

/**
 * 隐藏视图中的 action 按钮
 */
internal object MaritalHisFragmentInitializeClosure : (Context, View) -> Unit {
    /**
     * Runs once against the fragment's root view and only hides the action button; it assumes the
     * layout contains a TextView with that id.
     */
    override fun invoke(context: Context, view: View) {
        UIKit.gone(view.findViewById<TextView>(R.id.action))
    }

}
