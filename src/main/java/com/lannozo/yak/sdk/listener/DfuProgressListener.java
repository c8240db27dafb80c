/*
 * Receives firmware-update events; OTAHelper relays each EasyDfu2 callback here with identical
 * arguments.
 */
package com.lannozo.yak.sdk.listener;

public interface DfuProgressListener {

    /*监听开启*/
    void onDfuStart();

    /*监听进度*/
    void onDfuProgress(int progress);

    /*监听完成*/
    void onDfuComplete();

    /*升级失败*/
    void onDfuError(String message, Error errorCode);
}
