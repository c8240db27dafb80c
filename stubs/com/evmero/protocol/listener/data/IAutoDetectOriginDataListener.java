// Stand-in for the evmero band SDK: receives the HRV and blood-oxygen records the band measured on its own (AutoDetectOperate).
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.AutoDetectOriginData;

import java.util.List;

public interface IAutoDetectOriginDataListener extends IListener {
    void onAutoDetectOriginDataChangeListener(List<AutoDetectOriginData> dataList);
}
