package com.zenvolix.xintai.tools

import android.util.Base64
import com.zenvolix.xintai.common.GlobalVar
import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * AMR-NB voice messages of the watch group chat. A file is the "#!AMR\n" header and then its
 * frames; a message carries only the frames, as base64 or as hex text. Frames are 20 ms each, and
 * a frame's size follows from its header byte.
 */
private val AMR_HEADER = "#!AMR\n".toByteArray()

/** Bytes of a frame after its header byte, by frame type (header bits 3 to 6). */
private val AMR_FRAME_SIZES = intArrayOf(12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0)

private fun ByteArray.toHex(): String = joinToString("") { String.format(Locale.US, "%02X", it) }

private fun String.hexToBytes(): ByteArray = chunked(2).map { it.toInt(16).toByte() }.toByteArray()

/**
 * This .amr file's audio frames as text: base64 when base64, else hex. For the K series the hex is
 * escaped as that watch's frames need it (7D, 5B, 5D, 2A and 2C become 7D01 to 7D05).
 */
fun String.siphonAmrHexFrame(base64: Boolean, uploadKSeries: Boolean): String {
    val bytes = File(this).readBytes()
    val frames = if (bytes.size >= AMR_HEADER.size && bytes.copyOfRange(0, AMR_HEADER.size).contentEquals(AMR_HEADER)) {
        bytes.copyOfRange(AMR_HEADER.size, bytes.size)
    } else {
        bytes
    }
    if (base64) return Base64.encodeToString(frames, Base64.NO_WRAP)
    val hex = frames.toHex()
    if (!uploadKSeries) return hex
    return hex.chunked(2).joinToString("") {
        when (it) {
            "7D" -> "7D01"
            "5B" -> "7D02"
            "5D" -> "7D03"
            "2A" -> "7D04"
            "2C" -> "7D05"
            else -> it
        }
    }
}

/** Writes hex frames (escaped as the K series sends them) back as a .amr file under the audio path; returns its path. */
fun genAmrFileWithHexFrame(hex: String): String {
    val escaped = hex.uppercase(Locale.getDefault()).chunked(2)
    val clean = StringBuilder()
    var i = 0
    while (i < escaped.size) {
        val pair = escaped[i]
        val unescaped = if (pair == "7D" && i + 1 < escaped.size) {
            when (escaped[i + 1]) {
                "01" -> "7D"
                "02" -> "5B"
                "03" -> "5D"
                "04" -> "2A"
                "05" -> "2C"
                else -> null
            }
        } else null
        if (unescaped != null) {
            clean.append(unescaped)
            i += 2
        } else {
            clean.append(pair)
            i++
        }
    }
    val file = File(GlobalVar.obtain().audioPath + Calendar.getInstance().timeInMillis + ".amr")
    file.writeBytes(AMR_HEADER + clean.toString().hexToBytes())
    return file.absolutePath
}

/** Whole seconds of the AMR frames in hex, 20 ms a frame. */
fun getAmrDuration(hex: String): Int {
    var bytes = hex.hexToBytes()
    if (bytes.size >= AMR_HEADER.size && bytes.copyOfRange(0, AMR_HEADER.size).contentEquals(AMR_HEADER)) {
        bytes = bytes.copyOfRange(AMR_HEADER.size, bytes.size)
    }
    var index = 0
    var frames = 0
    while (index < bytes.size) {
        val type = (bytes[index].toInt() shr 3) and 0x0F
        index += AMR_FRAME_SIZES[type] + 1
        frames++
    }
    return frames * 20 / 1000
}
