// Stand-in for the evmero band SDK: hears which functions the band supports, as parsed and as its raw packages.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.datas.DeviceFunctionPackage1;
import com.evmero.protocol.model.datas.DeviceFunctionPackage2;
import com.evmero.protocol.model.datas.DeviceFunctionPackage3;
import com.evmero.protocol.model.datas.DeviceFunctionPackage4;
import com.evmero.protocol.model.datas.DeviceFunctionPackage5;

public interface IDeviceFuctionDataListener extends IListener {
    void onFunctionSupportDataChange(FunctionDeviceSupportData functionSupport);

    void onDeviceFunctionPackage1Report(DeviceFunctionPackage1 functionPackage1);

    void onDeviceFunctionPackage2Report(DeviceFunctionPackage2 functionPackage2);

    void onDeviceFunctionPackage3Report(DeviceFunctionPackage3 functionPackage3);

    void onDeviceFunctionPackage4Report(DeviceFunctionPackage4 functionPackage4);

    void onDeviceFunctionPackage5Report(DeviceFunctionPackage5 functionPackage5);
}
