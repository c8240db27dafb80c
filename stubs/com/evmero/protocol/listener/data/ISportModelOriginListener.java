// Stand-in for the evmero band SDK: hears the band's sport records (a head, then its items) as they are read.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.SportModelOriginHeadData;
import com.evmero.protocol.model.datas.SportModelGPSWatchOriginHeadData;
import com.evmero.protocol.model.datas.SportModelOriginItemData;
import java.util.List;

public interface ISportModelOriginListener extends IListener {
    void onHeadChangeListListener(SportModelOriginHeadData head);

    void onGPSWatchSportModeHeadChange(SportModelGPSWatchOriginHeadData head);

    void onItemChangeListListener(List<SportModelOriginItemData> items);

    void onReadOriginProgress(float progress);

    void onReadOriginProgressDetail(int dataType, String date, int readStatus, int allTotal);

    void onReadOriginComplete();
}
