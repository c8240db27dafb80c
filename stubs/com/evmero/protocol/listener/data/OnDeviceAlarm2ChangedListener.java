// Stand-in for the evmero band SDK: hears that the alarms were changed on the band itself.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface OnDeviceAlarm2ChangedListener extends IListener {
    void onDeviceAlarm2Changed();
}
