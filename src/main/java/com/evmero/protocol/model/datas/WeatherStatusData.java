/*
 * Holds one weather setting exchanged with the device: the operation status, a CRC value, whether
 * weather display is switched on, and the weather type. It is a plain holder with no checks, and
 * after the no-arg constructor both enum fields are null and the switch is false.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EWeatherOprateStatus;
import com.evmero.protocol.model.enums.EWeatherType;

public class WeatherStatusData {

    /*天气操作*/
    private EWeatherOprateStatus oprate;

    /*crc校验值*/
    private int crc;

    /*天气开关*/
    private boolean isOpen;

    /*天气类型*/
    private EWeatherType weatherType;

    public WeatherStatusData() {
        super();
    }

    public WeatherStatusData(EWeatherOprateStatus oprate, int crc,
                             boolean isOpen, EWeatherType weatherType) {
        super();
        this.oprate = oprate;
        this.crc = crc;
        this.isOpen = isOpen;
        this.weatherType = weatherType;
    }

    public int getCrc() {
        return crc;
    }

    public EWeatherOprateStatus getOprate() {
        return oprate;
    }

    public EWeatherType getWeatherType() {
        return weatherType;
    }

    /**
     * The getter is named isOpen and the setter setOpen, so bean-style tools see a property called
     * open rather than isOpen.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setOprate(EWeatherOprateStatus oprate) {
        this.oprate = oprate;
    }

    public void setWeatherType(EWeatherType weatherType) {
        this.weatherType = weatherType;
    }

    @Override
    public String toString() {
        return "WeatherStatusData{" +
                "oprate=" + oprate +
                ", crc=" + crc +
                ", isOpen=" + isOpen +
                ", weatherType=" + weatherType +
                '}';
    }
}
