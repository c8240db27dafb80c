package com.lannozo.yak.sdk.listener;

/**
 * Read and set "do not disturb mode" status
 */
public interface YakNoDisturbListener {

    /**
     * @param isOpen: true-open, false-close
     */
    void onResult(boolean isOpen);

}
