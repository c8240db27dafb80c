// Stand-in for the evmero band SDK: hears the band's blood-pressure mode setting.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BpSettingData;

public interface IBPSettingDataListener extends IListener {
    void onDataChange(BpSettingData bpSettingData);
}
