package com.zenvolix.xintai.tools

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * List spacing: 16dp on both sides of every item and 12dp above it, plus 12dp under the last one.
 */
class PaddingItemDecoration(private val horizontal: Int = 16.dp, private val vertical: Int = 12.dp) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(horizontal, vertical, horizontal, if (position == last) vertical else 0)
    }
}

fun RecyclerView.addPaddingItemDecoration() {
    if (itemDecorationCount == 0) addItemDecoration(PaddingItemDecoration())
}

@JvmName("addPaddingItemDecorationTo")
fun addPaddingItemDecoration(recyclerView: RecyclerView) = recyclerView.addPaddingItemDecoration()

val Int.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics).toInt()

fun Float.dpToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

fun dp(view: View, value: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), view.resources.displayMetrics).toInt()

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.hide() = gone()

fun View.show() = visible()

fun View.click(action: (View) -> Unit) = setOnClickListener(action)

// Compound drawables by resource id; null leaves that side empty.
fun android.widget.TextView.setDrawable(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(left ?: 0, top ?: 0, right ?: 0, bottom ?: 0)

fun android.widget.TextView.setDrawables(start: Int) = setDrawable(left = start)

fun bmpToByteArray(bitmap: android.graphics.Bitmap, needRecycle: Boolean): ByteArray {
    val out = java.io.ByteArrayOutputStream()
    bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out)
    if (needRecycle) bitmap.recycle()
    return out.toByteArray()
}

fun Float.formatDecimal(decimals: Int): String = DecimalFormatter.format(this, decimals)
