/*
 * Holds one device's descriptive and status values as a mutable bean: each setter stores its
 * argument unchanged and each getter returns the stored value, with no checks or conversion.
 */
package com.altania.tdcommonmodel.datatypes;

public class HeartDeviceInfo {
    /**
     * Fields use capitalised names, so in each setter the bare name on the left is the field and
     * the lower-case parameter is the new value.
     */
    private String DeviceName;
    private String DeviceMac;
    private String DeviceSn;
    private String DeviceCapability;
    private String SoftVersion;
    /**
     * The int fields start at 0 and the String fields at null until set; nothing here gives the
     * numbers a meaning.
     */
    private int ProductType;
    private int DeviceConnectState;
    private String Uuid;

    public String getDeviceCapability() {
        return DeviceCapability;
    }

    public int getDeviceConnectState() {
        return DeviceConnectState;
    }

    public String getDeviceMac() {
        return DeviceMac;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public String getDeviceSn() {
        return DeviceSn;
    }

    public int getProductType() {
        return ProductType;
    }

    public String getSoftVersion() {
        return SoftVersion;
    }

    public String getUuid() {
        return Uuid;
    }

    public void setDeviceCapability(String deviceCapability) {
        DeviceCapability = deviceCapability;
    }

    public void setDeviceConnectState(int deviceConnectState) {
        DeviceConnectState = deviceConnectState;
    }

    public void setDeviceMac(String deviceMac) {
        DeviceMac = deviceMac;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public void setDeviceSn(String deviceSn) {
        DeviceSn = deviceSn;
    }

    public void setProductType(int productType) {
        ProductType = productType;
    }

    public void setSoftVersion(String softVersion) {
        SoftVersion = softVersion;
    }

    public void setUuid(String uuid) {
        Uuid = uuid;
    }


}
