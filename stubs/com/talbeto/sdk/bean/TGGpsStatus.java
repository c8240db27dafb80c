// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: GPS status.
package com.talbeto.sdk.bean;

public class TGGpsStatus implements java.io.Serializable {
    private byte runStatus;
    private int validHours;

    public byte getRunStatus() { return runStatus; }
    public void setRunStatus(byte runStatus) { this.runStatus = runStatus; }
    public int getValidHours() { return validHours; }
    public void setValidHours(int validHours) { this.validHours = validHours; }
}
