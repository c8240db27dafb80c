package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BTInfo;

/***********************************************************************************************
 * @description 设备蓝牙信息回调
 ***********************************************************************************************/
public interface IDeviceBTInfoListener extends IListener {

    /**
     * 读取设备蓝牙信息
     *
     * @param btInfo 蓝牙信息
     */
    void onDeviceBTInfoReadSuccess(BTInfo btInfo);

    /**
     * 设备蓝牙信息读取失败
     */
    void onDeviceBTInfoReadFailed();

    /**
     * 蓝牙信息设置成功
     *
     * @param btInfo 蓝牙信息
     */
    void onDeviceBTInfoSettingSuccess(BTInfo btInfo);

    /**
     * 蓝牙信息设置失败
     */
    void onDeviceBTInfoSettingFailed();

    /**
     * 蓝牙信息上报
     *
     * @param btInfo 蓝牙信息
     */
    void onDeviceBTInfoReport(BTInfo btInfo);

    /**
     * 设备不支持蓝牙信息功能
     */
    void onDeviceBTFunctionNotSupport();

}
