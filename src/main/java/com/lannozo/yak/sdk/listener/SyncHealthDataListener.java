package com.lannozo.yak.sdk.listener;

/**
 * 手环开始发送健康数据
 *
 */
public interface SyncHealthDataListener {

    /**
     * 收到数据
     */
    void onResult(byte[] contentBytes);

}
