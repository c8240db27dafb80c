/*
 * Draws a horizontal sleep-stage bar from a string with one character per time unit. The string is
 * reduced to a count per stage, and each stage with a non-zero count is drawn as one contiguous
 * segment whose width is proportional to that count. setSleepLine, or setNapSleepLine (which
 * builds an all-'4' string), fills formatSleepList and sleepLine and then invalidates. onDraw
 * reads both, together with the size saved by onMeasure. Drawing happens in an offscreen layer, so
 * the blend modes of the bar and shading paints only mix with this view's own pixels.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.zenvolix.xintai.tools.DimenUtils
import com.zenvolix.xintai.tools.ResourceUtils
import app.res.ColorRes

class NewSleepBar  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    // 存储睡眠状态的列表
    private var formatSleepList = MutableList(5) {0};
    // 睡眠状态的字符表示
    private var sleepLine = ""

    // 总宽度和总高度
    private var viewWidth = 0f;
    /**
     * Both sizes are written only by onMeasure, so they stay 0 until the first measure pass.
     */
    private var viewHeight = 0f;

    // 计算每个矩形的宽度
    private val rectWidth: Float
        get() = (viewWidth - 8f).div(sleepLine.length)

    // 条形图表高度和渐变高度
    private val barHeight = DimenUtils.dpToPx(8f)
    /**
     * gradientHeight only sets the shader's extent; the shaded rectangle runs down to viewHeight,
     * and CLAMP repeats the edge colour past it.
     */
    private val gradientHeight = DimenUtils.dpToPx(30f)

    // 用于渐变色的着色器
    private val lowGradient = LinearGradient(0f, 0f, 0f, gradientHeight, ResourceUtils.getColor(ColorRes.sleep_low66), ResourceUtils.getColor(ColorRes.sleep_low66), Shader.TileMode.CLAMP)
    /**
     * Like the others, this shader uses the same start and end colour, so its fill is a flat tint.
     */
    private val deepGradient = LinearGradient(0f, 0f, 0f, gradientHeight, ResourceUtils.getColor(ColorRes.sleep_deep66), ResourceUtils.getColor(ColorRes.sleep_deep66), Shader.TileMode.CLAMP)
    private val remGradient = LinearGradient(0f, 0f, 0f, gradientHeight, ResourceUtils.getColor(ColorRes.sleep_rem66), ResourceUtils.getColor(ColorRes.sleep_rem66), Shader.TileMode.CLAMP)
    private val awakeGradient = LinearGradient(0f, 0f, 0f, gradientHeight, ResourceUtils.getColor(ColorRes.sleep_awake66), ResourceUtils.getColor(ColorRes.sleep_awake66), Shader.TileMode.CLAMP)
    private val napGradient = LinearGradient(0f, 0f, 0f, gradientHeight, ResourceUtils.getColor(ColorRes.sleep_mini66), ResourceUtils.getColor(ColorRes.sleep_mini66), Shader.TileMode.CLAMP)


    // 用于绘制条形图的画笔
    private val barPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = ResourceUtils.getColor(ColorRes.md_theme_primary)
        // SRC_IN keeps bar pixels only where the layer already has content, so the bar is clipped
        // to the background strip drawn first in onDraw.
        xfermode =  PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    // 用于绘制背景的画笔
    private val bgPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = ResourceUtils.getColor(ColorRes.windowBg_1)
    }
    // 用于绘制渐变色的画笔
    private val gradientPaint =  Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        // DST_OVER paints behind what is already in the layer, so the tint never covers the part
        // of the bar it overlaps.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
    }

    // 根据睡眠状态返回矩形颜色
    private fun getColor(char: Char) = when (char) {
        '0' -> ResourceUtils.getColor(ColorRes.sleep_low)
        '1' -> ResourceUtils.getColor(ColorRes.sleep_deep)
        '3' -> ResourceUtils.getColor(ColorRes.sleep_rem)
        '2' -> ResourceUtils.getColor(ColorRes.sleep_awake)
        else -> ResourceUtils.getColor(ColorRes.sleep_mini)
    }

    // 根据睡眠状态返回着色器
    private fun getShader(char: Char) = when (char) {
        '0' -> lowGradient
        '1' -> deepGradient
        '3' -> remGradient
        '2' -> awakeGradient
        else -> napGradient
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 创建临时层以便后续合成
        canvas.saveLayer(0f, 0f, viewWidth, viewHeight, null)
        // 绘制背景
        canvas.drawRect(0f, 0f, viewWidth, barHeight, bgPaint)
        // 记录当前绘制位置
        var currentX = 0f

        // 遍历保存的矩形信息并绘制
        formatSleepList.forEachIndexed { index, value ->
            if (value == 0) return@forEachIndexed
            // rectWidth reserves 8 px for four 2 px gaps between up to five segments; a 408 px
            // view and a 100-character line give 4 px per unit, so a count of 25 is 100 px wide.
            val nextX = currentX + (value * rectWidth)

            //渐变色
            gradientPaint.shader = getShader(listOf('1', '0', '3', '2', '4')[index])
            // This alpha scales the shader colour down to a faint tint.
            gradientPaint.alpha = 0x30
            // Starting at barHeight/2 tucks the tint under the lower half of the bar.
            canvas.drawRect(currentX, barHeight/2, nextX, viewHeight, gradientPaint)

            // This stage order must match the order in which setSleepLine writes the counts, or
            // segments get another stage's colour.
            barPaint.color = getColor(listOf('1', '0', '3', '2', '4')[index])
            canvas.drawRect(currentX, 0f, nextX, barHeight, barPaint)

            // Each drawn segment is followed by a 2 px gap; skipped stages add none.
            currentX = nextX + 2
        }
        // Restoring composites the layer onto the view's canvas.
        canvas.restore()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The spec sizes are used as given, whatever the measure mode.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat();
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat();
        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt());
    }

    // 设置午睡睡眠线
    fun setNapSleepLine(seconds: Int) {
        // Integer division drops leftover seconds: 150 s gives 2 and the string "44". Under 60 s,
        // the current line is kept.
        val minutes = runCatching { seconds / 60 }.getOrDefault(0);
        if (minutes == 0) return

        val sleep = List(minutes) { "4" }.joinToString(separator = "")
        sleepLine = sleep
        setSleepLine(sleep)
    }

    // 设置睡眠线
    fun setSleepLine(sleep: String) {
        sleepLine = sleep
        val chars = sleep.toList()
        // 重置状态列表
        for (index in 0..4) {
            // Index 4 must be 0 before the sum below, or the previous fifth count would be
            // subtracted.
            formatSleepList[index] = 0;
        }
        // 更新睡眠状态计数
        formatSleepList[0] = chars.count { it == '1' }
        // For "1100322", the counts become [2, 2, 1, 2, 0].
        formatSleepList[1] = chars.count { it == '0' }
        formatSleepList[2] = chars.count { it == '3' }
        formatSleepList[3] = chars.count { it == '2' }
        // Every other character (the nap's '4') is counted into the fifth entry.
        formatSleepList[4] = chars.size - formatSleepList.sum()
        // 重绘视图
        invalidate()
    }

}
