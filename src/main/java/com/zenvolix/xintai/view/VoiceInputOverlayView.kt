package com.zenvolix.xintai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.VoiceInputOverlayBinding

/**
 * Overlay shown while a voice message is recorded: the recognised text, a guide, and the send
 * arc; moving the finger out of the arc switches it to the cancel state.
 */
class VoiceInputOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = VoiceInputOverlayBinding.inflate(LayoutInflater.from(context), this)

    init {
        visibility = View.GONE
    }

    fun show() {
        setRecognizedText("")
        setCancelState(false)
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setRecognizedText(text: CharSequence?) {
        binding.voiceRecognitionText.text = text
    }

    fun setCancelState(cancel: Boolean) {
        binding.voiceInputArc.setCancel(cancel)
        binding.voiceGuideLayout.visibility = if (cancel) View.INVISIBLE else View.VISIBLE
    }

    /** x and y are relative to the voice input at the bottom; the arc rises above its top. */
    fun isTouchInSendArea(x: Float, y: Float): Boolean = y >= -binding.voiceInputArc.height && x >= 0 && x <= width
}
