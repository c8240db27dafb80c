package com.lannozo.yak.sdk.listener;

/**
 * 连接设备的手表相关类
 * 1.连接
 * 2.断开
 * 3.连接失败
 */
public interface OnBleConnectStatusListener {
    /* 连接成功 */
    void onBleConnected( String address, int type);

    /* 连接失败 */
    void onBleConnectFailed(int type);

    /* 连接断开 */
    void onBleDisconnect(String address);

    /* 特征值连接 */
    void onCharacteristicConnected(String address, int type);


}
