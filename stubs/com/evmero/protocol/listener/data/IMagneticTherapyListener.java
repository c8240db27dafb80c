// Stand-in for the evmero band SDK: hears the band's magnetic therapy state (MagneticTherapyOperate).
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.MagneticTherapy;

public interface IMagneticTherapyListener extends IListener {
    void functionNotSupport();

    void onMagneticTherapyOpen(MagneticTherapy therapy);

    void onMagneticTherapyChange(MagneticTherapy therapy);

    void onMagneticTherapyClose(MagneticTherapy therapy);
}
