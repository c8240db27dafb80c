/*
 * Callback for connection outcomes; onConnectFailed passes an int status code.
 */
package com.lannozo.yak.sdk.listener;

public interface ConnectorListener {

    // 连接成功
    void onConnect();

    // 连接错误
    void onConnectFailed(int status);

    // 断开连接
    void onDisconnect();

}
