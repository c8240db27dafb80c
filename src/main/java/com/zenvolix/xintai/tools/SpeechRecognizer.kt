/*
 * Wraps a speech recognition event manager as one shared recognizer. start builds the manager
 * once, registers the event listener and sends the start command. The SDK's events then reach
 * eventListener, which turns ready, begin, partial and final text, error and finish events into
 * RecognizerCallback calls on the main thread. isRecognizing tracks whether a session is open:
 * start sets it, while error, finish and cancel events and cancel() clear it. release drops the
 * manager, the callback and any queued main-thread calls.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.baidu.speech.EventListener
import com.baidu.speech.EventManager
import java.io.File
import org.json.JSONObject
import speech.auth.SpeechConfig

object SpeechRecognizer {

    /**
     * Every callback runs on the main thread: it is called directly when the event already arrives
     * there, and otherwise posted through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var isRecognizing = false
    private var eventManager: EventManager? = null
    /**
     * Replaced on each start. Posted lambdas read it when they run, so a call queued before a new
     * start reaches the newer callback.
     */
    private var listener: RecognizerCallback? = null

    interface RecognizerCallback {
        fun onBegin() {}
        fun onFinalResult(result: String)
        fun onPartialResult(result: String)
        fun onReady() {}
        fun onFinish()
        fun onError(code: Int, message: String)
    }

    private val eventListener = EventListener { name, params, data, offset, length ->
        val json = try {
            // Missing or malformed params become an empty object, so the opt lookups below fall
            // back to their defaults instead of throwing.
            JSONObject(if (params.isNullOrEmpty()) "{}" else params)
        } catch (e: Throwable) {
            JSONObject()
        }
        AppLogger.log("BDAsrKit", "eventListener name=${name}", false)
        when (name) {
            "asr.ready" -> {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    listener?.onReady()
                } else {
                    mainHandler.post {
                        listener?.onReady()
                    }
                }
            }

            "asr.begin" -> {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    listener?.onBegin()
                } else {
                    mainHandler.post {
                        listener?.onBegin()
                    }
                }
            }

            "asr.partial" -> {
                handlePartialResult(json)
            }

            "asr.error" -> {
                isRecognizing = false
                // The code defaults to -1. The message comes from desc, then error_desc, then a
                // fixed text when both are empty.
                val error = json.optInt("error", -1)
                val detail = json.optString("desc").takeIf { it.isNotEmpty() }
                    ?: json.optString("error_desc").takeIf { it.isNotEmpty() }
                    ?: "语音识别失败"
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    listener?.onError(error, detail)
                } else {
                    mainHandler.post {
                        listener?.onError(error, detail)
                    }
                }
            }

            "asr.finish" -> {
                isRecognizing = false
                // A finish event with a nonzero error goes to onError instead of onFinish, so the
                // callback sees only one of the two for that event.
                val errorCode = json.optInt("error", 0)
                if (errorCode == 0) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        listener?.onFinish()
                    } else {
                        mainHandler.post {
                            listener?.onFinish()
                        }
                    }
                } else {
                    val detail = json.optString("desc").takeIf { it.isNotEmpty() }
                        ?: json.optString("error_desc").takeIf { it.isNotEmpty() }
                        ?: "语音识别失败"
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        listener?.onError(errorCode, detail)
                    } else {
                        mainHandler.post {
                            listener?.onError(errorCode, detail)
                        }
                    }
                }
            }

            "asr.cancel" -> {
                // Cancel events only reset the flag and make no callback.
                isRecognizing = false
            }
        }
    }

    private fun handlePartialResult(json: JSONObject) {
        // The text comes from best_result, or else from the first entry of results_recognition. An
        // empty result is dropped without any callback.
        val result = json.optString("best_result")
            .takeIf { it.isNotEmpty() }
            ?: json.optJSONArray("results_recognition")?.optString(0).orEmpty()
        if (result.isEmpty()) return
        val resultType = json.optString("result_type")
        // Only a result_type of final_result goes to onFinalResult; any other type, including a
        // missing one, counts as partial.
        if (resultType == "final_result") {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                listener?.onFinalResult(result)
            } else {
                mainHandler.post {
                    listener?.onFinalResult(result)
                }
            }
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                listener?.onPartialResult(result)
            } else {
                mainHandler.post {
                    listener?.onPartialResult(result)
                }
            }
        }
    }

    @Synchronized
    fun release() {
        // cancel runs while the manager is still set, so an open session receives its cancel
        // command before the manager is dropped.
        cancel()
        eventManager?.unregisterListener(eventListener)
        eventManager = null
        listener = null
        // Removing all handler messages discards callbacks that were posted but have not yet run.
        mainHandler.removeCallbacksAndMessages(null)
    }

    @Synchronized
    fun start(context: Context, callback: RecognizerCallback): Boolean {
        AppLogger.log("BDAsrKit", "start isRecognizing=${isRecognizing}", true)
        // A running session is cancelled first, so only one session is open at a time.
        if (isRecognizing) {
            cancel()
        }
        listener = callback
        return try {
            // The manager is created and registered only when none exists, and later starts reuse
            // it until release.
            val manager = eventManager ?: run {
                val config = SpeechConfig().apply {
                    setCredentials("YOUR_APP_ID", "YOUR_API_KEY", "YOUR_SECRET_KEY")
                }
                config.createManager(context.applicationContext, "asr").apply {
                    registerListener(eventListener)
                    eventManager = this
                }
            }
            // The VAD model file is only checked and logged here; its path is not added to the
            // start params.
            val vadModelPath = File(context.applicationInfo.nativeLibraryDir, "libvad.dnn.so")
            AppLogger.log("BDAsrKit", "vadModelPath=${vadModelPath.absolutePath}, exists=${vadModelPath.exists()}", true)

            val params = JSONObject()
            params.put("vad", "dnn")
            params.put("vad.endpoint-timeout", 1500)
            // The flag is set before the send, so a finish or error event for this session clears
            // it afterwards.
            isRecognizing = true
            manager.send("asr.start", params.toString(), null, 0, 0)
            true
        } catch (e: Throwable) {
            isRecognizing = false
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Startup failures go to the callback passed in, with code -1, and start returns
                // false.
                callback.onError(-1, e.message ?: "语音识别启动失败")
            } else {
                mainHandler.post {
                    callback.onError(-1, e.message ?: "语音识别启动失败")
                }
            }
            false
        }
    }

    @Synchronized
    fun stop() {
        AppLogger.log("BDAsrKit", "stop isRecognizing=${isRecognizing}", true)
        if (!isRecognizing) return
        // The flag stays set after stop and is cleared when the engine reports finish, error or
        // cancel.
        eventManager?.send("asr.stop", "{}", null, 0, 0)
    }

    @Synchronized
    fun cancel() {
        AppLogger.log("BDAsrKit", "cancel isRecognizing=${isRecognizing}", true)
        if (isRecognizing) {
            eventManager?.send("asr.cancel", "{}", null, 0, 0)
        }
        isRecognizing = false
    }
}
