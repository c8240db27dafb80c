/*
 * Drives press-and-hold voice input: it checks the audio permission, starts the recognizer, shows
 * live text in the overlay, cancels when the finger leaves the send area, and hands trimmed text
 * to onRecognizedText on release. Touch calls and recognizer callbacks share the same flags. A
 * non-null recogizingTime marks a live session, and callbacks that arrive while it is null are
 * ignored. On release, text is delivered at once if the recognizer has already finished. Otherwise
 * the recognizer is stopped, and the text is delivered on onFinish or after a 25-second timeout,
 * whichever comes first.
 */
package com.zenvolix.xintai.module.aiChat

import android.Manifest
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.PermissionRequester
import com.zenvolix.xintai.tools.SpeechRecognizer
import com.zenvolix.xintai.tools.ToastHelper2
import app.ui.binding.AiChatBinding
import app.res.StringResIds

class VoiceInputController(
    private val fragment: Fragment,
    private val binding: AiChatBinding,
    private val isMenuOpen: () -> Boolean,
    private val onBeforeStart: () -> Unit,
    private val onRecognizedText: (String) -> Unit,
) {
    companion object {}

    /**
     * Blocks new starts while the permission dialog is showing.
     */
    private var isRequestingPermission = false
    private var isRecording = false

    /** Whether a recognition session is recording now. */
    val recording: Boolean get() = isRecording
    private var waitingForFinalResult = false
    private var asrFinished = false
    private var isCancelled = false
    private var recogizingTime: String? = null
    private var sourceText: String = ""
    /**
     * Fallback for when the recognizer never calls onFinish after stop. It delivers whatever text
     * has arrived so far.
     */
    private val timeoutRunnable = Runnable {
        if (waitingForFinalResult) {
            finishAsrResult()
        }
    }

    private val listener = object : SpeechRecognizer.RecognizerCallback {
        override fun onFinalResult(text: String) {
            AppLogger.info("XtAIChat", "onFinalResult text=$text", true)
            updateTargetText(text)
        }

        override fun onPartialResult(text: String) {
            AppLogger.info("XtAIChat", "onPartialResult text=$text", true)
            updateTargetText(text)
        }

        override fun onError(code: Int, message: String) {
            AppLogger.error("XtAIChat", "onError code=$code message=$message", true)
            // Errors from a session that was already cleared or cancelled are ignored.
            if (recogizingTime == null) return
            binding.root.removeCallbacks(timeoutRunnable)

            hideVoiceInputView()
            isRecording = false
            waitingForFinalResult = false
            clearVoiceInputState()
        }

        override fun onFinish() {
            AppLogger.info("XtAIChat", "onFinish isAwaitingAsrFinish=${waitingForFinalResult}", true)
            // Recorded even before release, so that stopRecordingAndSend can deliver the result
            // straight away instead of waiting.
            asrFinished = true
            if (waitingForFinalResult) {
                finishAsrResult()
            }
        }
    }

    /**
     * 开始录音识别。
     */
    fun startRecording() {
        if (isRecording || waitingForFinalResult || isRequestingPermission || isMenuOpen()) {
            return
        }
        // Without permission this press starts nothing. Even after the permission is granted, the
        // user only gets a retry toast and must press again.
        if (!PermissionRequester.isPermissionGranted(listOf(Manifest.permission.RECORD_AUDIO))) {
            isRequestingPermission = true
            PermissionRequester.requestPermissionsFromFragment(
                fragment,
                fragment.getString(StringResIds.request_permission_for_audio_record),
                listOf(Manifest.permission.RECORD_AUDIO),
                { granted: Boolean ->
                    isRequestingPermission = false
                    if (granted) {
                        ToastHelper2.show(StringResIds.voice_input_retry_after_permission)
                    }
                },
            )

            return
        }
        onBeforeStart()
        recogizingTime = System.currentTimeMillis().toString()
        sourceText = ""
        isCancelled = false
        isRecording = true
        waitingForFinalResult = false
        asrFinished = false
        val ctx = fragment.requireContext()

        val started = SpeechRecognizer.start(ctx, listener)

        // If start fails, the state is reset so that the next press can start a new session.
        if (started && recogizingTime != null) {
            binding.voiceInputOverlay.show()
            return
        }
        clearVoiceInputState()
    }

    /**
     * 根据触摸位置更新底部语音取消区域状态。
     *
     * @param x 触摸点相对于底部语音输入的 X 坐标。
     * @param y 触摸点相对于底部语音输入的 Y 坐标。
     * @return 是否处理了当前触摸。
     */
    fun updateCancelState(x: Float, y: Float): Boolean {
        if (!isRecording) {
            return false
        }
        // A touch outside the send area means cancel. The overlay is only updated when the state
        // flips.
        val cancelState = !binding.voiceInputOverlay.isTouchInSendArea(x, y)
        if (isCancelled != cancelState) {
            isCancelled = cancelState
            binding.voiceInputOverlay.setCancelState(cancelState)
        }
        return true
    }

    /**
     * 完成录音并使用当前识别结果。
     *
     * @return 是否处理了当前触摸抬起事件。
     */
    fun onTouchRelease(x: Float, y: Float): Boolean {
        if (!isRecording) {
            return false
        }
        // The final finger position decides between cancel and send.
        updateCancelState(x, y)
        stopRecordingAndSend()
        return true
    }

    /**
     * 取消当前录音。
     *
     * @return 是否已取消正在进行的录音。
     */
    fun cancelIfActive(): Boolean {
        if (!isRecording) {
            return false
        }
        cancelRecording()
        return true
    }

    /**
     * 释放语音识别控制器持有的录音资源。
     */
    fun destroy() {
        // cancelRecording does nothing when no session is live, but the timeout is still removed
        // and the recognizer released.
        cancelRecording()
        binding.root.removeCallbacks(timeoutRunnable)
        SpeechRecognizer.release()
    }

    private fun stopRecordingAndSend() {
        if (isCancelled) {
            cancelRecording()
            return
        }
        hideVoiceInputView()
        isRecording = false
        if (asrFinished) {
            finishAsrResult()
            return
        }
        // From here until onFinish or the timeout, startRecording refuses to begin a new session.
        waitingForFinalResult = true

        SpeechRecognizer.stop()

        binding.root.removeCallbacks(timeoutRunnable)
        // Any earlier timeout is removed first, so at most one is pending.
        binding.root.postDelayed(timeoutRunnable, 25 * 1000L)
    }

    internal fun cancelRecording() {
        if (recogizingTime == null) {
            return
        }
        binding.root.removeCallbacks(timeoutRunnable)
        SpeechRecognizer.cancel()
        hideVoiceInputView()
        clearVoiceInputState()
    }

    private fun finishAsrResult() {
        if (recogizingTime == null) {
            return
        }
        binding.root.removeCallbacks(timeoutRunnable)
        waitingForFinalResult = false
        // sourceText holds only the latest partial or final result, which replaces earlier text
        // rather than adding to it.
        val result = sourceText.trim()
        onRecognizedText(result)
        clearVoiceInputState()
    }

    private fun clearVoiceInputState() {
        isRecording = false
        waitingForFinalResult = false
        asrFinished = false
        isCancelled = false
        recogizingTime = null
        sourceText = ""
    }

    private fun hideVoiceInputView() {
        binding.voiceInputOverlay.hide()
    }

    /**
     * Empty results are dropped so the last non-empty text survives. After release the overlay is
     * hidden, but text is still captured for delivery.
     */
    private fun updateTargetText(text: String) {
        if (recogizingTime == null || text.isEmpty()) {
            return
        }
        sourceText = text
        if (isRecording) {
            binding.voiceInputOverlay.setRecognizedText(text)
        }
    }
}
