package com.zenvolix.xintai.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.res.StyleableRes
import app.ui.binding.AppBarBinding
import com.bumptech.glide.Glide
import com.zenvolix.xintai.R

/**
 * Title bar: back icon, centred title, optional close icon (showClose) and a right icon.
 * barStyle 1 draws it without a background over the screen beneath.
 */
class LmAppBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = AppBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.LmAppBar, 0, 0)
        val style = typedArray.getInt(StyleableRes.LmAppBar_barStyle, 0)
        val showClose = typedArray.getBoolean(StyleableRes.LmAppBar_showClose, false)
        typedArray.recycle()
        setStyle(style)
        // The spacer mirrors the close icon so the title stays centred.
        binding.appClose.visibility = if (showClose) View.VISIBLE else View.GONE
        binding.appClose2.visibility = if (showClose) View.INVISIBLE else View.GONE
        binding.appRightIcon.visibility = View.GONE
        binding.appRightTv.visibility = View.GONE
        // This bar's back is appBack; appBarLeftButton, at the same spot, is the back of pages that include view_app_bar.
        binding.appBack.visibility = View.VISIBLE
        binding.root.findViewById<View>(R.id.appBarLeftButton).visibility = View.GONE
        binding.appBack.setOnClickListener { (context as? Activity)?.onBackPressed() }
        binding.appClose.setOnClickListener { (context as? Activity)?.finish() }
    }

    /** A title bar spans the width it is given, also where a layout declares it wrap_content. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY) else widthMeasureSpec
        super.onMeasure(width, heightMeasureSpec)
    }

    fun setStyle(style: Int) {
        if (style == 1) binding.container.setBackgroundColor(Color.TRANSPARENT)
    }

    fun setTitle(@StringRes titleRes: Int) {
        binding.appTitle.setText(titleRes)
    }

    fun setTitle(title: String?) {
        binding.appTitle.text = title
    }

    fun showBackIcon(show: Boolean) {
        binding.appBack.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun setRightIcon(@DrawableRes iconRes: Int) {
        binding.appRightIcon.visibility = View.VISIBLE
        binding.appRightIcon.setImageResource(iconRes)
    }

    fun setRightIcon(iconUrl: String?) {
        binding.appRightIcon.visibility = View.VISIBLE
        Glide.with(binding.appRightIcon).load(iconUrl).into(binding.appRightIcon)
    }

    fun onRightIconClick(block: () -> Unit) {
        binding.appRightIcon.setOnClickListener { block() }
    }

    fun onAppBackIconClick(block: () -> Unit) {
        binding.appBack.setOnClickListener { block() }
    }
}
