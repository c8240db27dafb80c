// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: GPS chip information.
package com.talbeto.sdk.bean;

public class TGGpsInfo implements java.io.Serializable {
    private java.util.Date date;
    private byte startMode;
    private byte gns;
    private byte errCode;
    private int fwVersion;
    private int agpsInfo;
    private byte agpsErrorCode;

    public java.util.Date getDate() { return date; }
    public void setDate(java.util.Date date) { this.date = date; }
    public byte getStartMode() { return startMode; }
    public void setStartMode(byte startMode) { this.startMode = startMode; }
    public byte getGns() { return gns; }
    public void setGns(byte gns) { this.gns = gns; }
    public byte getErrCode() { return errCode; }
    public void setErrCode(byte errCode) { this.errCode = errCode; }
    public int getFwVersion() { return fwVersion; }
    public void setFwVersion(int fwVersion) { this.fwVersion = fwVersion; }
    public int getAgpsInfo() { return agpsInfo; }
    public void setAgpsInfo(int agpsInfo) { this.agpsInfo = agpsInfo; }
    public byte getAgpsErrorCode() { return agpsErrorCode; }
    public void setAgpsErrorCode(byte agpsErrorCode) { this.agpsErrorCode = agpsErrorCode; }
}
