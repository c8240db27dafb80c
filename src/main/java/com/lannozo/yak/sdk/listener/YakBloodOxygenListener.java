package com.lannozo.yak.sdk.listener;

/**
 * Automatic detection of blood oxygen status
 */
public interface YakBloodOxygenListener {

    /**
     * @param isOpen: true-open, false-close
     */
    void onResult(boolean isOpen);

}
