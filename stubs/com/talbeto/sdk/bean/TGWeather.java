// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: weather sent to the watch.
package com.talbeto.sdk.bean;

public class TGWeather implements java.io.Serializable {
    private int type;
    private int currentTemp;
    private int maxTemp;
    private int minTemp;
    private int humidity;
    private int uv;
    private int pm;
    private FutureWeather future1;
    private FutureWeather future2;
    private FutureWeather future3;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getCurrentTemp() { return currentTemp; }
    public void setCurrentTemp(int currentTemp) { this.currentTemp = currentTemp; }
    public int getMaxTemp() { return maxTemp; }
    public void setMaxTemp(int maxTemp) { this.maxTemp = maxTemp; }
    public int getMinTemp() { return minTemp; }
    public void setMinTemp(int minTemp) { this.minTemp = minTemp; }
    public int getHumidity() { return humidity; }
    public void setHumidity(int humidity) { this.humidity = humidity; }
    public int getUv() { return uv; }
    public void setUv(int uv) { this.uv = uv; }
    public int getPm() { return pm; }
    public void setPm(int pm) { this.pm = pm; }
    public FutureWeather getFuture1() { return future1; }
    public void setFuture1(FutureWeather future1) { this.future1 = future1; }
    public FutureWeather getFuture2() { return future2; }
    public void setFuture2(FutureWeather future2) { this.future2 = future2; }
    public FutureWeather getFuture3() { return future3; }
    public void setFuture3(FutureWeather future3) { this.future3 = future3; }

    /** One day's forecast. */
    public static class FutureWeather implements java.io.Serializable {
        private int type;
        private int maxTemp;
        private int minTemp;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getMaxTemp() { return maxTemp; }
        public void setMaxTemp(int maxTemp) { this.maxTemp = maxTemp; }
        public int getMinTemp() { return minTemp; }
        public void setMinTemp(int minTemp) { this.minTemp = minTemp; }
    }
}
