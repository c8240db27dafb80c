/*
 * Holds a weather setting made of a crc int, an on/off flag and an EWeatherType value. Its getters
 * and setters are named after the fields: geteWeather, seteWeather, isOpen and setOpen.
 */
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.EWeatherType;

public class WeatherStatusSetting {
    private int crc;
    private EWeatherType eWeather;
    private boolean isOpen;

    public WeatherStatusSetting(int crc, boolean isOpen, EWeatherType eWeather) {
        this.crc = crc;
        this.isOpen = isOpen;
        this.eWeather = eWeather;
    }

    /**
     * Leaves crc at 0, isOpen false and eWeather null, so callers of geteWeather must handle null
     * until seteWeather runs.
     */
    public WeatherStatusSetting() {
    }

    public int getCrc() {
        return this.crc;
    }

    public EWeatherType geteWeather() {
        return this.eWeather;
    }

    public boolean isOpen() {
        return this.isOpen;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public void setOpen(boolean open) {
        this.isOpen = open;
    }

    public void seteWeather(EWeatherType eWeather) {
        this.eWeather = eWeather;
    }

    public String toString() {
        return "WeatherStatusSetting{crc=" + this.crc + ", isOpen=" + this.isOpen + ", eWeather=" + this.eWeather + "}";
    }
}
