/*
 * Lite connection listener that logs each callback together with its argument. For connecting,
 * success and failure, it sets the same BLEUtils flags and posts the same BaseService connection
 * states as the full listener. Timeouts and saved data are only logged.
 */
package com.zenvolix.xintai.module.connect.ringSeries

import com.zenvolix.xintai.module.connect.BaseService
import com.jstudio.jkit.LogKit
import com.lm.sdk.lmApiInter.IResponseListenerLite
import com.lm.sdk.utils.BLEUtils

class RingSeriesBleServiceIResponseListenerLiteClosure : IResponseListenerLite {
    /**
     * A timeout is logged with its command but posts no state, so observers keep the last
     * connection state.
     */
    override fun timeOut(cmd: String?) {
        LogKit.d("RingSeriesBleService", "timeOut($cmd)")
    }
    override fun saveData(str_data: String?) {
        LogKit.d("RingSeriesBleService", "saveData($str_data)")
    }

    override fun lmBleConnecting(code: Int) {
        LogKit.d("RingSeriesBleService", "lmBleConnecting($code)")
        BLEUtils.setConnecting(true)
        // 32: connecting
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECTING)

    }

    override fun lmBleConnectionSucceeded(code: Int) {
        LogKit.d("RingSeriesBleService", "lmBleConnectionSucceeded($code)")
        // The flags are set before the LiveData post, which delivers later on the main thread. So
        // readers of BLEUtils see the new flags by the time observers run.
        BLEUtils.setConnecting(false)
        BLEUtils.setGetToken(true)
        // 33: connected
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECT_SUCCESS)
    }

    override fun lmBleConnectionFailed(code: Int) {
        LogKit.d("RingSeriesBleService", "lmBleConnectionFailed($code)")
        BLEUtils.setConnecting(false)
        // Failure clears the token flag too, so it does not stay true from an earlier success.
        BLEUtils.setGetToken(false)
        // 134: connection failed
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECT_FAIL)
    }


}
