/*
 * Forwards the ring's password-data events to a callback, logging each one first; a null PwdData
 * is passed on as is.
 */
package com.zenvolix.xintai.module.device.hBand

import com.zenvolix.xintai.tools.AppLogger
import com.evmero.protocol.listener.data.IPwdDataListener
import com.evmero.protocol.model.datas.PwdData

class HBandPwdListener(val onPwdDataChangeResult: (PwdData?) -> Unit) : IPwdDataListener {
    override fun onPwdDataChange(data: PwdData?) {
        AppLogger.log("HBandCmdKit", "onPwdDataChange ${data?.toString()}", true)
        onPwdDataChangeResult(data)
    }

    /**
     * Only logged; the callback is not called.
     */
    override fun onConnectionConfirmTimeout() {
        AppLogger.log("HBandCmdKit", "onConnectionConfirmTimeout", true)
    }
}
