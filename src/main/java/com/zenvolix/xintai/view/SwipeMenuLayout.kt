package com.zenvolix.xintai.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import app.res.StyleableRes
import kotlin.math.abs

/**
 * List row whose first child is the content and whose other children are menu buttons, revealed
 * by swiping the row sideways (to the left, or to the right with leftSwipe). swipeEnable turns
 * swiping off; with ios a row that is open takes the next touch to close itself.
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    var isSwipeEnable: Boolean
    var isIos: Boolean
    var isLeftSwipe: Boolean
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val scroller = OverScroller(context)
    private var menuWidth = 0
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableRes.SwipeMenuLayout, defStyleAttr, 0)
        isIos = a.getBoolean(StyleableRes.SwipeMenuLayout_ios, true)
        isLeftSwipe = a.getBoolean(StyleableRes.SwipeMenuLayout_leftSwipe, true)
        isSwipeEnable = a.getBoolean(StyleableRes.SwipeMenuLayout_swipeEnable, true)
        a.recycle()
        isClickable = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        var width = 0
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                width = child.measuredWidth
                height = child.measuredHeight
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
                menuWidth += child.measuredWidth
            }
        }
        setMeasuredDimension(resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        var right = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (i == 0) {
                child.layout(left, paddingTop, left + child.measuredWidth, paddingTop + child.measuredHeight)
                left += child.measuredWidth
            } else if (isLeftSwipe) {
                child.layout(left, paddingTop, left + child.measuredWidth, paddingTop + child.measuredHeight)
                left += child.measuredWidth
            } else {
                child.layout(right - child.measuredWidth, paddingTop, right, paddingTop + child.measuredHeight)
                right -= child.measuredWidth
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipeEnable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
                // An open row takes a tap on its content to close itself.
                if (isIos && scrollX != 0 && isOnContent(ev.x)) return true
            }
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipeEnable) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = ev.x; lastX = ev.x }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(ev.x - downX) > touchSlop) dragging = true
                if (dragging) {
                    scrollTo(clamp(scrollX + (lastX - ev.x).toInt()), 0)
                    lastX = ev.x
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    if (abs(scrollX) > menuWidth / 2) smoothExpand() else smoothClose()
                } else if (scrollX != 0) {
                    smoothClose()
                } else if (ev.actionMasked == MotionEvent.ACTION_UP) {
                    performClick()
                }
                dragging = false
            }
        }
        return true
    }

    private fun isOnContent(x: Float): Boolean = if (isLeftSwipe) x < width - scrollX else x > -scrollX

    private fun clamp(x: Int): Int = if (isLeftSwipe) x.coerceIn(0, menuWidth) else x.coerceIn(-menuWidth, 0)

    fun smoothExpand() {
        val target = if (isLeftSwipe) menuWidth else -menuWidth
        scroller.startScroll(scrollX, 0, target - scrollX, 0)
        postInvalidateOnAnimation()
    }

    fun smoothClose() {
        scroller.startScroll(scrollX, 0, -scrollX, 0)
        postInvalidateOnAnimation()
    }

    /** Closes the menu at once, without animation. */
    fun quickClose() {
        scroller.forceFinished(true)
        scrollTo(0, 0)
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidateOnAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        quickClose()
        super.onDetachedFromWindow()
    }
}
