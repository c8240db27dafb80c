/*
 * Sends a downloaded medical audio mp3 to the watch: emit treats the value only as a signal that
 * the download succeeded. It then checks for the file at filePathPrefix plus mp3Name and builds a
 * CZWSendFile message holding the path, name, size, a CRC from the worker and the type. The
 * message goes to HiHealthDataStore.send for the worker's mac, and emit stays suspended until
 * SendResultCallback resumes it.
 */
package com.zenvolix.xintai.module.device.huawei

import com.zenvolix.xintai.entity.MedicalAudioVo
import com.zenvolix.xintai.tools.AppLogger
import com.altania.iwearkit.data.store.HiHealthDataStore
import app.support.AppContextHolder
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.suspendCoroutine

private class Mp3SendCollector(
    private val filePathPrefix: String,
    private val mp3: MedicalAudioVo,
    private val worker: HwDtOrderPushWorker,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        sendToDevice(value)
    }

    private suspend fun sendToDevice(value: String) {
        AppLogger.debug("DeviceHwOrderWorker", "下发医嘱语音 mp3文件下载成功，开始下发到设备", true)
        val file = File(filePathPrefix + mp3.mp3Name)
        // If the file is missing, nothing is sent and emit returns without error.
        if (file.exists()) {//mp3文件已经下载到本地
            val message = JSONObject()
            val json = JSONObject()
            json.put("filePath", filePathPrefix + mp3.mp3Name)
            //填入文件名
            json.put("fileName", mp3.mp3Name)
            //填入文件大小
            json.put("fileSize", file.length())
            //填入文件校验码
            json.put(
                "fileCert",
                with(worker) { (filePathPrefix + mp3.mp3Name).computeCrc() }
            )
            //填入文件类型
            json.put("fileType", 2)
            message.put("item", "CZWSendFile")
            message.put("value", json)

            AppLogger.debug("DeviceHwOrderWorker", "下发医嘱语音 开始调用 SDK传递的内容:$message", true)
            //传递CZWSendFile传输文件到手表端
            val success = suspendCoroutine<Boolean> {
                HiHealthDataStore.send(
                    AppContextHolder.context,
                    worker.mac,
                    message.toString(),
                    SendResultCallback(it),
                )
            }

        }
    }

}
