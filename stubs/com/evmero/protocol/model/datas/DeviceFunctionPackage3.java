// Stand-in for the evmero band SDK: the band's third function package as it reports it.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFunctionStatus;

public class DeviceFunctionPackage3 {
    private EFunctionStatus temperatureFunction = EFunctionStatus.UNKONW;
    private EFunctionStatus ecg = EFunctionStatus.UNKONW;
    private EFunctionStatus multSportModel = EFunctionStatus.UNKONW;
    private EFunctionStatus lowPower = EFunctionStatus.UNKONW;
    private EFunctionStatus findDeviceByPhone = EFunctionStatus.UNKONW;

    public DeviceFunctionPackage3() {
    }

    public EFunctionStatus getTemperatureFunction() {
        return temperatureFunction;
    }

    public void setTemperatureFunction(EFunctionStatus temperatureFunction) {
        this.temperatureFunction = temperatureFunction;
    }

    public EFunctionStatus getEcg() {
        return ecg;
    }

    public void setEcg(EFunctionStatus ecg) {
        this.ecg = ecg;
    }

    public EFunctionStatus getMultSportModel() {
        return multSportModel;
    }

    public void setMultSportModel(EFunctionStatus multSportModel) {
        this.multSportModel = multSportModel;
    }

    public EFunctionStatus getLowPower() {
        return lowPower;
    }

    public void setLowPower(EFunctionStatus lowPower) {
        this.lowPower = lowPower;
    }

    public EFunctionStatus getFindDeviceByPhone() {
        return findDeviceByPhone;
    }

    public void setFindDeviceByPhone(EFunctionStatus findDeviceByPhone) {
        this.findDeviceByPhone = findDeviceByPhone;
    }

    @Override
    public String toString() {
        return "DeviceFunctionPackage3{" + "temperatureFunction=" + temperatureFunction + ", " + "ecg=" + ecg + ", " + "multSportModel=" + multSportModel + ", " + "lowPower=" + lowPower + ", " + "findDeviceByPhone=" + findDeviceByPhone + "}";
    }
}
