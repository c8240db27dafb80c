// Stand-in for the evmero band SDK: hears the band's five-minute records, with their HRV, half-hour and SpO2 sums, as they are read.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.OriginData3;
import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import java.util.List;

public interface IOriginData3Listener extends IListener {
    void onOriginFiveMinuteListDataChange(List<OriginData3> originDataList);

    void onOriginHalfHourDataChange(OriginHalfHourData originHalfHourData);

    void onOriginHRVOriginListDataChange(List<HRVOriginData> hrvOriginDataList);

    void onOriginSpo2OriginListDataChange(List<Spo2hOriginData> spo2hOriginDataList);

    void onReadOriginProgress(float progress);

    void onReadOriginProgressDetail(int dataType, String date, int readStatus, int allTotal);

    void onReadOriginComplete();
}
