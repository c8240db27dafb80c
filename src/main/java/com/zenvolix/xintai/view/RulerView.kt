package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import app.res.StyleableRes
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Horizontal ruler picker: gradations from minValue to maxValue, one every gradationUnit, a long
 * one with its number every numberPerCount; the value under the centre indicator is picked by
 * dragging or flinging and snaps to the nearest gradation.
 */
class RulerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var minValue = 0f
    private var maxValue = 100f
    private var current = 0f
    private var gradationUnit = 1f
    private var numberPerCount = 10
    private val gradationGap: Float
    private val gradationNumberGap: Float
    private val shortLen: Float
    private val longLen: Float
    private val indicatorLen: Float
    private val bgColor: Int
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    private val shortLineWidth: Float
    private val longLineWidth: Float

    /** Scroll offset in pixels from minValue. */
    private var offset = 0f
    private val scroller = OverScroller(context)
    private var velocityTracker: VelocityTracker? = null
    private var lastX = 0f
    private var holdGesture = false
    private var listener: ((Float) -> Unit)? = null
    private var dragListener: ((Boolean) -> Unit)? = null

    init {
        fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)
        val a = context.obtainStyledAttributes(attrs, StyleableRes.RulerView, defStyleAttr, 0)
        bgColor = a.getColor(StyleableRes.RulerView_bgColor, Color.TRANSPARENT)
        minValue = a.getFloat(StyleableRes.RulerView_minValue, minValue)
        maxValue = a.getFloat(StyleableRes.RulerView_maxValue, maxValue)
        current = a.getFloat(StyleableRes.RulerView_currentValue, minValue)
        gradationUnit = a.getFloat(StyleableRes.RulerView_gradationUnit, gradationUnit)
        numberPerCount = a.getInt(StyleableRes.RulerView_numberPerCount, numberPerCount)
        gradationGap = a.getDimension(StyleableRes.RulerView_gradationGap, dp(10f))
        gradationNumberGap = a.getDimension(StyleableRes.RulerView_gradationNumberGap, dp(8f))
        shortLen = a.getDimension(StyleableRes.RulerView_shortGradationLen, dp(16f))
        longLen = a.getDimension(StyleableRes.RulerView_longGradationLen, dp(28f))
        shortLineWidth = a.getDimension(StyleableRes.RulerView_shortLineWidth, dp(1f))
        longLineWidth = a.getDimension(StyleableRes.RulerView_longLineWidth, dp(1.5f))
        indicatorLen = a.getDimension(StyleableRes.RulerView_indicatorLineLen, dp(36f))
        indicatorPaint.strokeWidth = a.getDimension(StyleableRes.RulerView_indicatorLineWidth, dp(3f))
        indicatorPaint.color = a.getColor(StyleableRes.RulerView_indicatorLineColor, Color.GREEN)
        linePaint.color = a.getColor(StyleableRes.RulerView_gradationColor, Color.LTGRAY)
        textPaint.color = a.getColor(StyleableRes.RulerView_textColor, Color.BLACK)
        textPaint.textSize = a.getDimension(StyleableRes.RulerView_textSize, dp(14f))
        a.recycle()
        offset = valueToOffset(current)
    }

    /** The picked value; setting it moves the ruler there. */
    @set:JvmName("assignValue")
    var value: Float
        get() = current
        set(v) = setValue(v)

    @get:JvmName("currentValueOf")
    val currentValue: Float get() = current

    fun getCurrentValue(): Float = current

    fun setCurrentValue(value: Float) = setValue(value)

    fun setValue(value: Float) {
        current = snap(value.coerceIn(minValue, maxValue))
        offset = valueToOffset(current)
        invalidate()
        listener?.invoke(current)
    }

    fun setValue(min: Float, max: Float, value: Float, unit: Float, perCount: Int) {
        minValue = min
        maxValue = max
        gradationUnit = unit
        numberPerCount = perCount
        setValue(value)
    }

    fun setOnValueChangedListener(listener: (Float) -> Unit) {
        this.listener = listener
    }

    /** Told true when a drag on the ruler starts and false when it ends. */
    fun setOnViewDragListener(listener: (Boolean) -> Unit) {
        dragListener = listener
    }

    /** Keeps parents (scroll views, pagers) from taking the drag away from the ruler. */
    fun alwaysGetGesture() {
        holdGesture = true
    }

    private fun count() = ((maxValue - minValue) / gradationUnit).roundToInt()
    private fun valueToOffset(v: Float) = (v - minValue) / gradationUnit * gradationGap
    private fun offsetToValue(o: Float) = snap(minValue + (o / gradationGap).roundToInt() * gradationUnit)
    private fun snap(v: Float): Float {
        val steps = ((v - minValue) / gradationUnit).roundToInt()
        // Rounded to 2 decimals so units like 0.1 do not show float noise.
        return ((minValue + steps * gradationUnit) * 100).roundToInt() / 100f
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(bgColor)
        val centerX = width / 2f
        val first = ((offset - centerX) / gradationGap).toInt().coerceAtLeast(0)
        val last = ((offset + centerX) / gradationGap).toInt() + 1
        for (i in first..minOf(last, count())) {
            val x = centerX + i * gradationGap - offset
            val long = numberPerCount > 0 && i % numberPerCount == 0
            linePaint.strokeWidth = if (long) longLineWidth else shortLineWidth
            canvas.drawLine(x, 0f, x, if (long) longLen else shortLen, linePaint)
            if (long) {
                val number = snap(minValue + i * gradationUnit)
                val text = if (number % 1f == 0f) number.toInt().toString() else number.toString()
                canvas.drawText(text, x, longLen + gradationNumberGap + textPaint.textSize, textPaint)
            }
        }
        canvas.drawLine(centerX, 0f, centerX, indicatorLen, indicatorPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                lastX = event.x
                if (holdGesture) parent?.requestDisallowInterceptTouchEvent(true)
                dragListener?.invoke(true)
            }
            MotionEvent.ACTION_MOVE -> {
                moveBy(lastX - event.x)
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracker.computeCurrentVelocity(1000, ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat())
                val vx = tracker.xVelocity
                if (abs(vx) > ViewConfiguration.get(context).scaledMinimumFlingVelocity) {
                    scroller.fling(offset.toInt(), 0, -vx.toInt(), 0, 0, valueToOffset(maxValue).toInt(), 0, 0)
                    postInvalidateOnAnimation()
                } else {
                    settle()
                }
                tracker.recycle()
                velocityTracker = null
                dragListener?.invoke(false)
            }
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.currX.toFloat()
            updateValue()
            if (scroller.isFinished) settle() else postInvalidateOnAnimation()
        }
    }

    private fun moveBy(dx: Float) {
        offset = (offset + dx).coerceIn(0f, valueToOffset(maxValue))
        updateValue()
    }

    private fun updateValue() {
        val v = offsetToValue(offset)
        if (v != current) {
            current = v
            listener?.invoke(current)
        }
        invalidate()
    }

    private fun settle() {
        offset = valueToOffset(current)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (longLen + gradationNumberGap + textPaint.textSize * 1.5f).toInt().coerceAtLeast(indicatorLen.toInt()) + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
    }
}
