package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.enums.PressureDetectState;

/***********************************************************************************************
 * @description 压力检测回调
 ***********************************************************************************************/
public interface IPressureDetectListener {

    /**
     * 设备正在测量压力
     *
     * @param progress 进度
     */
    void onDetecting(int progress);


    /**
     * 压力测试成功回调
     *
     * @param pressure 压力
     */
    void onDetectSuccess(int pressure);


    /**
     * 压力测试停止
     */
    void onDetectStop();


    /**
     * 压力检测失败
     *
     * @param detectState 失败类型
     */
    void onDetectFailed(PressureDetectState detectState);

}
