// Stand-in for BRV (drake): a divider drawn between items from a drawable or a colour.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    var orientation: Int = RecyclerView.VERTICAL
    var startVisible = false
    var endVisible = false
    private var drawable: Drawable? = null
    private var size = 1

    fun setDrawable(@DrawableRes drawableRes: Int) {
        drawable = ContextCompat.getDrawable(context, drawableRes)
        val d = drawable ?: return
        val s = if (orientation == RecyclerView.VERTICAL) d.intrinsicHeight else d.intrinsicWidth
        if (s > 0) size = s
    }

    fun color(@ColorRes colorRes: Int) {
        drawable = ColorDrawable(ContextCompat.getColor(context, colorRes))
    }

    fun setDivider(width: Int) {
        size = width
    }

    private fun hasDivider(position: Int, count: Int, after: Boolean): Boolean =
        if (after) position < count - 1 || endVisible else position == 0 && startVisible

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val before = if (hasDivider(position, count, false)) size else 0
        val after = if (hasDivider(position, count, true)) size else 0
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, before, 0, after)
        else outRect.set(before, 0, after, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        val count = state.itemCount
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val tx = child.translationX.toInt()
            val ty = child.translationY.toInt()
            if (orientation == RecyclerView.VERTICAL) {
                if (hasDivider(position, count, false)) {
                    d.setBounds(child.left + tx, child.top + ty - size, child.right + tx, child.top + ty); d.draw(canvas)
                }
                if (hasDivider(position, count, true)) {
                    d.setBounds(child.left + tx, child.bottom + ty, child.right + tx, child.bottom + ty + size); d.draw(canvas)
                }
            } else {
                if (hasDivider(position, count, false)) {
                    d.setBounds(child.left + tx - size, child.top + ty, child.left + tx, child.bottom + ty); d.draw(canvas)
                }
                if (hasDivider(position, count, true)) {
                    d.setBounds(child.right + tx, child.top + ty, child.right + tx + size, child.bottom + ty); d.draw(canvas)
                }
            }
        }
    }
}
