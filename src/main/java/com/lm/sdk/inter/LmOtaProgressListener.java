package com.lm.sdk.inter;

/**
 * 用于系统的OTA升级
 */

public interface LmOtaProgressListener {

    /**
     * OTA progress
     * @param progress progress
     */
    void onProgress(int progress);

    /**
     * Completion ota
     */
    void onComplete();

    /**
     * if latest version
     */
    void isLatestVersion();

    /**
     * error
     */
    void error(String e);

}
