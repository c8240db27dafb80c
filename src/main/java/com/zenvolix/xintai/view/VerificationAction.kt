package com.zenvolix.xintai.view

/**
 * Configuration contract for a verification-code input that is drawn as a row of boxes with bottom
 * lines.
 */
interface VerificationAction {
    /**
     * 设置点之间的间隔
     *
     * @param margin 点之间的间距
     */
    fun setVerCodeMargin(margin: Int)

    /**
     * 设置每个框的正常状态背景
     *
     * @param bottomNormalColor
     */
    fun setBottomNormalColor(bottomNormalColor: Int)

    /**
     * 设置每个框的底部选中的颜色
     *
     * @param bottomSelectedColor 每个框的底部选中的颜色
     */
    fun setBottomSelectedColor(bottomSelectedColor: Int)

    /**
     * 设置每个框的底部高度
     *
     * @param bottomLineHeight 框底部的高度
     */
    fun setBottomLineHeight(bottomLineHeight: Int)

    /**
     * 选中后的背景
     *
     * @param selectedBackground
     */
    fun setSelectedBackgroundColor(selectedBackground: Int)

    /**
     * 设置验证码的位数
     *
     * @param figures 验证码的位数
     */
    fun setFigures(figures: Int)//设置验证码位数

    fun setOnVerificationCodeChangedListener(listener: OnVerificationCodeChangedListener?)


    interface OnVerificationCodeChangedListener {
        // Same arguments as a text change callback: the current text, and where and how many
        // characters were replaced.
        fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int)
        // Called once the entered code reaches the configured number of figures.
        fun onInputCompleted(s: CharSequence?)
    }
}
