package com.zenvolix.xintai.tools

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zenvolix.xintai.common.CommonApp
import kotlinx.coroutines.Job

/**
 * Application-wide resource look-ups and the small view/job helpers the screens share.
 */
object ResourceUtils {

    fun getString(@StringRes resId: Int, vararg args: Any?): String {
        val context = CommonApp.obtain<CommonApp>()
        return if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)
    }

    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(CommonApp.obtain<CommonApp>(), resId)

    // Sliders and wheels inside scrolling pages keep their own touch gestures.
    fun configureView(view: View) = view.interceptParentEvent()

    fun cancelJob(job: Job?) = job.safeCancel()

    fun isRunning(job: Job?): Boolean = job.isRunning

    fun getStreamVolume(context: Context, streamType: Int): Int =
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(streamType)

    /**
     * A scanned device code: the "sn"/"SN"/"imei" query value of a link, else the IMEI or serial
     * found in the text, else the text itself.
     */
    fun parseScanResult(content: String): String {
        val uri = runCatching { Uri.parse(content) }.getOrNull()
        val fromQuery = uri?.takeIf { it.isHierarchical }?.let {
            it.getQueryParameter("sn") ?: it.getQueryParameter("SN") ?: it.getQueryParameter("imei")
        }
        return fromQuery ?: extractSn(content) ?: content
    }

    /**
     * The serial number in a scanned text: a "sn=" / "SN:" field, else an IMEI-like digit run.
     */
    fun extractSn(content: String): String? {
        Regex("(?i)sn[=:：]\\s*([A-Za-z0-9]+)").find(content)?.let { return it.groupValues[1] }
        return content.extractImei()
    }

    /** Reads bits as a binary number, the first element the highest bit: [1, 0, 1] gives 5. */
    fun bitsToInt(bits: List<Int>): Int = bits.fold(0) { acc, bit -> (acc shl 1) or (bit and 1) }
}

