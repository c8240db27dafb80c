/*
 * Central callback through which replies to device commands and BLE connection events reach the
 * app. Most of the javadocs name the two-byte command pair whose reply a method receives. Replies
 * arrive as an action byte, typed values, a SystemControlBean or raw bytes. The three lmBle
 * methods pass connection failure codes or Bluetooth GATT states straight through.
 */
package com.lm.sdk.inter;

import com.lm.sdk.mode.SystemControlBean;

/**
 * 设备返回结果
 */
public interface IResponseListener {

    /**
     * 0x01,0x0b的返回
     */
    void onSport(int action, byte[] value);

    /**
     * Time sync reply, given as an action byte together with the raw payload.
     */
    void syncTime(byte action, byte[] value);

    void saveData(String value);

    /**
     * 0x01,0x02的返回
     *
     * @param action 0：成功   其他：失败
     */
    void setBlueToolName(byte action);

    /**
     * 0x02,0x02的返回
     *
     * @param mac  蓝牙名
     * @param action 0：成功   其他：失败
     */
    void readBlueToolName(byte action, String mac);

    /**
     * 0x01,0x08的返回
     */
    void reset(byte[] value);

    /**
     * 0x01,0x11的返回
     */
    void battery(byte action, byte energy);

    /**
     * 0x01,0x12的返回
     */
    void timeOut();

    /**
     * 0x01,0x16的返回
     */
    void setUserInfo(byte action);

    /**
     * 0x01,0x17的返回
     */
    void getUserInfo(int sex, int age, int weight, int height);

    /**
     * Step data arrives as raw bytes, apart from the 0x01,0x18 clear reply below.
     */
    void stepCount(byte[] value);

    /**
     * 0x01,0x18的返回
     */
    void clearStepCount(byte action);

    /**
     * 0x01,0x25的返回
     */
    void stopHeart(byte action);

    /**
     * Stop acknowledgements for Q2 and for real-time blood pressure, each a single action byte
     * like stopHeart.
     */
    void stopQ2(byte action);

    void stopRealTimeBP(byte action);

    /**
     * 0x01,0x26的返回
     */
    void SystemControl(SystemControlBean bean);

    /**
     * 0x01,0x2A的返回
     */
    void setCollection(byte action);

    /**
     * 0x01,0x2A的返回
     */
    void getCollection(byte[] value);

    /**
     * 0x02,0x0C的返回
     */
    void BPwaveformData(byte sourceArray, byte timeArray, String value);

    /**
     * 0x02,0x0D的返回
     */
    void stopBloodPressure(byte action);

    /**
     * 0x02,0x19的返回
     */
    void motionCalibration(byte action);

    /**
     * 0x01,0x26的返回
     */
    void appBind(SystemControlBean bean);

    /**
     * appRefresh and appConnect take the same SystemControlBean type as appBind and SystemControl.
     */
    void appRefresh(SystemControlBean bean);

    void appConnect(SystemControlBean bean);

    /**
     * 0x04,0x01的返回
     */
    void setSerialNum(byte action);

    /**
     * 0x04,0x02的返回
     */
    void getSerialNum(byte[] value);

    /**
     * 0x04,0x06的返回
     */
    void GET_ECG(byte[] value);

    /**
     * 0x04,0x07的返回
     */
    void GET_HID_CODE(byte[] value);

    /**
     * Pushed battery state, separate from the battery reply to 0x01,0x11.
     */
    void battery_push(byte action, byte power);

    /**
     * 0x04,0x08的返回
     */
    void GET_CONTROL_AUDIO_ADPCM(byte action);

    /**
     * 0x04,0x09的返回
     */
    void SET_AUDIO_ADPCM_AUDIO(byte action);

    /**
     * 0x01,0x1d的返回
     */
    void breathLight(byte action);

    void cleanHistory(byte action);


    /**
     * 推送的HID信息按键
     */
    void GET_HID(byte shortPress, byte longPress, byte Three);

    /**
     * 设置HID
     */
    void SET_HID(byte action);
    /**
     * 语音数据流接收完成
     */
    void TOUCH_AUDIO_FINISH_XUN_FEI();

    /**
     * Audio control passes an int action with raw bytes; setAudio also carries a short status and
     * a total frame count.
     */
    void CONTROL_AUDIO(int action, byte[] value);

    void setAudio(short audioStatus, int allFrameCount, byte[] value);

    /**
     * 连接超时
     *
     * @param action 具体错误值
     *               1	参数错误
     *               2	获取连接超时
     *               3	开启通知失败
     *               4	写入失败
     *               5	其他异常错误
     */
    void lmBleConnectionFailed(int action);

    /**
     * 直接回调ble状态
     *
     * @param newState BluetoothGatt.STATE_CONNECTING   BluetoothGatt.STATE_CONNECTED
     */
    void lmBleConnecting(int newState);

    /**
     * 直接回调ble状态
     *
     * @param newState BluetoothGatt.STATE_DISCONNECTING   BluetoothGatt.STATE_DISCONNECTED   BluetoothGatt.SCAN_FAILED_ALREADY_STARTED
     */
    void lmBleConnectionSucceeded(int newState);

    /**
     * Version reply, given as a byte together with a string value.
     */
    void VERSION(byte version, String value);

}
