/*
 * Bridges the JL watch-face info listener to a suspended Boolean saying whether the JL file system
 * is usable. Start and getting events only log; success resumes true, failure reports an error and
 * resumes false, and completion resumes with the device's file-system-init flag. The first
 * terminal event decides, since later ones find the continuation inactive.
 */
package com.zenvolix.xintai.module.device.mf15

import com.zenvolix.xintai.tools.AppLogger
import com.inuker.bluetooth.library.jieli.dial.JLWatchFaceManager
import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.model.base.BaseError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class JlFileSystemInitCallback(
    private val manager: Mf15BleOtaManager,
    private val continuation: CancellableContinuation<Boolean>
) : JLWatchFaceManager.OnWatchDialInfoGetListener {
    override fun onGettingWatchDialInfo() {
        AppLogger.log("MF15BleOta", "jl file system getting watch dial info", true)
    }

    override fun onWatchDialInfoGetComplete() {
        AppLogger.log(
            "MF15BleOta",
            "jl file system complete init=${manager.getJlDeviceInfo().isJLSDKFileSystemInit}",
            true
        )
        if (continuation.isActive) {
            // Completion reads the flag instead of assuming success, so it can resume false
            // without any failure callback.
            continuation.resume(manager.getJlDeviceInfo().isJLSDKFileSystemInit)
        }
    }

    override fun onWatchDialInfoGetFailed(error: BaseError?) {
        // Uses the error object itself when it has no message, and prints null when no error is
        // given.
        val message = error?.message ?: error
        manager.reportError("杰理文件系统初始化失败：$message")
        AppLogger.error("MF15BleOta", "jl file system failed error=$error", true)

        if (continuation.isActive) {
            continuation.resume(false)
        }
    }

    override fun onWatchDialInfoGetStart() {
        AppLogger.log("MF15BleOta", "jl file system start", true)
    }

    override fun onWatchDialInfoGetSuccess(
        watchList: List<*>?,
        albumList: List<*>?,
        current: FatFile?
    ) {
        AppLogger.log(
            "MF15BleOta",
            "jl file system success watchList=${watchList?.size ?: 0}, albumList=${albumList?.size ?: 0}, current=${current?.path}",
            true
        )

        if (continuation.isActive) {
            continuation.resume(true)
        }
    }
}
