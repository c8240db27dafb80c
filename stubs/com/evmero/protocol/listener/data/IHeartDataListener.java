// Stand-in for the evmero band SDK: receives each heart-rate reading of a measurement.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.HeartData;

public interface IHeartDataListener extends IListener {
    void onDataChange(HeartData heartData);
}
