package com.zenvolix.xintai.module.device.huawei

import com.zenvolix.xintai.entity.MedicalAudioVo
import com.zenvolix.xintai.tools.AppLogger
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

internal class Mp3DownloadFailureHandler(
    private val mp3: MedicalAudioVo
) {
    /**
     * Logs the failed mp3 as JSON and emits nothing, so the collector gets no path for this
     * download.
     */
    suspend operator fun invoke(flow: FlowCollector<String>, ex: Throwable) {
        AppLogger.error("DeviceHwOrderWorker", "下发医嘱语音 mp3下载失败:${Gson().toJson(mp3)}", true)
    }
}
