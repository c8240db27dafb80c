/*
 * Downloads a firmware file into the app download directory, reporting progress, and hands the
 * result to UpgradeFileCollector to run the upgrade.
 */
package com.zenvolix.xintai.module.device.mf15

import app.support.AppEnv
import java.io.File
import kotlinx.coroutines.flow.catch
import rxhttp.toDownloadFlow
import rxhttp.wrapper.param.RxHttp

internal suspend fun Mf15BleOtaManager.downloadFirmware(fileUrl: String) {
    // Use a generated file name when the URL does not end with one
    val fileName = fileUrl.substringAfterLast('/').substringBefore('?').ifBlank {
        // With no next firmware version, the current time in milliseconds becomes the tag.
        val fileTag = getFirmwareInfo()?.nextFwVersion ?: System.currentTimeMillis()
        "mf15_ota_${fileTag}.bin"
    }
    val targetPath = AppEnv.getInstance().downloadDir + File.separator + fileName
    RxHttp.get(fileUrl)
        .toDownloadFlow(targetPath)
        .onProgress { progress ->
            setProgress(progress.progress)
        }
        .catch {
            // Handles failures of the download flow only; exceptions thrown inside
            // UpgradeFileCollector are not caught here.
            reportError("升级包下载失败")
            setUpgradeState(Mf15BleOtaManager.UpgradeState.FAILED)
        }
        .collect(UpgradeFileCollector(this))
}
