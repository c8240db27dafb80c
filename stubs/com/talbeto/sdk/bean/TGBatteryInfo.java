// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: battery state and last charging time.
package com.talbeto.sdk.bean;

public class TGBatteryInfo implements java.io.Serializable {
    private byte type;
    private int voltage;
    private byte status;
    private byte level;
    private java.util.Date lastCharging;

    public byte getType() { return type; }
    public void setType(byte type) { this.type = type; }
    public int getVoltage() { return voltage; }
    public void setVoltage(int voltage) { this.voltage = voltage; }
    public byte getStatus() { return status; }
    public void setStatus(byte status) { this.status = status; }
    public byte getLevel() { return level; }
    public void setLevel(byte level) { this.level = level; }
    public java.util.Date getLastCharging() { return lastCharging; }
    public void setLastCharging(java.util.Date lastCharging) { this.lastCharging = lastCharging; }
}
