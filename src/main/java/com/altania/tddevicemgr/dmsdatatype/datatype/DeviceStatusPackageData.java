/*
 * Holds one device's status as a mutable bean: identity and version strings, connection state,
 * handshake and OTA flags, a capability object and a PHD UDID. Callers fill it through setters and
 * read it through getters, and no accessor depends on another or on call order. Most accessors
 * pass values through ResultUtils.commonFunc both when storing and when returning, while the
 * Bluetooth version, device name, HiLink id and UUID are stored and returned as given.
 */
package com.altania.tddevicemgr.dmsdatatype.datatype;

import com.altania.tdcommonmodel.datatypes.DeviceCapability;
import com.altania.tdcommonmodel.utils.ResultUtils;

/**
 * 设备状态信息类
 */
public class DeviceStatusPackageData {
    /**
     * Starts as an empty string, as do the identify, model and PHD UDID fields; the other string
     * fields stay null until their setters run.
     */
    private String mBluetoothVersion = "";

    private String mDeviceCertModel;

    private String mDeviceIdentify = "";

    private String mDeviceModel = "";

    private String mDeviceName;

    private String mDeviceSoftVersion;

    private String mDeviceVersion;

    /**
     * Kept outside ResultUtils.commonFunc in both its getter and setter, unlike most fields here.
     */
    private String mHiLinkDeviceId;

    private String mManufacturer;

    /**
     * Holds -1 until setProductType is called.
     */
    private int mProductType = -1;

    /**
     * 设备连接状态
     */
    private int mDeviceConnectState = 3;

    /**
     * 设备编号
     */
    private String mUuid;

    /**
     * 是否正在握手
     */
    private boolean mIsDuringHandshake = false;

    /**
     * 是否是升级设备 true-是 false-否
     */
    private boolean mIsOta = false;

    /**
     * 设备属性相关
     */
    private DeviceCapability mDeviceCapability = new DeviceCapability();

    /**
     * PHD设备的UDID
     */
    private String mPhdDeviceUdid = "";

    /**
     * Returns the field directly, so it is an empty string before any set, or whatever value was
     * last passed in, null included.
     */
    public String getBluetoothVersion() {
        return mBluetoothVersion;
    }

    /**
     * The field starts as a freshly built DeviceCapability, so before any setDeviceCapability call
     * this returns a default instance rather than null.
     */
    public DeviceCapability getDeviceCapability() {
        return ResultUtils.commonFunc(mDeviceCapability);
    }

    public String getDeviceCertModel() {
        return ResultUtils.commonFunc(mDeviceCertModel);
    }

    /**
     * Before any setDeviceConnectState call, the field still holds its initial value of 3.
     */
    public int getDeviceConnectState() {
        return ResultUtils.commonFunc(mDeviceConnectState);
    }

    public String getDeviceIdentify() {
        return ResultUtils.commonFunc(mDeviceIdentify);
    }

    public String getDeviceModel() {
        return ResultUtils.commonFunc(mDeviceModel);
    }

    /**
     * May return null, since the name has no default and its setter stores the argument unchanged.
     */
    public String getDeviceName() {
        return mDeviceName;
    }

    public String getDeviceSoftVersion() {
        return ResultUtils.commonFunc(mDeviceSoftVersion);
    }

    public String getDeviceVersion() {
        return ResultUtils.commonFunc(mDeviceVersion);
    }

    public String getHiLinkDeviceId() {
        return mHiLinkDeviceId;
    }

    public String getManufacturer() {
        return ResultUtils.commonFunc(mManufacturer);
    }

    public String getPhdDeviceUdid() {
        return ResultUtils.commonFunc(mPhdDeviceUdid);
    }

    public int getProductType() {
        return ResultUtils.commonFunc(mProductType);
    }

    public String getUuid() {
        return mUuid;
    }

    /**
     * Reports false until setIsDuringHandshake changes it.
     */
    public boolean isDuringHandshake() {
        return ResultUtils.commonFunc(mIsDuringHandshake);
    }

    public boolean isOta() {
        return ResultUtils.commonFunc(mIsOta);
    }

    public void setBluetoothVersion(String bluetoothVersion) {
        this.mBluetoothVersion = bluetoothVersion;
    }

    /**
     * The field receives the result of ResultUtils.commonFunc, not the argument itself.
     */
    public void setDeviceCapability(DeviceCapability deviceCapability) {
        this.mDeviceCapability = ResultUtils.commonFunc(deviceCapability);
    }

    public void setDeviceCertModel(String deviceCertModel) {
        this.mDeviceCertModel = ResultUtils.commonFunc(deviceCertModel);
    }

    public void setDeviceConnectState(int deviceConnectState) {
        mDeviceConnectState = ResultUtils.commonFunc(deviceConnectState);
    }

    public void setDeviceIdentify(String deviceIdentify) {
        this.mDeviceIdentify = ResultUtils.commonFunc(deviceIdentify);
    }

    public void setDeviceModel(String deviceModel) {
        this.mDeviceModel = ResultUtils.commonFunc(deviceModel);
    }

    /**
     * Stored exactly as given, null included.
     */
    public void setDeviceName(String deviceName) {
        this.mDeviceName = deviceName;
    }

    public void setDeviceSoftVersion(String deviceSoftVersion) {
        this.mDeviceSoftVersion = ResultUtils.commonFunc(deviceSoftVersion);
    }

    public void setDeviceVersion(String deviceVersion) {
        this.mDeviceVersion = ResultUtils.commonFunc(deviceVersion);
    }

    /**
     * Stored exactly as given, null included.
     */
    public void setHiLinkDeviceId(String hiLinkDeviceId) {
        this.mHiLinkDeviceId = hiLinkDeviceId;
    }

    public void setIsDuringHandshake(boolean isDuringHandshake) {
        this.mIsDuringHandshake = ResultUtils.commonFunc(isDuringHandshake);
    }

    public void setIsOta(boolean isOta) {
        this.mIsOta = ResultUtils.commonFunc(isOta);
    }

    public void setManufacturer(String manufacturer) {
        this.mManufacturer = ResultUtils.commonFunc(manufacturer);
    }

    public void setPhdDeviceUdid(String phdDeviceUdid) {
        this.mPhdDeviceUdid = ResultUtils.commonFunc(phdDeviceUdid);
    }

    /**
     * Replaces the -1 default with the value ResultUtils.commonFunc returns for the argument.
     */
    public void setProductType(int productType) {
        this.mProductType = ResultUtils.commonFunc(productType);
    }

    /**
     * Stored exactly as given; getUuid returns null until this is called.
     */
    public void setUuid(String uuid) {
        this.mUuid = uuid;
    }
}
