// Stand-in for the altania wear SDK: a paired watch as the device manager keeps it (identity, name, connection and activation state, type, protocol, versions).
package com.altania.tdcommonmodel.datatypes;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {
    private String deviceIdentify;
    private String deviceName;
    private int deviceConnectState;
    private int deviceBTType;
    private int productType;
    private int deviceProtocol;
    private int deviceActiveState;
    private String softVersion;
    private int autoDetectSwitchStatus;
    private String nodeId;
    private String uUID;
    private String deviceModel;
    private String hiLinkDeviceId;
    private String certModel;
    private String bTversion;
    private String manufacture;
    private String phdDeviceUdid;
    private String secDeviceID;
    private String deviceMac;
    private String deviceSn;

    public String getDeviceIdentify() {
        return deviceIdentify;
    }

    public void setDeviceIdentify(String deviceIdentify) {
        this.deviceIdentify = deviceIdentify;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceConnectState() {
        return deviceConnectState;
    }

    public void setDeviceConnectState(int deviceConnectState) {
        this.deviceConnectState = deviceConnectState;
    }

    public int getDeviceBTType() {
        return deviceBTType;
    }

    public void setDeviceBTType(int deviceBTType) {
        this.deviceBTType = deviceBTType;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getDeviceProtocol() {
        return deviceProtocol;
    }

    public void setDeviceProtocol(int deviceProtocol) {
        this.deviceProtocol = deviceProtocol;
    }

    public int getDeviceActiveState() {
        return deviceActiveState;
    }

    public void setDeviceActiveState(int deviceActiveState) {
        this.deviceActiveState = deviceActiveState;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public int getAutoDetectSwitchStatus() {
        return autoDetectSwitchStatus;
    }

    public void setAutoDetectSwitchStatus(int autoDetectSwitchStatus) {
        this.autoDetectSwitchStatus = autoDetectSwitchStatus;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getUUID() {
        return uUID;
    }

    public void setUUID(String uUID) {
        this.uUID = uUID;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getHiLinkDeviceId() {
        return hiLinkDeviceId;
    }

    public void setHiLinkDeviceId(String hiLinkDeviceId) {
        this.hiLinkDeviceId = hiLinkDeviceId;
    }

    public String getCertModel() {
        return certModel;
    }

    public void setCertModel(String certModel) {
        this.certModel = certModel;
    }

    public String getbTversion() {
        return bTversion;
    }

    public void setbTversion(String bTversion) {
        this.bTversion = bTversion;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public String getPhdDeviceUdid() {
        return phdDeviceUdid;
    }

    public void setPhdDeviceUdid(String phdDeviceUdid) {
        this.phdDeviceUdid = phdDeviceUdid;
    }

    public String getSecDeviceID() {
        return secDeviceID;
    }

    public void setSecDeviceID(String secDeviceID) {
        this.secDeviceID = secDeviceID;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setUuid(String uuid) {
        this.uUID = uuid;
    }

    @Override
    public String toString() {
        return "DeviceInfo{identify=" + deviceIdentify + ", name=" + deviceName + ", connectState=" + deviceConnectState
                + ", productType=" + productType + ", protocol=" + deviceProtocol + "}";
    }

    public DeviceInfo() {
    }

    protected DeviceInfo(Parcel in) {
        deviceIdentify = in.readString();
        deviceName = in.readString();
        deviceConnectState = in.readInt();
        deviceBTType = in.readInt();
        productType = in.readInt();
        deviceProtocol = in.readInt();
        deviceActiveState = in.readInt();
        softVersion = in.readString();
        autoDetectSwitchStatus = in.readInt();
        nodeId = in.readString();
        uUID = in.readString();
        deviceModel = in.readString();
        hiLinkDeviceId = in.readString();
        certModel = in.readString();
        bTversion = in.readString();
        manufacture = in.readString();
        phdDeviceUdid = in.readString();
        secDeviceID = in.readString();
        deviceMac = in.readString();
        deviceSn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceIdentify);
        dest.writeString(deviceName);
        dest.writeInt(deviceConnectState);
        dest.writeInt(deviceBTType);
        dest.writeInt(productType);
        dest.writeInt(deviceProtocol);
        dest.writeInt(deviceActiveState);
        dest.writeString(softVersion);
        dest.writeInt(autoDetectSwitchStatus);
        dest.writeString(nodeId);
        dest.writeString(uUID);
        dest.writeString(deviceModel);
        dest.writeString(hiLinkDeviceId);
        dest.writeString(certModel);
        dest.writeString(bTversion);
        dest.writeString(manufacture);
        dest.writeString(phdDeviceUdid);
        dest.writeString(secDeviceID);
        dest.writeString(deviceMac);
        dest.writeString(deviceSn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
