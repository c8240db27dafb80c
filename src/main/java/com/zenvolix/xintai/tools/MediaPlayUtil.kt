/*
 * Plays sound through one shared MediaPlayer: the default system ringtone, an audio file or URL,
 * or a duration probe. Each entry point first calls stopAndRelease, so starting one sound ends
 * whatever was playing and only one player is held at a time.
 */
package com.zenvolix.xintai.tools

import android.media.MediaPlayer
import android.media.RingtoneManager
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.network.getErrorMsg
import com.jstudio.jkit.ToastKit
import java.io.File

object MediaPlayUtil {
    private var mediaPlayer: MediaPlayer? = null

    fun playRinging(type: Int = RingtoneManager.TYPE_ALARM, isLoop: Boolean = true) {
        stopAndRelease()
        mediaPlayer = MediaPlayer()
        // Resolves the default sound for the given RingtoneManager type, which is the alarm sound
        // unless the caller passes another type.
        val music = RingtoneManager.getDefaultUri(type)
        try {
            mediaPlayer?.run {
                reset()
                setDataSource(CommonApp.obtain(), music)
                isLooping = isLoop
                prepare()
                start()
            }
        } catch (e: Exception) {
            // Failures are only logged, so a missing ringtone plays nothing and the player stays
            // assigned until the next stopAndRelease.
            e.printStackTrace()
        }
    }

    fun playAudio(
        url: String,
        onAudioPrepared: (() -> Unit)? = null,
        onAudioCompletion: (() -> Unit)? = null,
        isDelete: Boolean = false
    ) {
        stopAndRelease()
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.run {
                setDataSource(url)
                prepare()
                start()
                setOnPreparedListener {
                    onAudioPrepared?.invoke()
                }
                setOnCompletionListener {
                    onAudioCompletion?.invoke()
                    if (isDelete) {
                        // With isDelete, the source is treated as a local file path and removed
                        // once it has played, before the player is released.
                        File(url).delete()
                    }
                    stopAndRelease()
                }
            }
        } catch (e: Exception) {
            ToastKit.show(e.getErrorMsg())
        }
    }

    fun getAudioDuration(url: String): Int {
        // This shares the playback player, so calling it stops any sound in progress; setup errors
        // are not caught and reach the caller.
        stopAndRelease()
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setDataSource(url)
        mediaPlayer!!.prepare()
        val dr = mediaPlayer!!.duration
        stopAndRelease()
        return dr
    }

    fun stopAndRelease() {
        try {
            mediaPlayer?.run {
                // The inner finally runs release even when stop throws, and the outer catch keeps
                // either failure from escaping.
                try {
                    stop()
                } finally {
                    release()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaPlayer = null
    }
}
