/*
 * Single callback that hands over sport content as a raw byte array.
 */
package com.lannozo.yak.sdk.listener;

/**
 * 手环发送的运动数据
 */
public interface SyncSportDataListener {

    void onResult(byte[] contentBytes);

}
