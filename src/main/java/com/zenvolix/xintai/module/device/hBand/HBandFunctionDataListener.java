/*
 * Listens for device function reports from the evmero protocol library. The five package callbacks
 * only write the received object's text to AppLogger under the HBandCmdKit tag, with a null
 * package written as null. The support data callback is the only one that changes state: it hands
 * the data to HBandCommandKit's shared instance before logging it, so code that later reads the
 * kit sees the newest report.
 */
package com.zenvolix.xintai.module.device.hBand;

import com.zenvolix.xintai.tools.AppLogger;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.model.datas.DeviceFunctionPackage1;
import com.evmero.protocol.model.datas.DeviceFunctionPackage2;
import com.evmero.protocol.model.datas.DeviceFunctionPackage3;
import com.evmero.protocol.model.datas.DeviceFunctionPackage4;
import com.evmero.protocol.model.datas.DeviceFunctionPackage5;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;

public final class HBandFunctionDataListener implements IDeviceFuctionDataListener {

    @Override
    public void onDeviceFunctionPackage1Report(DeviceFunctionPackage1 deviceFunctionPackage1) {
        // The conditional avoids calling toString on a null package; concatenating null then
        // prints the text null.
        AppLogger.INSTANCE.log("HBandCmdKit", "onDeviceFunctionPackage1Report " + (deviceFunctionPackage1 != null ? deviceFunctionPackage1.toString() : null), true);
    }

    @Override
    public void onDeviceFunctionPackage2Report(DeviceFunctionPackage2 deviceFunctionPackage2) {
        AppLogger.INSTANCE.log("HBandCmdKit", "onDeviceFunctionPackage2Report " + (deviceFunctionPackage2 != null ? deviceFunctionPackage2.toString() : null), true);
    }

    @Override
    public void onDeviceFunctionPackage3Report(DeviceFunctionPackage3 deviceFunctionPackage3) {
        AppLogger.INSTANCE.log("HBandCmdKit", "onDeviceFunctionPackage3Report " + (deviceFunctionPackage3 != null ? deviceFunctionPackage3.toString() : null), true);
    }

    @Override
    public void onDeviceFunctionPackage4Report(DeviceFunctionPackage4 deviceFunctionPackage4) {
        AppLogger.INSTANCE.log("HBandCmdKit", "onDeviceFunctionPackage4Report " + (deviceFunctionPackage4 != null ? deviceFunctionPackage4.toString() : null), true);
    }

    @Override
    public void onDeviceFunctionPackage5Report(DeviceFunctionPackage5 deviceFunctionPackage5) {
        AppLogger.INSTANCE.log("HBandCmdKit", "onDeviceFunctionPackage5Report " + (deviceFunctionPackage5 != null ? deviceFunctionPackage5.toString() : null), true);
    }

    @Override
    public void onFunctionSupportDataChange(FunctionDeviceSupportData functionDeviceSupportData) {
        // The value is passed on even when null, and it is stored before the log call so the kit
        // is updated even if logging throws.
        HBandCommandKit.INSTANCE.setDeviceSupportData(functionDeviceSupportData);
        AppLogger.INSTANCE.log("HBandCmdKit", "onFunctionSupportDataChange " + (functionDeviceSupportData != null ? functionDeviceSupportData.toString() : null), true);
    }
}
