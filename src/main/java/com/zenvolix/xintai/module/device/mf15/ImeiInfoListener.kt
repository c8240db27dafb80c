/*
 * Delivers the IMEI read from the watch, possibly null, to the waiting coroutine; the isActive
 * check keeps a late or repeated callback from resuming it twice.
 */
package com.zenvolix.xintai.module.device.mf15

import com.zenvolix.xintai.tools.AppLogger
import com.evmero.protocol.listener.data.IReadIMEIInfoListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ImeiInfoListener(
    private val continuation: CancellableContinuation<String?>
) : IReadIMEIInfoListener {
    override fun onIMEIInfoRead(imei: String?) {
        AppLogger.log("MF15BleOta", "readIMEIInfo callback method=onIMEIInfoRead, imei=$imei", true)
        if (continuation.isActive) {
            continuation.resume(imei)
        }
    }
}
