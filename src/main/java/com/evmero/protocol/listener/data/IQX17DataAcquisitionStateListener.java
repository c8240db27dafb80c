/*
 * Single callback reporting whether QX17 data acquisition is open or closed.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IQX17DataAcquisitionStateListener extends IListener {

    /**
     * 采集状态回调
     *
     * @param isOpen 是否开启
     */
    void onQX17DataAcquisitionStatus(boolean isOpen);
}
