package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.AccelerationData;

import java.util.List;

/***********************************************************************************************
 * @description PPG实时传输
 ***********************************************************************************************/
public interface IPPGRealTimeTransmissionListener {

    /**
     * 设备请求PPG实时数据传输
     *
     * @param isStart 是否开始
     */
    void onDeviceRequestPPGRealTimeTransfer(boolean isStart);

    /**
     * 绿光数据上报
     *
     * @param greenLightValueList 绿光数据列表
     */
    void onGreenLightDataReport(List<Integer> greenLightValueList);

    /**
     * 加速数据上报
     *
     * @param accelerationDataList 加速数据列表
     */
    void onAccelerationDataReport(List<AccelerationData> accelerationDataList);

    /**
     * APP设置PPG实时传输
     *
     * @param isSuccess 是否成功
     */
    void onAppRequestPPGRealTimeTransfer(boolean isSuccess);
}
