// Stand-in for the evmero band SDK: one weather report in the short form: its time, temperature in F and C, the weather code, the UV index and the reply code.
package com.evmero.protocol.model.datas;

public class WeatherData2 {
    private TimeData timeBean;
    private int tempF;
    private int tempC;
    private int weatherState;
    private int uvIndex;
    private int status;

    public WeatherData2() {
    }

    public WeatherData2(TimeData timeBean, int tempF, int tempC, int weatherState, int uvIndex, int status) {
        this.timeBean = timeBean;
        this.tempF = tempF;
        this.tempC = tempC;
        this.weatherState = weatherState;
        this.uvIndex = uvIndex;
        this.status = status;
    }

    public TimeData getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public int getTempF() {
        return tempF;
    }

    public void setTempF(int tempF) {
        this.tempF = tempF;
    }

    public int getTempC() {
        return tempC;
    }

    public void setTempC(int tempC) {
        this.tempC = tempC;
    }

    public int getWeatherState() {
        return weatherState;
    }

    public void setWeatherState(int weatherState) {
        this.weatherState = weatherState;
    }

    public int getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "WeatherData2{" + "timeBean=" + timeBean + ", " + "tempF=" + tempF + ", " + "tempC=" + tempC + ", " + "weatherState=" + weatherState + ", " + "uvIndex=" + uvIndex + ", " + "status=" + status + "}";
    }
}
