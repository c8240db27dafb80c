// Stand-in for the altania wear SDK: DeviceParameter, with the members the SDK's sources call.
package com.altania.tdcommonmodel.datatypes;

public class DeviceParameter {
    private int btType;
    private String deviceNameInfo;
    private String filePath;
    private String mac;
    private int productType;
    private String version;

    public int getBtType() {
        return btType;
    }

    public void setBtType(int btType) {
        this.btType = btType;
    }

    public String getDeviceNameInfo() {
        return deviceNameInfo;
    }

    public void setDeviceNameInfo(String deviceNameInfo) {
        this.deviceNameInfo = deviceNameInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
