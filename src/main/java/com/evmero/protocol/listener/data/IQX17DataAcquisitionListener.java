package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.QX17GPSData;
import com.evmero.protocol.model.datas.QX17HeartRateData;
import com.evmero.protocol.model.datas.QX17IMUData;

import java.util.List;

/***********************************************************************************************
 * @description QX17数据采集回调
 ***********************************************************************************************/
public interface IQX17DataAcquisitionListener extends IListener {

    /**
     * IMU采集回调
     *
     * @param imuDataList IMU数据列表
     */
    void onQX17IMUData(List<QX17IMUData> imuDataList);

    /**
     * 心率数据采集回调
     *
     * @param hearRateData 心率数据
     */
    void onQX17HeartRateData(QX17HeartRateData hearRateData);

    /**
     * GPS数据采集回调
     *
     * @param gpsData GPS数据
     */
    void onQX17GPSData(QX17GPSData gpsData);

    /**
     * 采集状态回调
     *
     * @param isOpen 是否开启
     */
    void onQX17DataAcquisitionStatus(boolean isOpen);

}
