/*
 * Records audio to a timestamped file through one process-wide MediaRecorder, with isRecording
 * tracking whether a recording is running. startRecord configures and starts it, stopRecord ends
 * it and returns or deletes the file, and releaseRecord swaps in a fresh recorder.
 */
package com.zenvolix.xintai.tools

import android.media.MediaRecorder
import com.zenvolix.xintai.common.GlobalVar
import java.io.File
import java.util.Calendar

object MediaRecordUtil {
    /**
     * One recorder instance for the whole process; releaseRecord replaces it with a fresh
     * instance.
     */
    private var mediaRecorder = MediaRecorder()
    private var isRecording = false
    private lateinit var audioFilePath: String

    fun isRecording() = isRecording;

    fun startRecord(
        source: Int = MediaRecorder.AudioSource.MIC,
        format: Int = MediaRecorder.OutputFormat.AMR_NB,
        encoder: Int = MediaRecorder.AudioEncoder.AMR_NB
    ) {
        mediaRecorder.setAudioSource(source);
        mediaRecorder.setOutputFormat(format);
        mediaRecorder.setAudioEncoder(encoder);
        // For example, an audioPath of "rec/" and a time of 123456 give "rec/123456.amr"; the
        // extension stays .amr whatever format is passed.
        audioFilePath = GlobalVar.obtain().audioPath + Calendar.getInstance().timeInMillis  + ".amr"
        mediaRecorder.setOutputFile(audioFilePath)
        mediaRecorder.prepare()
        mediaRecorder.start()
        // This is set only after start succeeds, so a failed prepare or start leaves isRecording
        // false.
        isRecording = true
    }

    fun stopRecord(isDelete: Boolean = false): String? {
        if (!isRecording) {
            return null
        }
        mediaRecorder.stop();
        isRecording = false
        // With isDelete, the file is removed and null is returned either way; otherwise the caller
        // gets the path.
        return if (isDelete) {
            val file = File(audioFilePath)
            if (!file.exists()) {
                null
            } else {
                file.delete()
                null
            }
        } else {
            audioFilePath
        }
    }

    fun releaseRecord() {
        // Does nothing unless a recording is in progress.
        if (!isRecording) {
            return
        }
        mediaRecorder.release()
        mediaRecorder = MediaRecorder()
        isRecording = false
    }
}
