package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

/***********************************************************************************************
 * @desc QH15健康数据回调
 ***********************************************************************************************/
public interface IQH15HealthDataOptListener extends IListener {

    /**
     * 步数上报
     * @param timestamp 时间戳
     * @param steps 步数
     * @param calories 卡路里
     */
    void onStepReport(long timestamp, int steps, int calories);

    /**
     * 读取数据成功
     *
     * @param timestamp 最后一次数据佩戴时间戳
     */
    void onLastHealthDataTimestampRead(long timestamp);

    /**
     * 设置数据成功
     */
    void onDataSettingSuccess();

    /**
     * 设置数据失败
     */
    void onDataSettingFailed();
}
