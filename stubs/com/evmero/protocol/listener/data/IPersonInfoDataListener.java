// Stand-in for the evmero band SDK: hears whether the band took the user's personal info.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.EOprateStauts;

public interface IPersonInfoDataListener extends IListener {
    void OnPersoninfoDataChange(EOprateStauts status);
}
