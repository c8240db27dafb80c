// Stand-in for the evmero band SDK: hears the band's camera-mode answers (opened, closed, take a photo).
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.ECameraStatus;

public interface ICameraDataListener extends IListener {
    void OnCameraDataChange(ECameraStatus status);
}
