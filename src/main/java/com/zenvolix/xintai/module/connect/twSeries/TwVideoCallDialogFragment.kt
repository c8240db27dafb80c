/*
 * Shows a dialog with a video-call number, lets the user copy it, and uploads it to the TW series
 * backend. The number is built once, lazily, so the title, the copy button and the upload all use
 * the same value. The upload pairs the number with the user's Unicode-encoded nickname and a fresh
 * five-digit code.
 */
package com.zenvolix.xintai.module.connect.twSeries

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.encodeToUnicode
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.ToastKit
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

class TwVideoCallDialogFragment : CommonDialogFragment() {

    /**
     * Lazy, so buildRandomNum runs only once and every later read returns the same string.
     */
    private val videoCallNum by lazy { buildRandomNum() }

    override fun setViewLayout() = R.layout.dialog_fragment_tw_video_call

    override fun initialize() {
        requireView().findViewById<TextView>(R.id.videoCallTitle).text =
            "${UserConfigMMKV.user?.nickName}-${videoCallNum}"
        requireView().findViewById<TextView>(R.id.phoneNum).text = videoCallNum
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.copy).setOnClickListener {
            ContextCompat.getSystemService(requireActivity(), ClipboardManager::class.java)?.let { clipboardManager ->
                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(
                        "videoCallNum",
                        videoCallNum
                    )
                )
            }
            ToastKit.show(R.string.copy_success.forString())
        }
    }

    override fun doExtra() {
        runTask(this, {
            val userName = UserConfigMMKV.user?.nickName?.encodeToUnicode() ?: ""
            // SecureRandom draws the digits, so the code cannot be predicted from earlier output.
            val secureRandom = SecureRandom().asKotlinRandom()
            // Five draws from 0 to 9 give a code such as "40718", with leading zeros allowed.
            val userPassword = (0..4).map {
                (0..9).random(secureRandom)
            }.joinToString("");
            // Sends the number together with "nickname,code". The last two lambdas show a progress
            // dialog and then dismiss it around the call.
            TwSeriesNetworkService.setVideoCallPhone(
                false,
                listOf(videoCallNum, "$userName,$userPassword")
            )
        }, null, { showProgressDialog(R.string.loading) }, { dismissProgressDialog() })
    }

    private fun buildRandomNum(): String {
        val deviceIMEI = DeviceConfigMMKV.twSeriesDeviceIMEI
        // An IMEI of 15 characters gives substring(4, 15), which is its last 11 characters.
        return if (!deviceIMEI.isNullOrEmpty() && deviceIMEI.length >= 11) {//截取11位电话号码
            deviceIMEI.substring(deviceIMEI.length - 11, deviceIMEI.length)
        } else {
            (0..10).map { (1..9).random() }.joinToString("")
        }
    }
}
