// Stand-in for the evmero band SDK: hears the band's function switches, by function id (FunSwitchOperate).
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.EFunctionStatus;

import java.util.Map;

public interface IFunSwitchListener extends IListener {
    void onFunSwitchStatusChanged(int packetIndex, Map<Integer, EFunctionStatus> statusMap);
}
