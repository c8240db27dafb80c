package com.evmero.protocol.listener.data;

/***********************************************************************************************
 * @description PPG实时传输
 ***********************************************************************************************/
public interface IPPGRealTimeTransferOptListener {

    /**
     * 设备请求PPG实时数据传输
     *
     * @param isStart 是否开始
     */
    void onDeviceRequestPPGRealTimeTransfer(boolean isStart);


    /**
     * APP设置PPG实时传输
     *
     * @param isSuccess 是否成功
     */
    void onAppRequestPPGRealTimeTransfer(boolean isSuccess);
}
