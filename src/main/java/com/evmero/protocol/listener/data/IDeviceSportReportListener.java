package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.SportControlDataInfo;

/***********************************************************************************************
 * @description 设备运动信息上报回调
 ***********************************************************************************************/
public interface IDeviceSportReportListener extends IListener {

    /**
     * 获取到设备的运动数据
     *
     * @param sportControlDataInfo 运动数据
     */
    void onSportControlDataChange(SportControlDataInfo sportControlDataInfo);
}
