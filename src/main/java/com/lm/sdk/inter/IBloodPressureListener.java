package com.lm.sdk.inter;

import com.lm.sdk.mode.GreenAndIrBean;

/**
 * 血压监听
 */

public interface IBloodPressureListener {

    void progress(int progress);

    /**
     * Takes byte arguments, unlike the int version in the APP listener.
     */
    void waveformData(byte sourceArray, byte timeArray, String number);

    void bpResultData(GreenAndIrBean bean);

    /**
     * @param action 0x00：测量状态        0x01：测量成功         0x02：测量失败,传感器阈值过高
     *               0x03: 测量失败,传感器阈值过低
     */
    void error(byte action);

}
