// Stand-in for the evmero band SDK: hears the band ask the phone to ring.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IFindPhonelistener extends IListener {
    void findPhone();

    /** The band is searching for the phone and shows it on its screen. */
    void deviceFindingCYPhone();
}
