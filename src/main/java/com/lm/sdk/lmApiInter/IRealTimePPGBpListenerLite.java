package com.lm.sdk.lmApiInter;

/**
 * 关于实时血压刷新更新  B 刷新的文件
 */
public interface IRealTimePPGBpListenerLite {
    //血压  低压 高压  心率   血氧
    void resultData(String data);
    //进度
    void progress(int progress);
    /**
     * Blood pressure result as an int code, separate from the string in resultData.
     */
    void bpResult(int result);
    //停止
    void stopRealTimeBP();
}
