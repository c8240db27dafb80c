/*
 * Shows an avatar either as a loaded image or as up to two characters drawn over a gradient
 * background. The two auto overloads make this choice for a User or a Relative. A non-empty avatar
 * URL is loaded through ImageKit and clears the text. Otherwise the first non-empty name field
 * goes through setText, and when there is none the default image is shown. onDraw then paints
 * textToDraw centered over whatever image is set.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.Relative
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.image.ImageKit
import com.google.android.material.imageview.ShapeableImageView

class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ShapeableImageView(context, attrs, defStyleAttr) {

    companion object {

        /**
         * This paint is shared by every instance; onDraw resets its textSize from each view's own
         * width before drawing.
         */
        val textPaint: Paint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.FILL
            strokeWidth = 3f
            isFilterBitmap = true
            textAlign = Paint.Align.CENTER
        }

        /**
         * setText indexes this list with a value from 0 to 5, so it must hold at least six
         * entries.
         */
        val backgrounds = arrayListOf(
            R.drawable.gradient_avatar_bg_a,
            R.drawable.gradient_avatar_bg_b,

            R.drawable.gradient_avatar_bg_d,
            R.drawable.gradient_avatar_bg_e,
            R.drawable.gradient_avatar_bg_c,
            R.drawable.gradient_avatar_bg_f
        )
    }

    private var textBounds: Rect? = null
    private var textToDraw = ""

    fun setText(text: String) {
        if (text.isEmpty()) {
            this.textToDraw = ""
            setImageResource(R.mipmap.img_default_avatar)
        } else {
            // A Char's hash is its non-negative code unit, so the remainder stays in 0..5, and the
            // same first character always gets the same background.
            val index: Int = text.first().hashCode() % 6
            setImageResource(backgrounds[index])
            // Only the first two characters are kept; for example, "abcd" becomes "ab".
            this.textToDraw = if (text.length > 2) text.substring(0, 2) else text
            postInvalidate()
        }
    }

    fun auto(user: User?) {
        if (user == null) {
            return
        }
        var value = ""
        if (user.avatar.isNullOrEmpty()) {
            if (!user.nickName.isNullOrEmpty()) {
                value = user.nickName!!
            }
            // The fallback order is nickName, then userName, then relation; the first non-empty
            // one is used.
            if (value.isEmpty() && !user.userName.isNullOrEmpty()) {
                value = user.userName!!
            }
            if (value.isEmpty() && !user.relation.isNullOrEmpty()) {
                value = user.relation!!
            }
            if (value.isEmpty()) {
                textToDraw = ""
                setImageResource(R.mipmap.img_default_avatar)
            } else {
                setText(value)
            }
        } else {
            ImageKit.loadOssUrl(ImageKit.with(context), user.avatar)
                .override(measuredWidth)
                .avatar()
                .centerCrop()
                .into(this)
            // Clearing the text keeps onDraw from painting characters over the loaded photo.
            textToDraw = ""
        }
    }

    fun auto(relative: Relative?) {
        if (relative == null) {
            return
        }
        var value = ""
        if (relative.avatar.isNullOrEmpty()) {
            if (!relative.nickName.isNullOrEmpty()) {
                value = relative.nickName!!
            }
            if (value.isEmpty() && !relative.relation.isNullOrEmpty()) {
                value = relative.relation!!
            }
            if (value.isEmpty()) {
                textToDraw = ""
                setImageResource(R.mipmap.img_default_avatar)
            } else {
                setText(value)
            }
        } else {
            ImageKit.loadOssUrl(ImageKit.with(context), relative.avatar)
                .override(measuredWidth)
                .avatar()
                .centerCrop()
                .into(this)
            textToDraw = ""
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (textToDraw.isEmpty()) {
            return
        }

        // Text size scales with the view; for example, a 90 px wide avatar draws its text at 30
        // px.
        val currentTextSize = width / 3f
        textPaint.textSize = currentTextSize

        if (textBounds == null) {
            textBounds = Rect()
        }

        textPaint.getTextBounds(textToDraw, 0, textToDraw.length, textBounds)

        val centerX = (width / 2).toFloat()
        val centerY = (height / 2).toFloat()

        // drawText positions text by its baseline, so adding half the measured text height moves
        // the glyphs down until they sit roughly centered vertically.
        canvas.drawText(
            textToDraw, centerX, centerY + (textBounds!!.height() / 2), textPaint
        )
    }

}
