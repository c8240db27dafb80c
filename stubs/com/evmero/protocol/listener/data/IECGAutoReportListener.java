// Stand-in for the evmero band SDK: hears the band's automatic ECG reports and their samples (EcgOperate2).
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.TimeData;

public interface IECGAutoReportListener extends IListener {
    void onECGAutoReport(int isOpen, TimeData timeData);

    void onECGDataReport(int[] ecgValues);
}
