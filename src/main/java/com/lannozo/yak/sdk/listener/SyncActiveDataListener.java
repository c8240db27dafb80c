/*
 * Single callback that hands over activity content as a raw byte array.
 */
package com.lannozo.yak.sdk.listener;

/**
 * 手环开始发送数据
 */
public interface SyncActiveDataListener {

    void onResult(byte[] contentBytes);

}
