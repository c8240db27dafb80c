// Stand-in for the evmero band SDK: hears the check numbers of the sport records the band keeps, one a day.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface ISportModelDataCrcListener extends IListener {
    void onSportCrcDataChange(int[] crcs);

    void onReadFail();
}
