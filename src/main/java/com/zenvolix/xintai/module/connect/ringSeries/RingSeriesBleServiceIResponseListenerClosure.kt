/*
 * Implements the full SDK response listener but acts only on connection events. Connecting,
 * success and failure each update BLEUtils flags and post a state to
 * BaseService.liveConnectingDeviceState. Every other callback has an empty body, including audio,
 * HID, battery, history, user info and system-control replies, so those replies are dropped here.
 * Timeouts are ignored as well, so the last posted connection state stays in place.
 */
package com.zenvolix.xintai.module.connect.ringSeries

import com.zenvolix.xintai.module.connect.BaseService
import com.lm.sdk.inter.IResponseListener
import com.lm.sdk.mode.SystemControlBean
import com.lm.sdk.utils.BLEUtils

class RingSeriesBleServiceIResponseListenerClosure : IResponseListener {

    /**
     * A timeout changes nothing. If CONNECT_STATE_CONNECTING was the last state posted, observers
     * keep seeing it.
     */
    override fun timeOut() {
    }


    override fun lmBleConnecting(code: Int) {
        // The flag is set before postValue, which delivers to observers later on the main thread.
        // So BLEUtils already reports connecting by the time observers react.
        BLEUtils.setConnecting(true)
        // 32: connecting
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECTING)

    }

    override fun lmBleConnectionSucceeded(code: Int) {
        BLEUtils.setConnecting(false)
        // On success, the connecting flag is cleared and the token flag is set. The code argument
        // is not used.
        BLEUtils.setGetToken(true)
        // 33: connected
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECT_SUCCESS)
    }

    override fun lmBleConnectionFailed(code: Int) {
        BLEUtils.setConnecting(false)
        // Failure clears the token flag as well, so it does not stay true from an earlier success.
        BLEUtils.setGetToken(false)

        // 134: connection failed
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECT_FAIL)
    }

    override fun SET_AUDIO_ADPCM_AUDIO(result: Byte) {

    }


    override fun TOUCH_AUDIO_FINISH_XUN_FEI() {
    }

    override fun GET_CONTROL_AUDIO_ADPCM(pcmType: Byte) {
    }

    override fun CONTROL_AUDIO(seq: Int, bytes: ByteArray?) {

    }

    override fun GET_HID_CODE(bytes: ByteArray?) {
    }

    override fun onSport(type: Int, data: ByteArray?) {
    }

    override fun GET_ECG(bytes: ByteArray?) {
    }

    override fun saveData(str_data: String?) {
    }

    override fun SET_HID(result: Byte) {
    }

    override fun GET_HID(touch: Byte, gesture: Byte, system: Byte) {
    }

    override fun syncTime(datum: Byte, time: ByteArray?) {
    }

    override fun cleanHistory(data: Byte) {
    }

    override fun VERSION(type: Byte, version: String?) {
    }

    /**
     * Battery replies that arrive through this listener are dropped. In this package, the battery
     * listener is the one shown posting to BaseService.liveDeviceBattery.
     */
    override fun battery(b: Byte, datum: Byte) {
    }

    override fun setAudio(totalLength: Short, index: Int, audioData: ByteArray?) {

    }

    override fun battery_push(b: Byte, datum: Byte) {
    }

    override fun breathLight(time: Byte) {
    }

    override fun stopBloodPressure(data: Byte) {
    }

    override fun BPwaveformData(seq: Byte, number: Byte, waveDate: String?) {
    }

    override fun getUserInfo(sex: Int, height: Int, weight: Int, age: Int) {
    }

    override fun setUserInfo(result: Byte) {
    }

    override fun stopHeart(data: Byte) {
    }

    override fun stopQ2(data: Byte) {
    }

    override fun SystemControl(systemControlBean: SystemControlBean?) {
    }

    override fun stopRealTimeBP(isSend: Byte) {
    }

    override fun reset(data: ByteArray?) {
    }

    override fun appConnect(systemControlBean: SystemControlBean?) {
    }

    override fun setSerialNum(data: Byte) {
    }

    override fun getSerialNum(serial: ByteArray?) {
    }

    override fun setBlueToolName(data: Byte) {
    }

    override fun readBlueToolName(len: Byte, name: String?) {
    }

    override fun clearStepCount(data: Byte) {
    }

    /**
     * Collection replies are ignored here. The Lite system-control listeners in this package are
     * the ones that capture them.
     */
    override fun getCollection(data: ByteArray?) {
    }

    override fun setCollection(result: Byte) {
    }

    override fun appBind(systemControlBean: SystemControlBean?) {
    }

    override fun stepCount(bytesToInt: ByteArray?) {
    }

    override fun appRefresh(systemControlBean: SystemControlBean?) {
    }

    override fun motionCalibration(sport_count: Byte) {
    }


}
