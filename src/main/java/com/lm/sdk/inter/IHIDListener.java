package com.lm.sdk.inter;

/**
 * 蓝牙HID控制
 */

public interface IHIDListener {
    /**
     * 设置蓝牙控制设置结果
     *
     * @param isSuccess True：设置成功  False：设置失败
     */
    void setHIDSetting(boolean isSuccess);

    /**
     * @param keyType      1：按键 2：手势
     * @param pressingType 1：双击                2：长摁
     *                     3：单击                4：单击三次
     * @param gesture      1：切换右手佩戴          2：切换左手佩戴
     *                     3：翻手                 4：摆手
     * @param keyFunc      0：无动作                1：静音
     *                     2：锁音乐                3：音量+
     *                     4：音量-                 5：空格控制
     *                     6：左键控制               7：右键控制
     *                     8：切屏                  9：截屏
     */
    void pushHIDSetting(byte keyType, byte pressingType, byte gesture, byte keyFunc, byte heartRateOnOff);

    /**
     * 获取蓝牙控制设置结果
     *
     * @param keyType      1：按键 2：手势
     * @param pressingType 1：双击                2：长摁
     *                     3：单击                4：单击三次
     * @param gesture      1：切换右手佩戴          2：切换左手佩戴
     *                     3：翻手                 4：摆手
     * @param keyFunc      0：无动作                1：静音
     *                     2：锁音乐                3：音量+
     *                     4：音量-                 5：空格控制
     *                     6：左键控制               7：右键控制
     *                     8：切屏                  9：截屏
     */
    void getHIDSetting(byte keyType, byte pressingType, byte gesture, byte keyFunc);
}
