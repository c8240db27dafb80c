package com.zenvolix.xintai.hwDevice

import com.zenvolix.xintai.hwDevice.entity.MedicalAudioVo
import com.google.gson.Gson
import com.jstudio.jkit.LogKit

/**
 * Failure handler for the mp3 download; it logs the audio entry as JSON and does nothing else.
 */
internal class DeviceHwOrderWorkerDistributeAudioClosure2x1(private val mp3: MedicalAudioVo) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        LogKit.e("DeviceHwOrderWorker", "下发医嘱语音 mp3下载失败:" + Gson().toJson(mp3), true)
    }
}
