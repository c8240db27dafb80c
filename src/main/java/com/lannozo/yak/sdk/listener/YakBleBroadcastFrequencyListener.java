/*
 * Single callback; the frequency arrives as a signed Java byte, ranging -128 to 127.
 */
package com.lannozo.yak.sdk.listener;

/**
 * 读取蓝牙广播频率的接口监听
 *
 */
public interface YakBleBroadcastFrequencyListener {

    void onResult(byte broadcastFrequency);

}
