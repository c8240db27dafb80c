// Stand-in for the evmero band SDK: hears the state of the band's ECG switch (EcgSwitchOperate).
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.EFunctionStatus;

public interface IECGSwitchListener extends IListener {
    void onECGSwitchStatusChanged(EFunctionStatus status);
}
