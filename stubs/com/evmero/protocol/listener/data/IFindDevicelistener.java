// Stand-in for the evmero band SDK: hears how the phone's search for the band goes.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IFindDevicelistener extends IListener {
    void unSupportFindDeviceByPhone();

    void findingDevice();

    void findedDevice();

    void unFindDevice();
}
