package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

/***********************************************************************************************
 * @description SOS呼叫次数
 ***********************************************************************************************/
public interface ISOSCallTimesListener extends IListener {

    /**
     * SOS呼叫读取成功
     */
    void onSOSCallTimesReadSuccess(int callTime1, int callTime2, int callTime3);

    /**
     * SOS呼叫读取失败
     */
    void onSOSCallTimesReadFailed();

    /**
     * SOS呼叫设置成功
     */
    void onSOSCallTimesSettingSuccess(int callTimes);

    /**
     * SOS呼叫设置失败回调
     */
    void onSOSCallTimesSettingFailed();
}
