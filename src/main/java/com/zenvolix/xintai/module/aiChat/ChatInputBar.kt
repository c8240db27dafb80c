package com.zenvolix.xintai.module.aiChat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import app.ui.binding.AiChatBinding

/**
 * The chat's bottom bar: a text row (editTextInput, send, switch to voice) and a voice row (hold
 * voiceInput to talk, switch to keyboard), plus the back button. Send stops the answer being
 * generated while the generating marks show; the voice touch is handed on in voiceInput's
 * coordinates.
 */
class ChatInputBar(
    private val activity: Activity,
    private val binding: AiChatBinding,
    private val onSend: (String) -> Unit,
    private val onStop: () -> Unit,
    private val onBack: () -> Unit,
    private val onVoiceStart: () -> Unit,
    private val onVoiceMove: (Float, Float) -> Boolean,
    private val onVoiceRelease: (Float, Float) -> Boolean,
    private val isVoiceRecording: () -> Boolean,
) {

    /** Opens on the text row. */
    fun initView() {
        showVoiceRow(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindListeners() {
        binding.toHome.setOnClickListener { onBack() }
        binding.toVoice.setOnClickListener {
            hideKeyboard()
            showVoiceRow(true)
        }
        binding.toKeyboard.setOnClickListener { showVoiceRow(false) }
        binding.toSend.setOnClickListener {
            if (binding.generatingFlag1.isVisible) {
                onStop()
                return@setOnClickListener
            }
            val text = binding.editTextInput.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            onSend(text)
            binding.editTextInput.setText("")
            hideKeyboard()
        }
        binding.voiceInput.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    onVoiceStart()
                    true
                }
                MotionEvent.ACTION_MOVE -> isVoiceRecording() && onVoiceMove(event.x, event.y)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onVoiceRelease(event.x, event.y)
                else -> false
            }
        }
    }

    fun hideKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.editTextInput.windowToken, 0)
        binding.editTextInput.clearFocus()
    }

    /** Recognized speech goes into the text row, where it can be edited and sent. */
    fun setInputText(text: String) {
        showVoiceRow(false)
        binding.editTextInput.setText(text)
        binding.editTextInput.setSelection(text.length)
    }

    fun cancelAnimation() {
        binding.imgLoading.cancelAnimation()
    }

    private fun showVoiceRow(voice: Boolean) {
        binding.voiceInputLayout.isVisible = voice
        binding.keyboardInputLayout.isVisible = !voice
    }
}
