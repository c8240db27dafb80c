// Stand-in for the A-series watch SDK's (com.yucheng.ycbtsdk) scanned device: name, address and signal.
package com.yucheng.ycbtsdk.bean;

public class ScanDeviceBean implements java.io.Serializable {
    public String deviceName;
    public String deviceMac;
    public int deviceRssi;
}
