/*
 * A NestedScrollView whose touch scrolling can be switched off at run time through one flag.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LockableNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    /**
     * When false, both overrides return false, so drags neither scroll this view nor are
     * intercepted from its children.
     */
    var scrollable = true

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return (scrollable && super.onTouchEvent(ev))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return (scrollable && super.onInterceptTouchEvent(ev))
    }
}
