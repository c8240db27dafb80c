// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: data-changed notice from the watch.
package com.talbeto.sdk.bean;

public class TGDataUpdated implements java.io.Serializable {
    private byte type;
    private boolean firmwareError;
    private boolean alarmUpdated1;
    private boolean alarmUpdated2;
    private boolean requestSyncWeather;

    public byte getType() { return type; }
    public void setType(byte type) { this.type = type; }
    public boolean isFirmwareError() { return firmwareError; }
    public void setFirmwareError(boolean firmwareError) { this.firmwareError = firmwareError; }
    public boolean isAlarmUpdated1() { return alarmUpdated1; }
    public void setAlarmUpdated1(boolean alarmUpdated1) { this.alarmUpdated1 = alarmUpdated1; }
    public boolean isAlarmUpdated2() { return alarmUpdated2; }
    public void setAlarmUpdated2(boolean alarmUpdated2) { this.alarmUpdated2 = alarmUpdated2; }
    public boolean isRequestSyncWeather() { return requestSyncWeather; }
    public void setRequestSyncWeather(boolean requestSyncWeather) { this.requestSyncWeather = requestSyncWeather; }
}
