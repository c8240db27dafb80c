/*
 * Draws a horizontal bar split into five equal coloured segments, with a text label centred under
 * each one, to show where a VO2 max level falls. It has two modes: a rough mode that draws every
 * segment in its colour with a triangle above the chosen segment, and a precise mode that fills
 * the bar from the left up to a fractional ratio and marks the end with a vertical line. The
 * setters turn a level or an index into indicatorXRatio and indicatorPos and pick a paint, and
 * onDraw reads them through preciseFlag. The animated setters drive the public indicator property
 * from 0 with an ObjectAnimator, and each frame of that animation redraws in precise mode.
 */
package com.zenvolix.xintai.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.UIKit
import kotlin.math.abs

class VO2MaxIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    //区段位置 0最差，1-4普通，5极好(区段长度5)
    private var indicatorXRatio = 0f
    /**
     * Chooses which draw routine onDraw uses: true for the partial fill, false for the coloured
     * segments with an arrow.
     */
    private var preciseFlag = false

    private var viewHeight = 0f
    private var viewWidth = 0f

    //最终确定定位的位置（0-5）
    private var indicatorPos = -1
    /**
     * Used both as the height of the arrow triangle and as half its base width.
     */
    private val indicatorSize = UIKit.getDp(8f)
    private val drawTextSize = UIKit.getDp(13f)
    private val textBounds = Rect()
    private val blockHeight = UIKit.getDp(10f)
    /**
     * This is in raw pixels, since it is not passed through getDp; it insets the bar ends and sets
     * half the gap width between segments.
     */
    private val blockPadding = 1.5f
    /**
     * Sets the vertical gaps: one between the arrow and the bar, and two more that onMeasure adds
     * to the height around the labels.
     */
    private var interval = UIKit.getDp(8f)

    /**
     * The order matches blockPaintList, so label i sits under the segment drawn with paint i, with
     * the lowest level on the left.
     */
    private val textList = listOf(
        forString(R.string.atrocious),
        forString(R.string.fairly),
        forString(R.string.fine),
        forString(R.string.very_good),
        forString(R.string.excellent)
    )

    private val barBgPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = forColor(R.color.windowBg_1)
    }
    /**
     * The SRC_IN mode on this paint and the segment paints means they only cover pixels already
     * drawn in the layer that drawRoughlyVo2MaxIndicator saves, so the square segment rectangles
     * take the rounded shape of the background bar.
     */
    private val invalidPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = forColor(R.color.windowBg_2)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private val atrociousPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = forColor(R.color.label_error)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private val fairlyPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = forColor(R.color.label_warning)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private val finePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = forColor(R.color.label_8)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private val veryGoodPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = forColor(R.color.label_9)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private val excellentPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = forColor(R.color.label_5)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private val textPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = UIKit.getDp(1f)
        textSize = drawTextSize
        textAlign = Paint.Align.LEFT
        color = ResKit.forAttrColor(context, R.attr.text_4)
    }
    private val indicatorPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = ResKit.forAttrColor(context, R.attr.text_1)
    }

    /**
     * Stays null until a level is set; in that case the precise fill falls back to invalidPaint.
     */
    private var currentPaint: Paint? = null
    private val blockPaintList = listOf(atrociousPaint, fairlyPaint, finePaint, veryGoodPaint,excellentPaint)


    /**
     * For example, a measured width of 500 px gives 100 px per segment. Both the segment edges and
     * the label centres use this value.
     */
    private fun getBlockLength(): Float {
        return viewWidth / 5
    }

    fun setVo2MaxValue(sex: Int, age: Int, value: Double, preciseFlag: Boolean = false) {
        // The level from the store is used as-is for the ratio and truncated for the segment, so a
        // level of 2.7 fills 54% of the bar in precise mode and puts the arrow on segment 2.
        this.indicatorXRatio = UserConfigMMKV.getUserVO2MaxLevel(sex, age, value).toFloat()
        this.preciseFlag = preciseFlag
        this.indicatorPos = this.indicatorXRatio.toInt()
        currentPaint = blockPaintList[abs(indicatorPos)]
        postInvalidate()
    }

    private val propertyName = "indicator"
    private var oa = ObjectAnimator.ofFloat()
    fun setVo2MaxValueWithAnimation(sex: Int, age: Int, value: Double) {
        // The level is truncated and then 0.5 is added, so the fill stops at the middle of a
        // segment. For example, level 2.7 gives 2.5, and level 5 gives 5.5, which is then clamped
        // to 4.5 so the fill stays in the last segment.
        this.indicatorXRatio =
            UserConfigMMKV.getUserVO2MaxLevel(sex, age, value).toInt() + 0.5f
        if (indicatorXRatio >= 5f) {
            indicatorXRatio = 4.5f
        }
        if (value < 0) {
            indicatorXRatio = 0f
        }
        this.indicatorPos = this.indicatorXRatio.toInt()
        preciseFlag = true
        currentPaint = blockPaintList[abs(indicatorPos)]
        // The animator sets the indicator property through its generated setIndicator, going from
        // 0 to the target ratio over 600 ms.
        oa = ObjectAnimator.ofFloat(this, propertyName, 0f, indicatorXRatio)
        oa.duration = 600
        oa.start()
    }

    fun setIndexLocation(index: Int) {
        // The index is the level from 1 (best) to 5 (worst), so index 1 maps to position 4 and
        // index 5 maps to position 0.
        this.indicatorXRatio = 5 - index.toFloat()
        this.indicatorPos = 5 - index
        this.preciseFlag = false
        postInvalidate()
    }

    fun setIndexLocationWithAnimation(index: Int) {
        // For example, index 2 gives a ratio of 3.5 and segment 3. An index below 0 resets both to
        // 0.
        this.indicatorXRatio = 5 - index + 0.5f
        this.indicatorPos = 5 - index
        if (index < 0) {
            indicatorXRatio = 0f
            indicatorPos = 0
        }
        preciseFlag = true
        currentPaint = blockPaintList[abs(indicatorPos)]
        oa = ObjectAnimator.ofFloat(this, propertyName, 0f, indicatorXRatio)
        oa.duration = 600
        oa.start()
    }


    /**
     * Each frame of the animation writes here. The setter keeps indicatorPos in step with the
     * truncated ratio and forces precise mode before it invalidates.
     */
    var indicator: Float
        get() = indicatorXRatio
        set(indicatorIndex) {
            indicatorXRatio = indicatorIndex
            indicatorPos = indicatorIndex.toInt()
            preciseFlag = true
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        // The height is fixed and ignores the height spec. For example, 8 + 10 + 13 + 3 × 8 gives
        // 55 dp.
        viewHeight = indicatorSize + blockHeight + drawTextSize + 3 * interval
        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (preciseFlag) {
            this.drawPreciseVo2MaxIndicator(canvas)
        } else {
            this.drawRoughlyVo2MaxIndicator(canvas)
        }

        drawTextContent(canvas)
    }

    //粗略模式（绘制色块而不是进度）
    private fun drawRoughlyVo2MaxIndicator(canvas: Canvas) {
        canvas.saveLayer(0f, 0f, viewWidth, viewHeight, null)
        val top = indicatorSize + interval
        val bottom = top + blockHeight
        canvas.drawRoundRect(
            blockPadding,
            top,
            viewWidth - blockPadding,
            bottom,
            blockHeight / 2,
            blockHeight / 2,
            barBgPaint
        )
        for (i in 0 until 5) {
            val left = i * getBlockLength() + blockPadding
            val right = (i + 1) * getBlockLength() - blockPadding

            canvas.drawRect(left, top, right, bottom, blockPaintList[i])

        }
        // The -1 default fails this check, so no arrow is drawn until a position is set.
        if (indicatorPos in 0..5) {
            // The arrow is centred on its segment; with position 2 and 100 px segments it sits at
            // x = 250, with its point down at y = indicatorSize and its base along the top edge.
            val arrowLocation = indicatorPos * getBlockLength() + getBlockLength() / 2
            val indicatorPath = Path()
            indicatorPath.moveTo(arrowLocation, indicatorSize)
            indicatorPath.lineTo(arrowLocation - indicatorSize, 0f)
            indicatorPath.lineTo(arrowLocation + indicatorSize, 0f)
            indicatorPath.close()
            canvas.drawPath(indicatorPath, indicatorPaint)
        }
        canvas.restore()
    }

    //精准模式（绘制进度区间）
    private fun drawPreciseVo2MaxIndicator(canvas: Canvas) {
        val top = indicatorSize + interval
        val bottom = top + blockHeight
        // The ratio is scaled over the inner bar width. For example, a 500 px width and a ratio of
        // 2.5 give 497 × 0.5 = 248.5 px. A ratio of 0 or less leaves only the left inset.
        val indicatorRight =
            if (indicatorXRatio > 0) (viewWidth - blockPadding * 2) * (indicatorXRatio / 5) else blockPadding

        canvas.drawRect(
            blockPadding,
            top,
            indicatorRight,
            bottom,
            currentPaint ?: invalidPaint
        )
        canvas.drawRect(
            indicatorRight,
            top,
            viewWidth - blockPadding,
            bottom,
            invalidPaint
        )
        // These four background-coloured strips, each 2 × blockPadding wide, cover the boundaries
        // between segments so that the fill still reads as five blocks.
        for (i in 1 until 5) {
            canvas.drawRect(
                i * getBlockLength() - blockPadding,
                top,
                i * getBlockLength() + blockPadding,
                bottom,
                barBgPaint
            )
        }

        // A negative ratio leaves out the marker line, while the bar and the dividers are still
        // drawn.
        if (indicatorXRatio < 0) {
            return
        }
        canvas.drawLine(
            indicatorRight,
            0f,
            indicatorRight,
            indicatorSize + interval + blockHeight,
            textPaint
        )
    }

    private fun drawTextContent(canvas: Canvas) {
        for (i in 0 until 5) {
            textPaint.getTextBounds(textList[i], 0, textList[i].length, textBounds)
            val left =
                i * getBlockLength() + getBlockLength() / 2 - textBounds.width() / 2
            // Each label's baseline sits half a text height plus one interval above the bottom of
            // the view; its x position is centred in its segment using the measured text width.
            val top = viewHeight - textBounds.height() / 2 - interval
            canvas.drawText(textList[i], left, top, textPaint)
        }
    }
}
