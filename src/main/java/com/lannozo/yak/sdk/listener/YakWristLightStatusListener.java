package com.lannozo.yak.sdk.listener;

/**
 * 监听手腕亮屏功能设置状态的回调
 */
public interface YakWristLightStatusListener {

    /**
     * @param isOpen: true-开启 false-关闭
     */
    void onResult(boolean isOpen);

}
