/*
 * Runs one blood pressure measurement through BioBleManager and shows its progress in a single
 * label. After a five second wait it sends sync packet 1, then receives notify packets through the
 * data callback: live pressure packets update the label, and a result packet opens a result dialog
 * whose save action uploads the reading. A disconnect or an error packet detaches the callback and
 * observer and shows one failure dialog that finishes the activity. Upload failures offer a retry
 * with the same result.
 */
package com.zenvolix.xintai.module.device2.bioBp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.text.scale
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import app.ui.binding.BioBpDetectingBinding
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.BioBPCourse
import com.zenvolix.xintai.entity.BioBPResult
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.device2.bioBp.ble.BioBleManager
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.setDay
import com.zenvolix.xintai.tools.setHour
import com.zenvolix.xintai.tools.setMinute
import com.zenvolix.xintai.tools.setMonth
import com.zenvolix.xintai.tools.setYear
import java.util.Calendar
import java.util.HashMap
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.delay
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode

class BioBpMeasureFragment : BaseBindingFragment<BioBpDetectingBinding>() {

    /**
     * Set by the first showFailure call and never cleared, so a disconnect and an error packet
     * arriving together produce only one dialog.
     */
    private var dialogShown: Boolean = false

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): BioBpDetectingBinding {
        return BioBpDetectingBinding.inflate(inflater, group, false)
    }

    override fun initViews() {
        binding.dataLabel.text = buildSpannedString {
            scale(1.75f) {
                append("--").append('\n')
            }
            append("即将测量，请稍候")
        }
    }

    override fun initData() {
        lifecycleScope.launchX {
            // initData also runs again from the result dialog's again listener, so each repeat
            // waits five seconds before sync packet 1.
            delay(5 * 1000)
            BioBleManager.sendSyncPacket(1) {
                if (it == 0) {
                    resetDeviceAfterDelay()
                }
            }
        }
    }

    override fun initListeners() {
        BioBleManager.connectionState.observe(this) { handleConnectionState(it) }
        // The callback stays registered until onDestroyView or showFailure clears it, so packets
        // keep arriving across repeated measurements.
        BioBleManager.setDataCallback { handleNotifyData(it) }
    }

    override fun onDestroyView() {
        BioBleManager.setDataCallback(null)
        super.onDestroyView()
    }

    private fun handleConnectionState(connectionState: Pair<String, Int>) {
        // Only state value 4 is handled, with a disconnect message; every other state is ignored.
        if (connectionState.second == 4) {
            showFailure(message = "测量失败，设备已断开连接")
        }
    }

    private fun handleNotifyData(value: ByteArray) {
        // The packet type is byte 2 read unsigned; a packet shorter than three bytes maps to -1,
        // matches no branch and is dropped.
        when (value.getOrNull(2)?.toUByte()?.toInt() ?: -1) {
            0xEE -> {
                showFailure()
            }

            0x02 -> {
                // A course packet of the wrong length parses to null and leaves the label
                // unchanged.
                val course = parseCourse(value)
                if (course != null) {
                    binding.dataLabel.text = buildSpannedString {
                        scale(1.75f) {
                            append(course.pressure.toString()).append('\n')
                        }
                        append("测量中")
                    }
                }
            }

            0x03 -> lifecycleScope.launchX {
                // Sync packet 5 goes out before parsing, so it is sent even when the result packet
                // turns out malformed.
                BioBleManager.sendSyncPacket(5) {
                    if (it == 0) {
                        resetDeviceAfterDelay()
                    }
                }
                val result = parseResult(value) ?: run {
                    showFailure()
                    return@launchX
                }
                // The result dialog opens ten seconds after the result packet arrives.
                delay(10 * 1000L)
                showResultDialog(result = result)
            }
        }
    }

    private fun parseResult(bytes: ByteArray): BioBPResult? {
        // Only a 14 byte packet is accepted; bytes 8, 10 and 13 are not read.
        return if (bytes.size != 14) {
            null
        } else {
            val calendar = Calendar.getInstance()
            calendar.setYear(bytes[3] + 2000)
            // The device month is one based and Calendar months are zero based, so a month byte of
            // 5 becomes Calendar month 4.
            calendar.setMonth(bytes[4] - 1)
            calendar.setDay(bytes[5].toInt())
            calendar.setHour(bytes[6].toInt())
            calendar.setMinute(bytes[7].toInt())
            // The timestamp is epoch seconds narrowed to Int; bytes 9, 11 and 12 are read
            // unsigned, so 0xC8 gives 200 rather than -56.
            BioBPResult(
                (calendar.timeInMillis / 1000L).toInt(),
                bytes[9].toUByte().toInt(),
                bytes[11].toUByte().toInt(),
                bytes[12].toUByte().toInt()
            )
        }
    }

    private fun parseCourse(bytes: ByteArray): BioBPCourse? {
        val course = if (bytes.size != 8) {
            null
        } else {
            val status = bytes[3]
            val level = bytes[4]
            // Pressure is little endian with the low byte unsigned: bytes 5 = 0x10 and 6 = 0x01
            // give 16 + 256 = 272.
            val pressure = bytes[5].toUByte().toInt() or (bytes[6].toInt() shl 8)
            BioBPCourse(status.toInt(), level.toInt(), pressure)
        }
        return course
    }


    private fun resetDeviceAfterDelay() {
        lifecycleScope.launchX {
            // The reset is sent 500 ms after the sync callback reports 0.
            delay(500)
            BioBleManager.reset(0)
        }
    }

    private fun showFailure(message: String? = null) {
        // Detaching happens before the dialogShown check, so repeated failures still stop further
        // updates.
        BioBleManager.setDataCallback(null)
        BioBleManager.connectionState.removeObservers(this)
        if (dialogShown) {
            return
        }
        dialogShown = true
        // The dialog cannot be cancelled, so its only exit is confirming, which finishes the
        // activity.
        ConfirmDialog::class.java.getDeclaredConstructor().newInstance().apply {
            arguments = null
            isCancelable = false
            this.message = message ?: "测量失败，请检查设备状态"
            showCancel = false
            confirmText = "退出测量"
            confirmListener = {
                requireActivity().finish()
            }
        }.showDialog(parentFragmentManager, null)
    }

    private fun showResultDialog(result: BioBPResult) {
        BioBpResultFragment::class.java.getDeclaredConstructor().newInstance().apply {
            arguments = null
            this.result = result
            this.saveListener = { uploadResult(result = result) }
            // Retrying reruns the whole start sequence, including the five second wait.
            this.againListener = { initData() }
        }.showDialog(parentFragmentManager, null)
    }


    @OptIn(ExperimentalStdlibApi::class)
    private fun uploadResult(result: BioBPResult) {
        lifecycleScope.execute(
            {
                // value1 carries sBP and value2 carries dBP; recordTime is the upload moment in
                // milliseconds, not the device timestamp parsed into the result, and uid is null
                // when no user is stored.
                val params = HashMap<String, Any?>()
                params["value1"] = result.sBP
                params["value2"] = result.dBP
                params["measureItemType"] = "bp"
                params["measureMode"] = 2
                params["recordTime"] = System.currentTimeMillis()
                params["uid"] = UserRepository.getUser()?.uid
                // With this cache mode, a failed network request falls back to a cached response.
                postRequest("/measure/upload", params, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
                    .await()
                // The activity finishes only after the upload completes; any thrown error goes to
                // onError instead.
                requireActivity().finish()
            },
            onError = {
                showUploadFailure(result = result, error = it)
            },
            onStart = {
                showLoading("测量完成，数据上传中…")
            },
            onFinally = {
                hideLoading()
            }
        )
    }

    /**
     * Retrying sends the same result again through uploadResult, so failures can repeat until the
     * user cancels, which finishes the activity.
     */
    private fun showUploadFailure(result: BioBPResult, error: Throwable) {
        ConfirmDialog::class.java.getDeclaredConstructor().newInstance()
            .apply {
                arguments = null
                isCancelable = false
                this.message = "上传失败，请检查网络状态，稍后再试"
                cancelText = "取消并退出"
                confirmText = "重新上传"
                cancelListener = { requireActivity().finish() }
                confirmListener = { uploadResult(result = result) }
            }
            .showDialog(parentFragmentManager, null)
    }


}
