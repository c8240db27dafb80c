/*
 * Callbacks for the 4G network server configuration: the read result, then the success or failure
 * of a setting request.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.NetworkSever4gConfigInfo;

/***********************************************************************************************
 * @description 4G网络配置监听器
 ***********************************************************************************************/

public interface INetServer4gConfigListener {

    void onReadSuccess(NetworkSever4gConfigInfo netServerConfigData);

    void onSettingFailed();

    void onSettingSuccess();
}
