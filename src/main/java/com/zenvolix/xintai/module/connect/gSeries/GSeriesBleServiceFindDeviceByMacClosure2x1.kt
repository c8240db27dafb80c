/*
 * Resumes a suspended caller with whether a scan found the device with the given MAC. A match
 * stops the scan and resumes true, and a scan that stops first resumes false. isResumed is checked
 * before each resume and set after it, so a later callback skips resuming.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.search.response.SearchResponse
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GSeriesBleServiceFindDeviceByMacClosure2x1(
    private val macAddress: String,
    private val isResumed: AtomicReference<Boolean?>,
    private val continuation: Continuation<Boolean>
) : SearchResponse {
    override fun onSearchStarted() {
    }

    override fun onDeviceFounded(p0: SearchResult?) {
        val address = p0?.address ?: return
        val name = p0.name ?: return
        // Results with no address or no name, or whose name is the literal "NULL", are ignored.
        if ("NULL" != name && address == macAddress) {
            if (isResumed.get() != true) {
                GSeriesBleService.vpoManager.stopScanDevice()
                continuation.resume(true)
                isResumed.set(true)
            }
        }
    }

    override fun onSearchStopped() {
        if (isResumed.get() != true) {
            continuation.resume(false)
        }
        isResumed.set(true)
    }

    override fun onSearchCanceled() {

    }
}
