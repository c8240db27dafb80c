package com.lm.sdk.inter;

/**
 * 心率监听
 */
public interface IHeartListener {
    /**
     * 状态结果
     *
     * @param action 0：测量状态       1：测量成功   2：佩戴异常
     *               3：数据强行终止   4：应发回数据   5：测量完成
     *               6：开始测量       7：体温测量中   8：体温异常
     */
    void progress(int action);

    /**
     * @param sourceArray 异常类型
     * @param timeArray   佩戴状态
     * @param number      脉冲数值
     */
    void waveformData(byte sourceArray, byte timeArray, String number);

    /**
     * Called when measurement stops; the actual cause is given by progress codes.
     */
    void stop();

    /**
     * Delivers the final heart rate, blood oxygen, pressure and rate values.
     */
    void resultData(int heartRate, int bloodOxygen, int pressure, int rate);

    /**
     * @param temperature 温度
     * @param battery     电池
     */
    void resultDataSHOUSHI(int temperature, int battery);

    /**
     * Delivers RR interval samples in the same layout as waveformData.
     */
    void rriData(byte sourceArray, byte timeArray, String number);

    /**
     * error carries a failure code, separate from the progress status codes.
     */
    void error(int action);

    void success();

}
