/*
 * Draws a horizontal bar of four equal, differently colored segments, with a downward triangle
 * above the segment chosen by setCurrent. Colors come from styleable attributes, with defaults set
 * in code. onMeasure takes the full width from the spec and fixes the height from two dp
 * constants. onDraw paints the triangle first and then the bar. setCurrent maps a range code to a
 * 1-based segment and schedules a redraw; any other value hides the triangle.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.UIKit

class BloodFatsIndicatorBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    companion object {

        /**
         * These are the codes accepted by setCurrent; each maps to the segment with the same
         * number, counted from the left.
         */
        private const val NORMAL_RANGE = 1
        private const val LOW_RANGE = 2
        private const val HIGH_RANGE = 3
        private const val EXTREME_RANGE = 4
    }

    private var showBarLabel = false

    private var viewHeight = 0f
    private var viewWidth = 0f

    /**
     * A value from 1 to 4 selects the segment under the triangle; -1 means no triangle is drawn.
     */
    private var indicatorPos = -1

    /**
     * This is both the triangle's height and the thickness of the bar strip; the triangle is twice
     * this wide.
     */
    private val indicatorHeight = UIKit.getDp(8f)
    /**
     * This is the gap between the triangle's tip and the top of the bar strip.
     */
    private val distance = UIKit.getDp(4f)

    private val drawTextSize = UIKit.getDp(7f)

    private var lowText: String = ""
    private var midText: String = ""
    private var highText: String = ""
    private val textBounds: Rect = Rect()

    private var lowColor = forColor(R.color.label_4)
    private var normalColor = Color.parseColor("#FF4DBE85")
    private var highColor = Color.parseColor("#FFF3643A")
    private var extremeColor = forColor(R.color.label_error)

    private fun getLowLength(): Float = viewWidth * 0.187f
    private fun getNormalLength(): Float = viewWidth * 0.346f
    private fun getHighLength(): Float = viewWidth * 0.467f
    private fun getBlockLength(): Float = viewWidth / 4

    private val normalPaint: Paint
    private val lowPaint: Paint
    private val highPaint: Paint
    private val extremePaint: Paint
    private val textPaint: Paint

    private val textList: MutableList<String>

    init {

        // Colors are read by raw indices 0 to 3, in the order low, normal, high, extreme, and each
        // falls back to the same default used in its field initializer.
        context.obtainStyledAttributes(attrs, R.styleable.BloodFatsIndicatorBar).apply {
            lowColor = getColor(0, forColor(R.color.label_4))
            normalColor = getColor(1, Color.parseColor("#FF4DBE85"))
            highColor = getColor(2, Color.parseColor("#FFF3643A"))
            extremeColor = getColor(3, forColor(R.color.label_error))
            recycle()
        }

        normalPaint = Paint()
            .apply {
                isAntiAlias = true

                style = Paint.Style.FILL

                color = normalColor
            }

        lowPaint = Paint()
            .apply {
                isAntiAlias = true

                style = Paint.Style.FILL

                color = lowColor
            }

        highPaint = Paint()
            .apply {
                isAntiAlias = true

                style = Paint.Style.FILL

                color = highColor
            }

        extremePaint = Paint()
            .apply {
                isAntiAlias = true

                style = Paint.Style.FILL

                color = extremeColor
            }

        textPaint = Paint()
            .apply {
                isAntiAlias = true

                style = Paint.Style.FILL

                strokeWidth = UIKit.getDp(1f)
                textSize = drawTextSize
                textAlign = Paint.Align.LEFT
                // This paint also fills the indicator triangle, so the triangle takes the theme's
                // text_4 color.
                color = ResKit.forAttrColor(getContext(), R.attr.text_4)
            }

        textList = mutableListOf(
            forString(R.string.normal),
            forString(R.string.moderate_risk),
            forString(R.string.high_risk_bf),
            forString(R.string.extremely_high_risk)
        )

    }

    fun setCurrent(current: Int) {
        // Each known code maps to the same number; anything else becomes -1, which onDraw treats
        // as no triangle.
        indicatorPos = when (current) {
            NORMAL_RANGE -> {
                1
            }
            LOW_RANGE -> {
                2
            }
            HIGH_RANGE -> {
                3
            }
            EXTREME_RANGE -> {
                4
            }
            else -> -1
        }

        // postInvalidate allows this to be called from a non-UI thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The triangle and the bar never overlap, because the bar starts below indicatorHeight +
        // distance.
        if (indicatorPos in 1..4) {
            drawIndicator(canvas, indicatorPos)
        }

        drawBar(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()

        // The height ignores the spec. With 8 dp and 4 dp it comes to 24 dp, leaving 4 dp free
        // below a bar strip that ends at 20 dp.
        viewHeight = (indicatorHeight + distance) * 2

        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    private fun drawBar(canvas: Canvas) {
        val cornel = viewHeight / 2

        // Each segment is viewWidth / 4 wide. At 400 px the segments span 0-100, 100-200, 200-300
        // and 300-400 px, colored normal, low, high and extreme from left to right.
        canvas.drawRoundRect(
            0f, indicatorHeight + distance, getBlockLength(), indicatorHeight * 2 + distance,
            cornel, cornel,
            normalPaint
        )

        canvas.drawRoundRect(
            getBlockLength(), indicatorHeight + distance, getBlockLength() * 2, indicatorHeight * 2 + distance,
            cornel, cornel,
            lowPaint
        )

        canvas.drawRoundRect(
            getBlockLength() * 2, indicatorHeight + distance, getBlockLength() * 3, indicatorHeight * 2 + distance,
            cornel, cornel,
            highPaint
        )

        canvas.drawRoundRect(
            getBlockLength() * 3, indicatorHeight + distance, getBlockLength() * 4, indicatorHeight * 2 + distance,
            cornel, cornel,
            extremePaint
        )
    }

    private fun drawText(canvas: Canvas, flag: Boolean) {

        if (!flag) {
            return
        }

        for (index in 0 until 4) {
            val drawText = textList[index]
            val posX: Float = (getBlockLength() * index + getBlockLength() / 2) - textBounds.width() / 2
            val posY = viewHeight - distance

            textPaint.getTextBounds(drawText, 0, drawText.length, textBounds)
            canvas.drawText(drawText, posX, posY, textPaint)
        }
    }

    private fun drawIndicator(canvas: Canvas, position: Int) {
        // pointX stays -1 only for positions outside 1..4, which onDraw already filters out before
        // calling this.
        var pointX = -1f
        when (position) {
            1 -> {
                pointX = getBlockLength() / 2
            }
            2 -> {
                pointX = getBlockLength() + (getBlockLength() / 2)
            }
            3 -> {
                // The triangle is centered on its segment; for example, at 400 px wide, position 3
                // gives 100 * 2 + 50 = 250 px.
                pointX = getBlockLength() * 2 + (getBlockLength() / 2)
            }
            4 -> {
                pointX = getBlockLength() * 3 + (getBlockLength() / 2)
            }
        }

        if (pointX < 0) {
            return
        }

        val path = Path()
        // 在当前区段中心上方绘制朝下的指示三角形
        path.moveTo(pointX, indicatorHeight)
        // The base corners sit on the top edge, indicatorHeight to each side of the tip, so the
        // triangle is 8 dp tall and 16 dp wide.
        path.lineTo(pointX - indicatorHeight, 0f)
        path.lineTo(pointX + indicatorHeight, 0f)
        path.close()

        canvas.drawPath(path, textPaint)
    }

}
