package com.altania.phkit;

/**
 * The DvLiteDevice Class is responsible for being a logical mapping to the record of LiteDevice to store device information.
 */
public class DvLiteDevice {

    /**
     * the name of device
     */
    public String DeviceName;

    /**
     * the status of device
     */
    public int DeviceStatus;

    /**
     * the Identification of device
     */
    public String Udid;

    /**
     * Set Device Name.
     *
     * @param deviceName Device Name.
     */
    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }


    /**
     * Set device state.
     *
     * @param deviceStatus State of device.
     */
    public void setDeviceStatus(int deviceStatus) {
        DeviceStatus = deviceStatus;
    }


    /**
     * set udid.
     *
     * @param udid Identification of device.
     */
    public void setUdid(String udid) {
        Udid = udid;
    }

}
