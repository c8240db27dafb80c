// Stand-in for the evmero band SDK: what the band answers to a password check or setting (status, device number and versions, a few function flags).
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.EPwdStatus;

public class PwdData {
    private EPwdStatus mStatus;
    private int deviceNumber;
    private String deviceVersion;
    private String deviceTestVersion;
    private boolean haveDrinkData;
    private EFunctionStatus openNightTurnWriste;
    private EFunctionStatus findPhoneFunction;
    private EFunctionStatus wearDetectFunction;

    public EPwdStatus getmStatus() {
        return mStatus;
    }

    public void setmStatus(EPwdStatus mStatus) {
        this.mStatus = mStatus;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getDeviceTestVersion() {
        return deviceTestVersion;
    }

    public void setDeviceTestVersion(String deviceTestVersion) {
        this.deviceTestVersion = deviceTestVersion;
    }

    public boolean isHaveDrinkData() {
        return haveDrinkData;
    }

    public void setHaveDrinkData(boolean haveDrinkData) {
        this.haveDrinkData = haveDrinkData;
    }

    public EFunctionStatus isOpenNightTurnWriste() {
        return openNightTurnWriste;
    }

    public void setOpenNightTurnWriste(EFunctionStatus openNightTurnWriste) {
        this.openNightTurnWriste = openNightTurnWriste;
    }

    public EFunctionStatus getFindPhoneFunction() {
        return findPhoneFunction;
    }

    public void setFindPhoneFunction(EFunctionStatus findPhoneFunction) {
        this.findPhoneFunction = findPhoneFunction;
    }

    public EFunctionStatus getWearDetectFunction() {
        return wearDetectFunction;
    }

    public void setWearDetectFunction(EFunctionStatus wearDetectFunction) {
        this.wearDetectFunction = wearDetectFunction;
    }

    @Override
    public String toString() {
        return "PwdData{mStatus=" + mStatus + ", deviceNumber=" + deviceNumber + ", deviceVersion='" + deviceVersion
                + "', deviceTestVersion='" + deviceTestVersion + "', haveDrinkData=" + haveDrinkData
                + ", openNightTurnWriste=" + openNightTurnWriste + ", findPhoneFunction=" + findPhoneFunction
                + ", wearDetectFunction=" + wearDetectFunction + '}';
    }
}
