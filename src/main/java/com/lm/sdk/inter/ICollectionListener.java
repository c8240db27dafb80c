/*
 * Callbacks for reading and writing the device's collection settings. The get methods return
 * current values: the PPG switch, automatic collection, frequency and raw-data settings,
 * gyroscope, temperature and acceleration switches, the sensor frequency per type, and a scheduled
 * start with its time and duration. Each set method reports only whether the matching write
 * succeeded.
 */
package com.lm.sdk.inter;

public interface ICollectionListener {

    /**
     * 获取设备特征参数
     *
     * @param isOpen true：是   false：否
     */
    void getOpenPPG(boolean isOpen);

    void getPPGAutomaticCollection(boolean isOpen);

    void getPPGFrequency(int number);

    void getPPGRAWData(int number);

    void getOpenGyroScope(boolean isOpen);

    void getOpenTemperature(boolean isOpen);

    void getOpenAcceleration(boolean isOpen);

    void getSensorFrequency(int type, int sensorFrequency);

    void getScheduledStartup(int type, long startTime, long duration);

    /**
     * 设置设备特性
     *
     * @param isSuccess true：是   false：否
     */
    void setOpenPPG(boolean isSuccess);

    void setOpenPPGAutomaticCollection(boolean isSuccess);

    void setOpenPPGRAWData(boolean isSuccess);

    void setPPGFrequency(boolean isSuccess);

    void setOpenGyroScope(boolean isSuccess);

    void setOpenTemperature(boolean isSuccess);

    void setOpenAcceleration(boolean isSuccess);

    void setSensorFrequency(boolean isSuccess);

    void setScheduledStartup(boolean getAlarm);
}
