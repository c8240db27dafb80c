package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.enums.HrvDetectState;

/***********************************************************************************************
 * @description HRV检测回调
 ***********************************************************************************************/
public interface IHrvDetectListener {

    /**
     * hrv测量的进度回调
     *
     * @param state 测量进度
     */
    void onHrvDetect(int state);

    /**
     * hrv 测量的错误类型和停止
     *
     * @param hrvDetectState 测量状态
     */
    void onDetectFailed(HrvDetectState hrvDetectState);

    /**
     * hrv测量停止操作回调
     */
    void onDetectStop();
}
