package com.lannozo.yak.sdk.listener;

/**
 * Device data automatically syncs with App
 */
public interface YakDeviceAutoUploadListener {

    /**
     * @param isOpen: true-open, false-close
     */
    void onResult(boolean isOpen);

}
