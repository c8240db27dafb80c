package com.lm.sdk.inter;

/**
 * 心电图监听
 */

public interface IECGListener {

    /**
     * 结果
     */
    void resultData(byte[] bytes);

    /**
     * @param action 0：成功                  1：设备固件不支持
     *               2：蓝牙断开                 3：超时
     *               4：设备返回失败             5：未开启心电图
     */
    void error(int action);

}
