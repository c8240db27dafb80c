package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.GnssLocationData;
import com.evmero.protocol.model.enums.EGnssOptType;

/***********************************************************************************************
 * @description GPS设备监听器
 ***********************************************************************************************/
public interface IGNSSOptListener extends IListener {

    /**
     * 设备请求GNSS操作
     *
     * @param gnssOptType 指令/start开始/stop结束
     * @param latitude    APP的纬度
     * @param longitude   APP的经度
     */
    void onDeviceGNSSOptRequest(EGnssOptType gnssOptType, double latitude, double longitude);

    /**
     * 设备GNSS运动数据上报
     *
     * @param gnssType         GNSS操作类型
     * @param gnssSportDataBen GPS数据
     */
    void onDeviceGNSSOptReport(EGnssOptType gnssType, GnssLocationData gnssSportDataBen);
}
